/*
 * Shows one news column as a RecyclerView: a banner request for the column id runs first, and only
 * after its response parses does the paged news-list request run. The layout and network setup are
 * built once per fragment instance and the cached view is reused. initView builds fresh lists,
 * hands them to a new BannerAdapter, registers refresh and load-more listeners, and starts the
 * banner request. Pull-to-refresh clears the adapter and repeats that banner-then-list chain from
 * page 1. Load-more only advances the page and requests the list again. Clicks turn the adapter
 * position into a newslist index and open an activity chosen by the item's news type.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.BannerAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.BannerNews;
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮播图新闻
 */
public class BannerFragment extends BaseFragment implements BannerAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {
	/**
	 * Arguments key for the column id; both requests read it with getArguments(), so the fragment
	 * has to be created through newInstance for that call to return a bundle.
	 */
	private static final String COLUMN = "column";
	/**
	 * Cached across onCreateView calls so that inflation, binding and the first network setup run
	 * only when it is still null.
	 */
	View rootView;
	private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

	/**
	 * Set in onAttach only when the host implements the interface, and cleared in onDetach.
	 */
	private OnFragmentInteractionListener mListener;

	/**
	 * Holds the first bind result; onDestroyView releases only unbinder1, the bind repeated on
	 * every onCreateView.
	 */
	Unbinder unbinder;
	Unbinder unbinder1;
	@BindView(R.id.banner_recyclerView)
	RecyclerView mBannerRecyclerView;
	@BindView(R.id.banner_loading)
	LoadingLayout mLoading;
	@BindView(R.id.empty_layout)
	LinearLayout mEmptyLayout;
	@BindView(R.id.empty_reload_btn)
	TextView mEmptyReloadBtn;
	/**
	 * One-based page index sent as pageIndex; initView and onRefresh reset it to 1 and onLoadmore
	 * raises it before each request.
	 */
	private int curPage = 1;
	private BannerAdapter adapter;
	/**
	 * Stays 0 until the first successful list response, after which each later successful response
	 * overwrites it.
	 */
	private int PageCount;
	private NewsList mNewsList;
	/**
	 * Collects every parsed item across all loaded pages; onItemClick indexes into it directly.
	 */
	private List<NewsList> newslist;
	/**
	 * Filled by the banner response; whether it is empty decides the click position offset in
	 * onItemClick.
	 */
	private List<BannerNews> mBannerNewsList;
	private BannerNews mBannerNews;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment BannerFragment.
	 */
	public static BannerFragment newInstance(String param1) {
		BannerFragment fragment = new BannerFragment();
		Bundle args = new Bundle();
		// The value stays a String and is sent unchanged as the ColumnId request parameter.
		args.putString(COLUMN, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation, reapplies the hidden flag saved by onSaveInstanceState through a hide or
		// show transaction, so the restored fragment keeps the visibility it had.
		if (savedInstanceState != null) {
			boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			if (isSupportHidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Only the first call inflates and binds. Later calls reuse the cached view and skip the
		// network check and the reload listener.
		if (rootView == null) {
			// 加载布局
			rootView = inflater.inflate(R.layout.fragment_banner, null);
			// 查找控件
			unbinder = ButterKnife.bind(this, rootView);
			Log.i("切换刷新", "快讯刷新啦");

			// When offline, initView is not called, so the adapter and refresh listeners stay
			// unset until the reload listener below succeeds.
			if (NetworkUtil.isConnected(getActivity())) {
				initView();
			} else {
				mLoading.setStatus(LoadingLayout.No_Network);
			}
			// The retry sets Loading before calling initView, so the loading view shows while the
			// banner request is in flight.
			mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
				@Override
				public void onReload(View v) {
					if (NetworkUtil.isConnected(getActivity())) {
						mLoading.setStatus(LoadingLayout.Loading);
						initView();
					} else {
						mLoading.setStatus(LoadingLayout.No_Network);
						Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
					}
				}
			});

		}

		//缓存的rootView需要判断是否已经被加过parent，//如果有parent需要从parent删除，//要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// isPrepared, together with isVisible from BaseFragment, gates loadData, which returns
		// early unless both are true.
		isPrepared = true;
		loadData();

		// Binds again on every call. The returned unbinder is the one released in onDestroyView,
		// which nulls the bound view fields.
		unbinder1 = ButterKnife.bind(this, rootView);


		return rootView;
	}

	@Override
	protected void loadData() {
		if (!isPrepared || !isVisible) {
			return;
		}

	}


	private void initView() {


		// Fresh list instances are created here and passed to the new adapter; the response
		// handlers and onItemClick read and fill these same fields.
		newslist = new ArrayList<>();
		curPage = 1;
		mBannerNewsList = new ArrayList<>();
		adapter = new BannerAdapter(getActivity(), newslist, mBannerNewsList, this);


		mBannerRecyclerView.setAdapter(adapter);
		mBannerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mBannerRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
				1, ContextCompat.getColor(getActivity(), R.color.divider)));

		//下拉刷新，上拉加载更多
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadmoreListener(this);

		// Starts the chain. The news list is requested from the banner success path, not from
		// here.
		initBanners();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Clears the adapter and restarts at page 1 through the banner request. finishRefresh runs
		// right away rather than after the responses arrive.
		adapter.clear();
		curPage = 1;
		initBanners();
		refreshLayout.finishRefresh();
	}

	/*轮播图部分接口数据请求*/
	private void initBanners() {
		// Sends only the column id; the banner endpoint gets no paging parameters.
		RequestParams params = new RequestParams();

		//栏目id
		params.put("ColumnId", getArguments().getString(COLUMN));

		HttpRequest.post(TodayConfig.GETBANNER, params, new HttpRequest.HttpResponseHandler() {

			@Override
			public void onStart() {

				super.onStart();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String responseStr;
				if (responseBody != null) {
					try {
						responseStr = new String(responseBody);
						// The body is handed to ToolsUtils.parseXMLWithPull, and the returned text
						// is parsed as JSON. A missing Flag makes the Integer unboxing throw,
						// which the catch below absorbs without changing the loading status.
						JSONObject stu = new JSONObject(ToolsUtils.parseXMLWithPull(responseStr));
						Log.i("轮播图新闻列表", ToolsUtils.parseXMLWithPull(responseStr));
						if ((Integer) stu.opt("Flag") == 0) {
							JSONArray jsonArray = stu.getJSONObject("MsgData").getJSONArray("ListJson");
							// Each ListJson element is converted to a BannerNews through Gson and
							// appended, so a repeated call adds to the items already there.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								Gson gson = new Gson();
								mBannerNews = gson.fromJson(jsonObject.toString(), BannerNews.class);
								mBannerNewsList.add(mBannerNews);

							}
							// The list request starts only after every banner item has been parsed
							// successfully. A non-zero Flag or a parse error stops the chain here.
							initData();
						} else {
							mLoading.setStatus(LoadingLayout.Error);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The view fields can be null after onDestroyView has unbound them, so the status
				// is set only while the layout is still bound.
				if (mLoading != null) {
					mLoading.setStatus(LoadingLayout.Error);
				}

			}
		});
	}

	/*上拉加载*/
	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		// The page rises before the request, so the first load-more asks for pageIndex 2.
		curPage++;
		initData();
	}

	private void finishLoadmore() {
		// Does nothing for page 1, so the initial load and refresh never touch the load-more
		// footer.
		if (refreshLayout == null || adapter == null || curPage <= 1) {
			return;
		}
		// Compares the server PageCount with the number of items collected. For example, PageCount
		// 3 and 3 collected items end loading with the no-more-data footer; any other pair just
		// stops the spinner.
		if (PageCount == newslist.size())
			refreshLayout.finishLoadmoreWithNoMoreData();
		else
			refreshLayout.finishLoadmore();
	}


	private void initData() {

		RequestParams params = new RequestParams();

		// Pages are 10 items each, taken from the current curPage.
		params.put("pageIndex", curPage);
		params.put("PageSize", 10);

		params.put("ColumnId", getArguments().getString(COLUMN));

		HttpRequest.post(TodayConfig.NEWSLIST, params, new HttpRequest.HttpResponseHandler() {

			@Override
			public void onStart() {

				super.onStart();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String responseStr;
				try {
					if (responseBody != null) {

						responseStr = new String(responseBody);

						JSONObject stu = new JSONObject(ToolsUtils.parseXMLWithPull(responseStr));
						Log.i("快讯新闻列表", ToolsUtils.parseXMLWithPull(responseStr));
						if ((Integer) stu.opt("Flag") == 0) {
							Log.i("快讯新闻列表2", newslist.size() + newslist.toString());

							JSONObject object = stu.getJSONObject("MsgData");

							JSONArray jsonArray = object.getJSONArray("ListJson");

							// PageCount is kept from the latest page and read by finishLoadmore to
							// decide whether to show the no-more-data footer.
							PageCount = object.getInt("PageCount");

							// Each ListJson element is converted to NewsList through Gson and
							// appended to the list that holds the earlier pages.
							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject jsonObject = jsonArray.getJSONObject(i);
								Gson gson = new Gson();

								mNewsList = gson.fromJson(jsonObject.toString(), NewsList.class);
								newslist.add(mNewsList);
							}
							//如果请求数据为空的时候，占位图显示
							if (newslist.size() == 0) {
								// Reached only while the collected list is still empty, i.e. the
								// first page returned no items. The loading view is swapped for
								// the empty placeholder, whose button restores Loading and
								// rebuilds everything through initView.
								mLoading.setStatus(LoadingLayout.Success);
								mLoading.setVisibility(View.GONE);
								mEmptyLayout.setVisibility(View.VISIBLE);
								mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										mLoading.setVisibility(View.VISIBLE);
										mEmptyLayout.setVisibility(View.GONE);
										mLoading.setStatus(LoadingLayout.Loading);
										initView();
									}
								});
							} else {
								mLoading.setStatus(LoadingLayout.Success);
								// Passes the whole collected list, not just this page's items, to
								// the adapter.
								adapter.addAllData(newslist);
							}
							Log.i("快讯新闻列表2", newslist.size() + newslist.toString());

						} else {
							mLoading.setStatus(LoadingLayout.Error);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after every success callback, whatever the Flag or parse result, so the
				// load-more spinner always stops.
				finishLoadmore();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Returns early when the views are unbound; otherwise the failure shows Error and
				// also stops the load-more footer.
				if (mLoading == null) {
					return;
				}
				mLoading.setStatus(LoadingLayout.Error);
				finishLoadmore();

			}
		});
	}

	/**
	 * bannerRecycleView的条目点击事件
	 *
	 * @param itemView
	 */
	@Override
	public void onItemClick(View itemView, int position) {
		//详细页==========================================================
		if (mBannerNewsList.size() != 0) {//轮播图
			//判断条目是详情还是图片组
			if (newslist.get(position - 1).getNewsType() == 0 || newslist.get(position - 1).getNewsType() == 5) {
				// With banners loaded, position 0 counts as the banner row, so the item comes from
				// newslist at position - 1; for example position 3 opens newslist.get(2). Types 0
				// and 5 open NewsDetailsActivity with the item's own type, file path, title, first
				// image, id and comment flag; the "" prefix turns each value into a String extra.
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", newslist.get(position - 1).getNewsType());
				intent.putExtra("urlPath", "" + newslist.get(position - 1).getFilePath());
				intent.putExtra("title", "" + newslist.get(position - 1).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position - 1).getImgOne());
				intent.putExtra("id", "" + newslist.get(position - 1).getID());
				intent.putExtra("isComment", newslist.get(position - 1).getIsCloseComment());
				Log.i("ID", newslist.get(position - 1).getID());
				startActivity(intent);
			} else if (newslist.get(position - 1).getNewsType() == 1) {
				// Type 1 opens NewsImageActivity with only the id and the file path, sent as
				// htmlPath.
				Intent intent = new Intent(getActivity(), NewsImageActivity.class);
				intent.putExtra("id", "" + newslist.get(position - 1).getID());
				intent.putExtra("htmlPath",
						"" + newslist.get(position - 1).getFilePath());
				Log.i("ID", newslist.get(position - 1).getID());
				startActivity(intent);
			} else if (newslist.get(position - 1).getNewsType() == 3 || newslist.get(position - 1).getNewsType() == 6) {
				// Types 3 and 6 send the same extras as types 0 and 5, but without the log line.
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", newslist.get(position - 1).getNewsType());
				intent.putExtra("urlPath", "" + newslist.get(position - 1).getFilePath());
				intent.putExtra("title", "" + newslist.get(position - 1).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position - 1).getImgOne());
				intent.putExtra("id", "" + newslist.get(position - 1).getID());
				intent.putExtra("isComment", newslist.get(position - 1).getIsCloseComment());
				startActivity(intent);
			} else if (newslist.get(position - 1).getNewsType() == 4) {
				// Type 4 opens SpecialDetailsActivity with the id, title and first image only.
				Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
				intent.putExtra("id", "" + newslist.get(position - 1).getID());
				intent.putExtra("title", "" + newslist.get(position - 1).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position - 1).getImgOne());
				startActivity(intent);
			} else {
				// Any other type opens NewsDetailsActivity with newsType forced to 0 and the same
				// remaining extras.
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", 0);
				intent.putExtra("urlPath", "" + newslist.get(position - 1).getFilePath());
				intent.putExtra("title", "" + newslist.get(position - 1).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position - 1).getImgOne());
				intent.putExtra("id", "" + newslist.get(position - 1).getID());
				intent.putExtra("isComment", newslist.get(position - 1).getIsCloseComment());
				startActivity(intent);
			}
		} else {
			//判断条目是详情还是图片组
			if (newslist.get(position).getNewsType() == 0 || newslist.get(position).getNewsType() == 5) {
				// Without banners, the adapter position maps straight to the newslist index, with
				// the same type-to-activity mapping as above.
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", newslist.get(position).getNewsType());
				intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
				intent.putExtra("title", "" + newslist.get(position).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
				intent.putExtra("id", "" + newslist.get(position).getID());
				intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
				Log.i("ID", newslist.get(position).getID());
				startActivity(intent);
			} else if (newslist.get(position).getNewsType() == 1) {
				Intent intent = new Intent(getActivity(), NewsImageActivity.class);
				intent.putExtra("id", "" + newslist.get(position).getID());
				intent.putExtra("htmlPath",
						"" + newslist.get(position).getFilePath());
				Log.i("ID", newslist.get(position).getID());
				startActivity(intent);
			} else if (newslist.get(position).getNewsType() == 3 || newslist.get(position).getNewsType() == 6) {
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", newslist.get(position).getNewsType());
				intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
				intent.putExtra("title", "" + newslist.get(position).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
				intent.putExtra("id", "" + newslist.get(position).getID());
				intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
				startActivity(intent);
			} else if (newslist.get(position).getNewsType() == 4) {
				Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
				intent.putExtra("id", "" + newslist.get(position).getID());
				intent.putExtra("title", "" + newslist.get(position).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
				startActivity(intent);

			} else {
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("newsType", 0);
				intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
				intent.putExtra("title", "" + newslist.get(position).getTitle());
				intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
				intent.putExtra("id", "" + newslist.get(position).getID());
				intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
				startActivity(intent);
			}

		}
	}

	public void onButtonPressed(Uri uri) {
		// Forwards the Uri only while a host listener is attached.
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Hosts that don't implement the interface are accepted, and mListener stays null for
		// them.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * Callback for the hosting activity.
	 */
	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases only the bindings from the latest onCreateView bind. rootView itself stays
		// cached for the next onCreateView.
		unbinder1.unbind();
	}

	@Override
	public void initImmersionBar() {
		// Sets a red status bar through ImmersionBar.
		ImmersionBar.with(this).statusBarColor(R.color.red).init();
	}
}
