/*
 * Shows a live broadcast: a WebView plays the page from the livePath extra, and a radio group
 * switches between the broadcast's title and description and a paged comment list. On creation it
 * asks the server whether the resource behind liveId was removed, and closes itself if so.
 * Comments load ten per page through initCommentList, which appends to commentlist and the
 * adapter. A Handler reposts a Runnable every TIME milliseconds that clears the adapter, resets
 * curPage to 1 and reloads. Posting runs initData to fetch mute status, then ifComment opens the
 * input dialog, and addComment sends the text and reloads page one. Each server reply is XML that
 * ToolsUtils.parseXMLWithPull turns into JSON, where Flag 0 means success.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.LiveCommentAdapter;
import com.galvovex.shizuishan.bean.CommentList;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.FirstDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//正在直播
public class LiveNowActivity extends AppCompatActivity implements OnLoadmoreListener {
	@BindView(R.id.menu_title)
	TextView mMenuTitle;
	@BindView(R.id.comment_number)
	TextView mCommentNumber;
	@BindView(R.id.live_now_rgb)
	RadioButton mLiveNowRgb;
	@BindView(R.id.live_chat_rgb)
	RadioButton mLiveChatRgb;
	@BindView(R.id.live_rgp)
	RadioGroup mLiveRgp;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.status_view)
	View mStatusView;
	@BindView(R.id.live_WebView)
	WebView mLiveWebView;
	@BindView(R.id.live_ScrollView)
	NestedScrollView mLiveScrollView;
	@BindView(R.id.live_recyclerView)
	RecyclerView mLiveRecyclerView;
	@BindView(R.id.live_title)
	TextView mLiveTitle;
	@BindView(R.id.live_content)
	TextView mLiveContent;
	Unbinder unbinder;
	private LiveCommentAdapter adapter;
	/**
	 * List handed to the adapter when it is built; initCommentList appends each parsed page here,
	 * and onViewClicked checks whether it is empty.
	 */
	private ArrayList<CommentList> commentlist;
	private CommentList mCommentList;
	private Handler handler;
	private Runnable runnable;
	/**
	 * Refresh period in milliseconds: 10000 means the comment list reloads every ten seconds while
	 * the handler loop runs.
	 */
	private int TIME = 10000;
	private FirstDialog mFirstDialog;
	/**
	 * 1-based page index sent as pageIndex; onLoadmore increments it, and both the refresh loop
	 * and a successful post reset it to 1.
	 */
	private int curPage = 1;
	/**
	 * CmtType from the last user lookup; ifComment treats 1 as muted.
	 */
	private int userInfo;
	/**
	 * Empty after a successful lookup, otherwise the server's ErrMsg, which ifComment shows
	 * instead of opening the dialog.
	 */
	private String userStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_now);
		ButterKnife.bind(this);
		/**设置状态栏样式*/
		NotchModelUtils.getNotch(this, mStatusView);
		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}
		// The deletion check is asynchronous, so the rest of setup runs without waiting and the
		// reply may finish the activity later.
		isDelete();
		mMenuTitle.setText("正在直播");
		initWebView();
		initViews();
		handler = new Handler();
		handler.post(runnable);
		// The runnable reschedules itself before reloading, so the loop keeps ticking every TIME
		// ms even when a reload fails, until onStop, onDestroy or the back key removes it.
		runnable = new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(this, TIME);
				//清空数据，重新请求
				adapter.clear();
				curPage = 1;
				initCommentList();
			}
		};
		// 开启循环
		handler.postDelayed(runnable, TIME);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("按下", "返回应用app1");
	}

	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarView(mStatusView)
				.statusBarColor(R.color.red)
				.init();
	}

	protected boolean isImmersionBarEnabled() {
		return true;
	}

	/**
	 * Reloads the stream URL and restarts the refresh loop, both of which onStop tore down when
	 * the activity left the screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		mLiveWebView.loadUrl(getIntent().getStringExtra("livePath"));
		handler.postDelayed(runnable, TIME);
		Log.i("按下", "返回应用app2");
	}

	/**
	 * Posts type 2 with the liveId; if Flag is 0 and MsgData reads true, it toasts and closes,
	 * opening MainActivity first when the AdvertType extra is 1, the same exit the back button and
	 * back key take.
	 */
	private void isDelete() {
		RequestParams params = new RequestParams();
		params.put("type", 2);
		params.put("resId", getIntent().getStringExtra("liveId"));
		HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
			@Override
			public void onSuccess(int paramInt, Header[] paramArray, byte[] datas) {
				if (datas != null) {
					try {
						String sb = new String(datas);
						JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(sb));
						Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(sb));
						// get throws if Flag is absent and the cast throws if it is not an
						// Integer; the catch swallows either, so the activity stays open.
						if ((Integer) jsonObject.get("Flag") == 0) {
							// Concatenating with an empty string turns a Boolean true and the
							// string "true" alike into "true".
							if (("" + jsonObject.get("MsgData")).equals("true")) {
								Toast.makeText(LiveNowActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
								if (getIntent().getIntExtra("AdvertType", -1) == 1) {
									Intent intent = new Intent(LiveNowActivity.this, MainActivity.class);
									startActivity(intent);//跳转就要在当前activity下finish()
									finish();
									Log.i("新闻返回", "返回2");
								} else {
									LiveNowActivity.this.finish();
									Log.i("新闻返回", "返回3");
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int paramInt, Header[] paramArray, byte[] paramArrayOfByte, Throwable paramThrowable) {

			}
		});
	}


	/**
	 * Forces fontScale back to 1 on each call, so text sizes ignore the system font-size setting;
	 * the configuration is only updated when the scale differs.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		if (config.fontScale != 1) {
			config.fontScale = 1;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res;
	}


	/**
	 * Enables JavaScript and zoom without on-screen controls, then loads the livePath extra;
	 * onReceivedError shows a network-check toast for each failed request.
	 */
	private void initWebView() {
		mLiveWebView.getSettings().setJavaScriptEnabled(true);
		// 设置可以支持缩放
		mLiveWebView.getSettings().setSupportZoom(true);
		// 不显示缩放工具
		mLiveWebView.getSettings().setBuiltInZoomControls(false);
		mLiveWebView.setWebViewClient(new WebViewClient() {  //设置WebView视图展示页面
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				webView.loadUrl(s);
				return super.shouldOverrideUrlLoading(webView, s);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(webView, request, error);
				Toast.makeText(LiveNowActivity.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();

			}
		});
		mLiveWebView.loadUrl(getIntent().getStringExtra("livePath"));
	}

	/**
	 * Checking mLiveNowRgb fires the listener, so the description scroll view starts visible and
	 * the comment refresh layout hidden.
	 */
	private void initViews() {
		mLiveRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
				// Exactly one of the two panes is visible at a time.
				switch (i) {
					case R.id.live_now_rgb:
						mLiveScrollView.setVisibility(View.VISIBLE);
						mRefreshLayout.setVisibility(View.GONE);
						break;
					case R.id.live_chat_rgb:
						mLiveScrollView.setVisibility(View.GONE);
						mRefreshLayout.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
		mLiveNowRgb.setChecked(true);
		mLiveTitle.setText(getIntent().getStringExtra("liveTitle"));
		mLiveContent.setText(getIntent().getStringExtra("liveInfo"));
		commentlist = new ArrayList<>();
		adapter = new LiveCommentAdapter(this, commentlist);
		mLiveRecyclerView.setAdapter(adapter);
		mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		//去除局部刷新动画
		DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mLiveRecyclerView.getItemAnimator();
		defaultItemAnimator.setSupportsChangeAnimations(false);
		mRefreshLayout.setOnLoadmoreListener(this);
		// Loads page one immediately, before the refresh loop's first tick ten seconds later.
		initCommentList();
	}

	/**
	 * Ends the load-more animation at once, before the request returns; the next page is appended
	 * when its reply arrives.
	 */
	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		curPage++;
		initCommentList();
		refreshlayout.finishLoadmore();
	}


	/**
	 * new_comment opens the posting flow only while no comments are loaded, otherwise scrolls the
	 * description pane to the top; comment_pen needs a stored userID and sends a user without one
	 * to LoginActivity.
	 */
	@OnClick({R.id.menu_back, R.id.comment_pen, R.id.new_comment})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.menu_back:
				if (getIntent().getIntExtra("AdvertType", -1) == 1) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);//跳转就要在当前activity下finish()
					finish();
				} else {
					finish();
				}
				break;
			case R.id.new_comment:
				if (commentlist.size() == 0) {
					initData();
				} else {
					mLiveScrollView.scrollTo(0, 0);
				}
				break;
			case R.id.comment_pen:
				if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
					initData();
				} else {
					Intent intent = new Intent(LiveNowActivity.this, LoginActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Looks up the stored userID, records mute state or the error message, then calls ifComment; a
	 * failed request does nothing.
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
		HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
			@Override
			public void onSuccess(int paramInt, Header[] paramArray, byte[] datas) {
				try {
					if (datas != null) {
						String sb = new String(datas);
						Log.i("用户信息", ToolsUtils.parseXMLWithPull(sb));
						JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(sb));
						if ((Integer) jsonObject.opt("Flag") == 0) {
							JSONObject jsonObject1 = jsonObject.getJSONObject("MsgData");
							// optString returns an empty string for a missing CmtType, and
							// parseInt then throws, so the catch skips ifComment.
							userInfo = Integer.parseInt(jsonObject1.optString("CmtType"));//屏蔽状态
							userStatus = "";
						} else {
							userStatus = "" + jsonObject.opt("ErrMsg");
						}
						ifComment();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int paramInt, Header[] paramArray, byte[] paramArrayOfByte, Throwable paramThrowable) {

			}
		});
	}


	/**
	 * Checks in order the server error message, mute flag 1, then a stored userID; only when all
	 * pass does it show the FirstDialog. The send listener drops the dialog reference after
	 * dismissing, so the next tap builds a new one.
	 */
	private void ifComment() {
		if (!TextUtils.isEmpty(userStatus)) {
			Toast.makeText(LiveNowActivity.this, userStatus, Toast.LENGTH_SHORT).show();
		} else {
			if (userInfo == 1) {
				Toast.makeText(LiveNowActivity.this, "您已被禁言", Toast.LENGTH_SHORT).show();
			} else {
				if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
					mFirstDialog = new FirstDialog();
					mFirstDialog.show(getSupportFragmentManager(), "dialog");
					//设置发送的监听
					mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
						@Override
						public void sendComment(String inputText) {
							addComment(inputText, "", "", "");
							mFirstDialog.dismiss();
							mFirstDialog = null;
						}
					});
				}
			}
		}
	}

	/**
	 * Packs the comment fields into a map that Gson serializes into the single CmtModel parameter,
	 * with answer, like and dislike counts starting at 0. On Flag 0 it switches to the comment tab
	 * and reloads from page one so the new comment shows; otherwise it toasts ErrMsg.
	 */
	private void addComment(String inputText, String answerCmtId, String AnswerCmtUserId, String rootID) {
		String id = getIntent().getStringExtra("liveId");
		String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
		RequestParams params = new RequestParams();
		HashMap<String, String> map = new HashMap<>();
		map.put("UserID", userID);
		map.put("CmtContent", inputText);
		map.put("RelativeID", id);
		map.put("AnswerCmtID", answerCmtId);
		map.put("AnswerCmtUserID", AnswerCmtUserId);
		map.put("AnswerCount", "0");
		map.put("ZanCount", "0");
		map.put("CaiCount", "0");
		map.put("SiteID", TodayConfig.SITEID);
		map.put("PicPath", "");
		map.put("RootID", rootID);
		Log.i("替换", map.toString());
		Gson gson = new Gson();
		String dataVtM = gson.toJson(map);
		Log.i("替换2", dataVtM);
		params.put("CmtModel", dataVtM);
		params.put("type", 2);
		HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
			@Override
			public void onSuccess(int paramInt, Header[] paramArray, byte[] datas) {
				if (datas != null) {
					try {
						String sb = new String(datas);
						JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(sb));
						Log.i("添加评论", ToolsUtils.parseXMLWithPull(sb));
						if ((Integer) jsonObject.opt("Flag") == 0) {
							mLiveChatRgb.setChecked(true);
							Toast.makeText(LiveNowActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
							adapter.clear();
							curPage = 1;
							initCommentList();
						} else {
							Toast.makeText(LiveNowActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int paramInt, Header[] paramArray, byte[] paramArrayOfByte, Throwable paramThrowable) {

			}
		});

	}

	/**
	 * Requests page curPage of size 10 for liveId; each ListJson entry is parsed by Gson into a
	 * CommentList and appended to commentlist, which then goes to adapter.addAllData. An empty
	 * ListJson appends nothing.
	 */
	private void initCommentList() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", curPage);
		params.put("PageSize", 10);
		params.put("RelativeID", getIntent().getStringExtra("liveId"));
		HttpRequest.post(TodayConfig.GETCOMMENTLIST, params, new HttpRequest.HttpResponseHandler() {
			@Override
			public void onSuccess(int paramInt, Header[] paramArray, byte[] datas) {
				if (datas != null) {
					try {
						String sb = new String(datas);
						JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(sb));
						Log.i("直播评论列表", ToolsUtils.parseXMLWithPull(sb));
						if ((Integer) jsonObject.get("Flag") == 0) {
							JSONObject jsonObject1 = jsonObject.getJSONObject("MsgData");
							JSONArray jsonArray1 = jsonObject1.getJSONArray("ListJson");
							for (int j = 0; j < jsonArray1.length(); j++) {
								JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
								Gson gson = new Gson();
								mCommentList = gson.fromJson(jsonObject2.toString(), CommentList.class);
								commentlist.add(mCommentList);
							}
							Log.i("直播评论列表", commentlist.size() + commentlist.toString());
							adapter.addAllData(commentlist);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int paramInt, Header[] paramArray, byte[] paramArrayOfByte, Throwable paramThrowable) {

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("按下", "按下Home键1");
	}

	/**
	 * Stops the refresh loop and blanks the WebView so the page stops loading while hidden;
	 * onRestart restores both.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(runnable);
		handler.removeCallbacksAndMessages(null);
		mLiveWebView.loadUrl("");
		mLiveWebView.stopLoading();
		Log.i("按下", "按下Home键2");
	}

	/**
	 * Repeats onStop's teardown and also releases the ImmersionBar state set up in
	 * initImmersionBar.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
		handler.removeCallbacksAndMessages(null);
		mLiveWebView.loadUrl("");
		mLiveWebView.stopLoading();
		ImmersionBar.with(this).destroy();
		Log.i("按下", "按下Home键3");
	}

	/**
	 * For the back key, tears the page down as onStop does before leaving, opening MainActivity
	 * first when AdvertType is 1; other keys go straight to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacks(runnable);
			handler.removeCallbacksAndMessages(null);
			mLiveWebView.loadUrl("");
			mLiveWebView.stopLoading();
			if (getIntent().getIntExtra("AdvertType", -1) == 1) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);//跳转就要在当前activity下finish()
				finish();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
