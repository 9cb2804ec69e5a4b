/*
 * Shows the signed-in user's own reports as a paged list whose rows can be swiped open to delete.
 * onCreate checks connectivity, then initViews builds a fresh list and adapter and calls initData,
 * which posts the page number and stored userID and appends the parsed items to the list the
 * adapter shares. Pull-to-refresh resets to page 1, load-more moves to the next page, and
 * finishLoadmore decides whether more pages remain. Deleting runs from the row button through
 * onSwipeListener to popDialog and deleteBroke: the row is removed locally and a full refresh
 * follows.
 */
package com.galvovex.shizuishan.ui.person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Broke;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.ui.broke.BrokeDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrokeActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
	@BindView(R.id.status_view)
	View statusView;
	@BindView(R.id.loading)
	LoadingLayout loading;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.broke_recyclerView)
	RecyclerView brokeRecyclerView;
	@BindView(R.id.empty_layout)
	LinearLayout emptyLayout;
	@BindView(R.id.empty_reload_btn)
	TextView emptyReloadBtn;
	/**
	 * Page requested by initData, counting from 1; onLoadmore increments it before the request,
	 * and onRefresh and initViews reset it to 1.
	 */
	private int curPage = 1;
	/**
	 * The same list object the adapter reads as mData, so items appended in initData or removed in
	 * popDialog change the adapter's rows directly.
	 */
	private List<Broke> brokeList;
	private BrokeAdapter adapter;
	private Broke broke;
	/**
	 * Set from the response's PageCount field and compared with the adapter's item count in
	 * finishLoadmore.
	 */
	private int PageCount;
	/**
	 * Checked in getStatus before a delete: when non-empty, the account is handled as stopped
	 * instead of deleting.
	 */
	private String userStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broke);
		ButterKnife.bind(this);
		initTitle(this, R.id.menu_title, "我的爆料");
		initBtnBack(BrokeActivity.this);
		NotchModelUtils.getNotch(BrokeActivity.this, statusView);
		// Without a connection no request is sent and the LoadingLayout shows its no-network
		// state; the reload listener below retries initViews once a connection exists.
		if (NetworkUtil.isConnected(BrokeActivity.this)) {
			initViews();
		} else {
			loading.setStatus(LoadingLayout.No_Network);
		}
		loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				if (NetworkUtil.isConnected(BrokeActivity.this)) {
					loading.setStatus(LoadingLayout.Loading);
					initViews();
				} else {
					loading.setStatus(LoadingLayout.No_Network);
					Toast.makeText(BrokeActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void initViews() {
		// Marks loading as done before the request returns; initData later switches to Error, or
		// hides the layout for an empty result.
		loading.setStatus(LoadingLayout.Success);
		// Each call starts over from page 1 with a new list and adapter, so reloading from the
		// empty or error state drops all earlier rows.
		curPage = 1;
		brokeList = new ArrayList<>();
		adapter = new BrokeAdapter(BrokeActivity.this, brokeList);
		brokeRecyclerView.setAdapter(adapter);
		brokeRecyclerView.setLayoutManager(new LinearLayoutManager(BrokeActivity.this));
		brokeRecyclerView.addItemDecoration(new RecyclerViewDivider(BrokeActivity.this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(BrokeActivity.this, R.color.divider)));
		adapter.setOnDelListener(new onSwipeListener() {
			@Override
			public void onDel(int pos) {
				// pos comes from getAdapterPosition, so it indexes the current list even after
				// earlier removals.
				popDialog(brokeList.get(pos).getID(), pos);
			}
		});
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadmoreListener(this);
		initData();
	}

	/**
	 * Builds a bottom dialog asking to confirm one deletion; id is sent to the server and pos is
	 * the row removed locally.
	 */
	private void popDialog(final String id, final int pos) {
		View dialogview = View.inflate(BrokeActivity.this, R.layout.delete_dialog, null);
		final Dialog dialog = new Dialog(BrokeActivity.this, R.style.ActionSheetDialogStyle);
		dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the full-width window to the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		//选择删除
		TextView photo_selected = (TextView) dialogview.findViewById(R.id.photo_selected);
		//取消，关闭当前对话框
		TextView photo_cancel = (TextView) dialogview.findViewById(R.id.photo_cancel);
		photo_selected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The delete request is asynchronous; the row is removed at once without waiting
				// for its result, and autoRefresh then triggers onRefresh, which clears the list
				// and requests page 1 again.
				deleteBroke(id);
				brokeList.remove(pos);
				adapter.notifyItemRemoved(pos);
				refreshLayout.autoRefresh();
				dialog.dismiss();
			}
		});
		photo_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	//删除爆料
	private void deleteBroke(String id) {
		// The response body is passed through ToolsUtils.parseXMLWithPull and the returned text
		// parsed as JSON; Flag 0 shows the success toast, while other flags and failures show
		// nothing.
		RequestParams params = new RequestParams();
		params.put("id", id);
		HttpRequest.post(TodayConfig.DELETEBROKE, params,new HttpRequest.HttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String string = new String(responseBody);
						Log.i("删除爆料", ToolsUtils.parseXMLWithPull(string));
						JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(string));
						if ((int) object.opt("Flag") == 0) {
							showShortToast("删除爆料成功");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// clear empties the shared list so the page-1 response fills it from scratch;
		// finishRefresh runs right away, not when that response arrives.
		adapter.clear();
		curPage = 1;
		initData();
		refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// The next page's items are appended after the existing rows in initData.
		curPage++;
		initData();
	}

	/**
	 * Ends a load-more gesture and does nothing on page 1, so a plain load or refresh never
	 * touches the footer. When PageCount equals the number of rows held, for example 23 and 23
	 * after the third page, the footer switches to no more data.
	 */
	private void finishLoadmore() {
		if (refreshLayout == null || adapter == null || curPage <= 1) {
			return;
		}
		if (PageCount == adapter.getItemCount()) {
			refreshLayout.finishLoadmoreWithNoMoreData();
		} else {
			refreshLayout.finishLoadmore();
		}
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		// pageIndex is curPage, PageSize is fixed at 10, and IsDraft is sent as 0; UserId comes
		// from shared preferences with an empty default.
		params.put("pageIndex", curPage);
		params.put("PageSize", "10");
		params.put("UserId", AppSharePreferenceMgr.get(BrokeActivity.this, "userID", "").toString());
		params.put("IsDraft", 0);
		HttpRequest.post(TodayConfig.GETBROKELIST, params,new HttpRequest.HttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String string = new String(responseBody);
						Log.i("我的爆料列表", ToolsUtils.parseXMLWithPull(string));
						JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(string));
						// Flag 0 means success and any other value shows the error state. A
						// missing Flag makes opt return null and the int cast throw; that, like
						// malformed JSON, is caught and only printed.
						if ((int) jsonObject.opt("Flag") == 0) {
							JSONObject object = jsonObject.getJSONObject("MsgData");
							JSONArray array = object.getJSONArray("ListJson");
							PageCount = object.getInt("PageCount");
							// Each element of ListJson is mapped to a Broke with Gson and appended
							// to brokeList, which is also the adapter's data.
							for (int i = 0; i < array.length(); i++) {
								JSONObject list = array.getJSONObject(i);
								Gson gson = new Gson();
								broke = gson.fromJson(list.toString(), Broke.class);
								brokeList.add(broke);
							}
							// The size is checked after appending, so the empty state appears only
							// when every page loaded so far returned nothing; its reload button
							// rebuilds everything through initViews.
							if (brokeList.size() == 0) {
								loading.setStatus(LoadingLayout.Success);
								loading.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
								emptyReloadBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										loading.setVisibility(View.VISIBLE);
										emptyLayout.setVisibility(View.GONE);
										loading.setStatus(LoadingLayout.Loading);
										initViews();
									}
								});
							} else {
								loading.setStatus(LoadingLayout.Success);
								// addAllData receives the list the adapter already holds, so this
								// mainly triggers notifyDataSetChanged.
								adapter.addAllData(brokeList);
							}
						} else {
							loading.setStatus(LoadingLayout.Error);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// Runs outside the try, so the load-more gesture ends even when the body is null
				// or fails to parse.
				finishLoadmore();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				loading.setStatus(LoadingLayout.Error);
				finishLoadmore();
			}
		});
	}

	/**
	 * Binds Broke items to swipeable rows; mData starts as the activity's brokeList and stays that
	 * list when addAllData is passed brokeList.
	 */
	class BrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<Broke> mData;
		private Context mContext;
		private onSwipeListener mOnSwipeListener;

		public BrokeAdapter(Context context, List<Broke> dataList) {
			this.mContext = context;
			this.mData = dataList;
		}

		/**
		 * Replaces the list reference rather than copying items; passing the list already held
		 * just redraws every row.
		 */
		public void addAllData(List<Broke> data) {
			mData = data;
			notifyDataSetChanged();
		}

		/**
		 * Clears the list in place, which also empties the activity's brokeList because both names
		 * refer to one object.
		 */
		public void clear() {
			mData.clear();
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			// Inflated without a parent, so layout params from the row XML's root are not applied;
			// onBindViewHolder casts itemView to SwipeMenuLayout, so broke_item must have one as
			// its root.
			View mView = LayoutInflater.from(mContext).inflate(R.layout.broke_item, null);
			BrokeAdapter.BrokeViewHolder viewHolder = new BrokeAdapter.BrokeViewHolder(mView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
			((SwipeMenuLayout) viewHolder.itemView).setIos(false).setLeftSwipe(position % 2 == 0 ? true : true);
			if (viewHolder instanceof BrokeViewHolder) {
				((BrokeViewHolder) viewHolder).reporterTitle.setText(mData.get(position).getTitle());
				((BrokeViewHolder) viewHolder).reporterContent.setText(mData.get(position).getContentNoHtml());
				((BrokeViewHolder) viewHolder).reporterType.setVisibility(View.VISIBLE);
				// IsNews 1 shows the adopted tag; any other value hides it, overriding the VISIBLE
				// set just above.
				if (mData.get(position).getIsNews() == 1) {
					((BrokeViewHolder) viewHolder).reporterType.setVisibility(View.VISIBLE);
					((BrokeViewHolder) viewHolder).reporterType.setText("已采用");
				} else {
					((BrokeViewHolder) viewHolder).reporterType.setVisibility(View.GONE);
				}
				// CreateDate is split on T and then on colons, so a date, T, hh:mm:ss value shows
				// as the date, a space and hh:mm with the seconds dropped. A value without T makes
				// ts[1] throw.
				String[] ts = mData.get(position).getCreateDate().split("T");
				String[] split = ts[1].split(":");
				((BrokeViewHolder) viewHolder).reporterDate.setText(ts[0] + " " + split[0] + ":" + split[1]);
				((BrokeViewHolder) viewHolder).mBrokeItemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// position is captured at bind time and used as is to open the details.
						getStatus(1, position, viewHolder);
					}
				});
				((BrokeViewHolder) viewHolder).mBtnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a registered listener the delete button does nothing.
						if (mOnSwipeListener != null) {
							getStatus(2, position, viewHolder);
						}
					}
				});
			}
		}

		/**
		 * 1.跳转爆料详情
		 * 2.删除
		 *
		 * @param flag
		 * @param position
		 * @param viewHolder
		 */
		private void getStatus(int flag, int position, RecyclerView.ViewHolder viewHolder) {
			// Flag 1 opens the detail page and flag 2 handles a delete; other values do nothing.
			switch (flag) {
				case 1:
					Intent intent = new Intent(BrokeActivity.this, BrokeDetailsActivity.class);
					// The detail URL joins two TodayConfig constants, the newsDetail path and the
					// item ID.
					intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "newsDetail?id=" + mData.get(position).getID());
					startActivity(intent);
					break;
				case 2:
					// A non-empty userStatus closes this screen, shows a toast, removes the stored
					// userID and sends message 0 to PersonFragment.handler instead of deleting.
					if (!TextUtils.isEmpty(userStatus)) {
						finish();
						Toast.makeText(BrokeActivity.this, "该会员已停用", Toast.LENGTH_SHORT).show();
						AppSharePreferenceMgr.remove(BrokeActivity.this, "userID");
						PersonFragment.handler.sendEmptyMessage(0);
					} else {
						// getAdapterPosition is used instead of the captured position because
						// notifyItemRemoved does not rebind later rows, so their captured
						// positions are one too high after a row above them is removed.
						mOnSwipeListener.onDel(viewHolder.getAdapterPosition());
					}
					break;
			}
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			return (null != mData ? mData.size() : 0);
		}

		class BrokeViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.reporter_title)
			TextView reporterTitle;
			@BindView(R.id.reporter_date)
			TextView reporterDate;
			@BindView(R.id.reporter_content)
			TextView reporterContent;
			@BindView(R.id.reporter_type)
			TextView reporterType;
			@BindView(R.id.btnDelete)
			Button mBtnDelete;
			@BindView(R.id.broke_item_layout)
			LinearLayout mBrokeItemLayout;

			public BrokeViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}

		public onSwipeListener getOnDelListener() {
			return mOnSwipeListener;
		}

		public void setOnDelListener(onSwipeListener mOnDelListener) {
			this.mOnSwipeListener = mOnDelListener;
		}


	}

	/**
	 * 滑动删除
	 */
	interface onSwipeListener {
		void onDel(int pos);
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so none reaches refreshLayout after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Message code 0 calls autoRefresh, which runs onRefresh and reloads page 1; other codes are
	 * ignored.
	 */
	private final Handler handler = new MyHandler(BrokeActivity.this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					refreshLayout.autoRefresh();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Holds the activity only through a WeakReference, so a queued message does not keep it from
	 * being collected.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<BrokeActivity> mActivity;

		public MyHandler(BrokeActivity activity) {
			mActivity = new WeakReference<BrokeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			System.out.println(msg);
			BrokeActivity activity = mActivity.get();
			if (activity == null) {

			}
		}
	}
}
