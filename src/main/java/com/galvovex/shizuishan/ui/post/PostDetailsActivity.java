/*
 * Shows a post's detail page: it loads the post in a WebView and runs a bottom bar for comment,
 * collect, like and share, all keyed by the "id" intent extra. onCreate registers for EventBus and
 * may ask the server for the post's status. For a stored userID it also fetches the collect and
 * like state into isCollection and isLike. initViews then builds the WebView, picks the load URL
 * from newsType and the stored text_size, and after each load injects script that reports every
 * ".content img" source to the JavascriptInterface bridge, which fills listimg and opens the image
 * viewer. Bar clicks go through onViewClicked, isDelete(int) and deleteOnClick; collect and like
 * first call getUserInfo, whose reply sets userStatus before addCollection or addLike sends the
 * current state for the server to toggle. Fullscreen video swaps the page for the
 * WebChromeClient's custom view, tracked in mCustomView and undone by hideCustomView from the back
 * key.
 */
package com.galvovex.shizuishan.ui.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.draft.DraftDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.ShowImageActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.BuriedPoint;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ShareUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.galvovex.shizuishan.view.FirstDialog;
import com.galvovex.shizuishan.view.ShareDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.iflytek.sunflower.FlowerCollector;
import com.loopj.android.http.RequestParams;
import com.shuwen.analytics.SHWAnalytics;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PostDetailsActivity extends BaseActivity {
    /**
     * Page name handed to FlowerCollector.onPageStart in onResume and onPageEnd in onPause, so
     * both calls report the same page.
     */
    private static final String TAG = "PostDetailsActivity";
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.news_webView)
    WebView mNewsWebView;
    @BindView(R.id.news_details_layout)
    LinearLayout mNewsDetailsLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.news_collection)
    DrawableTextView mNewsCollection;
    @BindView(R.id.news_like)
    DrawableTextView mNewsLike;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    /**
     * View the WebChromeClient hands over for fullscreen playback; it is non-null only between
     * showCustomView and hideCustomView, and onKeyDown and onBackPressed test it to decide whether
     * back leaves fullscreen or leaves the page.
     */
    private View mCustomView;
    /**
     * Callback paired with mCustomView; hideCustomView calls it so the WebView knows the
     * fullscreen view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 是否收藏
     */
    private int isCollection;
    /**
     * 是否点赞
     */
    private int isLike;

    /**
     * Image sources reported by readImageUrl. addImageListner runs after every finished page and
     * every loaded resource, so the same source is appended many times; openImage therefore works
     * on a de-duplicated copy.
     */
    private ArrayList<String> listimg;
    /**
     * Comment input dialog, created per tap on the comment pen and set back to null after a
     * comment is sent.
     */
    private FirstDialog mFirstDialog;
    /**
     * Empty when the last getUserInfo reply had Flag 0, otherwise the server's ErrMsg text;
     * addCollection and addLike read it, so it only holds a current value once getUserInfo's
     * callback has run.
     */
    private String userStatus;
    @BindView(R.id.comment_pen)
    TextView commentPen;
    @BindView(R.id.menu_edit)
    TextView menuEdit;

    /**
     * Placeholder view at the status bar position, sized by NotchModelUtils and coloured by
     * ImmersionBar.
     */
    @BindView(R.id.status_view)
    View mStatusView;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be inflated and bound before any of the calls below touch a bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        ButterKnife.bind(this);
        //刘海屏全面屏设置
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "");

        // Only a "state" extra of 2 shows the edit menu; a missing extra reads as -1 and hides it.
        if(getIntent().getIntExtra("state",-1) == 2){
            menuEdit.setVisibility(View.VISIBLE);
        }else{
            menuEdit.setVisibility(View.GONE);
        }

        // The subscription is sticky, so a sticky Integer posted earlier is delivered as soon as
        // this runs, before initViews has loaded any page; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The post status is fetched only when the caller passed isComment 1; otherwise newsLayout
        // and commentPen keep their layout visibility.
        if(getIntent().getIntExtra("isComment",-1) ==1){
            initStatus();
        }

        // Collect and like state is asked for only when a userID is stored; otherwise isCollection
        // and isLike stay 0 and the icons keep their layout defaults.
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
            initCollection();
            initLike();
        }
        // The read is recorded whether or not a network is available.
        initReads();
        // Without a connection the page is not built; the reload listener below repeats the check
        // and calls initViews once a network is back.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(PostDetailsActivity.this)) {
                    // Switching to Loading first hides the no-network view; onProgressChanged
                    // later moves the status on to Success.
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(PostDetailsActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Log.i("测试", getIntent().getStringExtra("id"));
    }

    /**
     * 获取帖子状态及是否允许评论
     */
    private void initStatus() {
        // Posts the post id; the reply body is XML that ToolsUtils.parseXMLWithPull turns into
        // JSON text, read here as MsgData.ListJson.
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));

        HttpRequest.post(TodayConfig.GETABROADDETAILS, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            try {
                                String jsonString = new String(responseBody);

                                JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                JSONObject msg = jsonObject.getJSONObject("MsgData");
                                JSONObject jsonObject1 = msg.getJSONObject("ListJson");
                                int status = jsonObject1.optInt("Status");
                                int judge = jsonObject1.optInt("isComment");
                                // Status 1 shows the bottom bar, and inside it an isComment value
                                // of 1 hides the comment pen while any other value shows it. Every
                                // other Status hides the whole bar. A parse error is only printed
                                // and a failed request does nothing, so in both cases the views
                                // keep their current visibility.
                                if (status == 1) {
                                    newsLayout.setVisibility(View.VISIBLE);

                                    if (judge == 1) {
                                        commentPen.setVisibility(View.GONE);
                                    } else {
                                        commentPen.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    newsLayout.setVisibility(View.GONE);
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

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Integer msg) {
        // Unboxes the posted Integer; only the value 102 reloads the page, and every other value
        // is ignored.
        if (msg == 102) {
            mNewsWebView.reload();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status-bar area red through mStatusView rather than the window's own bar.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView's timers and media to match the onPause call in onPause.
        mNewsWebView.onResume();
        FlowerCollector.onResume(this);
        FlowerCollector.onPageStart(TAG);
    }
    
    @Override
    public void onBackPressed() {
        // Key-down presses of the back key are consumed by onKeyDown below, so this covers back
        // requests that arrive through onBackPressed itself; super runs first and the fullscreen
        // view is then torn down.
        super.onBackPressed();
        if (mCustomView != null) {
            hideCustomView();
        }
    }

    /**
     * 资源是否已删除
     */
    private void isDelete() {
        // Asks whether the resource is deleted, sending the "type" extra (default 0) and the post
        // id.
        RequestParams params = new RequestParams();
        params.put("type", getIntent().getIntExtra("type", 0));
        params.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            try {
                                String jsonString = new String(responseBody);
                                JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(jsonString));
                                // The cast throws ClassCastException when Flag is not an Integer,
                                // which the catch absorbs. Prefixing "" makes MsgData text, so
                                // both a JSON boolean true and the string "true" match.
                                if ((Integer) jsonObject.get("Flag") == 0 && ("" + jsonObject.get("MsgData")).equals("true")) {
                                    showShortToast("该资源已删除");
                                    // With AdvertType 1 the main screen is started before
                                    // finishing, the same exit rule as the back button and back
                                    // key use; any other value just finishes.
                                    if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                        Intent intent = new Intent(PostDetailsActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Log.i("新闻返回", "返回2");
                                    } else {
                                        finish();
                                        Log.i("新闻返回", "返回3");
                                    }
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
    protected void initData() {

    }

    /**
     * 统计阅读
     */
    private void initReads() {
        // Records a read of this post id through TodayConfig.insertRead with 0 as its third
        // argument; the id extra must be present because toString is called on it.
        TodayConfig.insertRead(this, getIntent().getStringExtra("id").toString(), 0);
    }

     /**
     * 是否已收藏
     */
    private void initCollection() {
        // Posts userId and collectionId; the reply is reduced by ToolsUtils.parseXMLWithPullB to
        // plain text that should read "true" or "false".
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("collectionId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISCOLLECTION, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            try {
                                String jsonString = new String(responseBody);
                                Log.i("是否收藏",ToolsUtils.parseXMLWithPullB(jsonString));
                                // "false" means not collected (isCollection 0, icon
                                // collection_news) and "true" means collected (isCollection 1,
                                // icon collection_no). Any other text leaves both the field and
                                // the icon as they were. The padding of 10 is in pixels.
                                if (ToolsUtils.parseXMLWithPullB(jsonString).equals("false")) {
                                    isCollection = 0;
                                    mNewsCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_news), null, null, null);
                                    mNewsCollection.setCompoundDrawablePadding(10);
                                } else if (ToolsUtils.parseXMLWithPullB(jsonString).equals("true")) {
                                    isCollection = 1;
                                    mNewsCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_no), null, null, null);
                                    mNewsCollection.setCompoundDrawablePadding(10);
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

    /**
     * 是否已点赞
     */
    private void initLike() {
        // Same pattern as initCollection for likes: "false" gives isLike 0 with icon like_news,
        // "true" gives isLike 1 with icon like_no, and other text changes nothing.
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("FabulousId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISLIKE, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            try {
                                String jsonString = new String(responseBody);
                                Log.i("是否点赞",ToolsUtils.parseXMLWithPullB(jsonString));
                                if (ToolsUtils.parseXMLWithPullB(jsonString).equals("false")) {
                                    isLike = 0;
                                    mNewsLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_news), null, null, null);
                                    mNewsLike.setCompoundDrawablePadding(10);
                                } else if (ToolsUtils.parseXMLWithPullB(jsonString).equals("true")) {
                                    isLike = 1;
                                    mNewsLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_no), null, null, null);
                                    mNewsLike.setCompoundDrawablePadding(10);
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

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        // A fresh list each time, so a retry from the reload listener starts with no collected
        // image sources.
        listimg = new ArrayList<>();
        //支持使用js
        mNewsWebView.getSettings().setJavaScriptEnabled(true);
        mNewsWebView.getSettings().setBuiltInZoomControls(false);

        // 自适应屏幕 //
        mNewsWebView.getSettings().setUseWideViewPort(true);
        mNewsWebView.getSettings().setLoadWithOverviewMode(true);

        //开启 DOM storage API 功能
        mNewsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mNewsWebView.getSettings().setDomStorageEnabled(true);
        mNewsWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //设置缓存机制
        mNewsWebView.getSettings().setDatabaseEnabled(true);
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mNewsWebView.getSettings().setAppCachePath(appCacheDir);
        mNewsWebView.getSettings().setAppCacheEnabled(true);

        // LOAD_NO_CACHE together with clearCache(true) below makes each load fetch from the
        // network, even though an app cache path is set.
        mNewsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mNewsWebView.getSettings().setAllowFileAccess(true);

        mNewsWebView.clearCache(true);

        // Stored text size: -1 (unset) adds no size parameter, while 0, 1 and 2 add size 16, 18
        // and 20. The cast expects the preference to have been saved as an int.
        int size = (Integer) AppSharePreferenceMgr.get(this, "text_size", -1);
        mNewsWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links using http or https that share a host with IMAGEPATH or with the urlPath
                // extra load in this WebView and return false. Any other link, including other
                // schemes, goes to an ACTION_VIEW intent and returns true so the WebView does not
                // load it. If the check or startActivity throws, the default result is returned
                // instead.
                boolean flag = false;
                try {
                    if ((url.startsWith("http:") || url.startsWith("https:")) && (ToolsUtils.sameHost(url, MyApplication.IMAGEPATH)
                            || ToolsUtils.sameHost(url, getIntent().getStringExtra("urlPath")))) {
                        view.loadUrl(url);
                        flag = false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        flag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Blocks network images while the page starts so text can render first;
                // onPageFinished and onLoadResource lift the block.
                mNewsWebView.getSettings().setBlockNetworkImage(true);
                Log.i("图片地址", "开始事件");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block and turns automatic image loading back on if it was off.
                mNewsWebView.getSettings().setBlockNetworkImage(false);
                if (!mNewsWebView.getSettings().getLoadsImagesAutomatically()) {
                    mNewsWebView.getSettings().setBlockNetworkImage(false);
                    mNewsWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                Log.i("图片地址", "完成事件");
                // Re-runs the image script after each finished page, so images on a newly loaded
                // page get click handlers and report their sources.
                addImageListner();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Fires for every resource the page loads, so the image block is lifted as soon as
                // the first resource arrives. Each call also re-runs the image script and appends
                // every matching source to listimg again.
                super.onLoadResource(view, url);
                Log.i("图片地址", "重定向事件");
                mNewsWebView.getSettings().setBlockNetworkImage(false);
                if (!mNewsWebView.getSettings().getLoadsImagesAutomatically()) {
                    mNewsWebView.getSettings().setBlockNetworkImage(false);
                    mNewsWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                addImageListner();
            }

            // The error callbacks only defer to WebViewClient's defaults; for SSL errors that
            // default cancels the load.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });

        //加载需要显示的网页
        Log.i("贴吧详情页面", getIntent().getStringExtra("urlPath"));


        // For newsType 3 or 6 the urlPath extra is a complete URL. Other types treat it as a
        // suffix to IMAGEPATH that already carries a query string, so parameters are appended with
        // "&". For example, size 1 gives IMAGEPATH + urlPath + "&size=18&type=0", and any size
        // outside -1..2 matches no branch and loads nothing.
        if (getIntent().getIntExtra("newsType", -1) == 3 || getIntent().getIntExtra("newsType", -1) == 6) {
            mNewsWebView.loadUrl(getIntent().getStringExtra("urlPath"));
        } else {
            if (size == -1) {
                mNewsWebView.loadUrl(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&type=0");
            } else if (size == 0) {
                mNewsWebView.loadUrl(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&size=16&type=0");
            } else if (size == 1) {
                mNewsWebView.loadUrl(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&size=18&type=0");
            } else if (size == 2) {
                mNewsWebView.loadUrl(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&size=20&type=0");
            }
        }
        // Exposes the bridge as window.android, the name the injected script uses for readImageUrl
        // and openImage.
        mNewsWebView.addJavascriptInterface(new JavascriptInterface(this), "android");

        // 设置setWebChromeClient对象
        mNewsWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen requests from page video are routed to showCustomView and
                // hideCustomView below.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress", "" + newProgress);
                // Progress 100 shows the page; any other value puts the loading overlay back, so
                // each new navigation shows it again.
                if (newProgress == 100) {
                    mLoading.setStatus(LoadingLayout.Success);
                } else {
                    mLoading.setStatus(LoadingLayout.Loading);

                }

            }
        });
        // initData is empty in this class.
        initData();
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // 如果view已经存在，则隐藏
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The custom view goes into mNewsDetailsLayout while the WebView, title bar, loading
        // layout and bottom bar are hidden. Forcing landscape triggers the orientation branch in
        // onConfigurationChanged when that change is delivered here.
        mCustomView = view;
        mNewsDetailsLayout.addView(mCustomView);
        customViewCallback = callback;
        mNewsWebView.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        // 设置全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void hideCustomView() {
        // The page views are made visible before the null check, so calling this without a custom
        // view still restores them, including a newsLayout that initStatus had hidden.
        mNewsWebView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        newsLayout.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }

        // 退出全屏
        mCustomView.setVisibility(View.GONE);
        mNewsDetailsLayout.removeView(mCustomView);
        // The callback fires before mCustomView is cleared, and clearing it is what lets
        // showCustomView accept a later request.
        customViewCallback.onCustomViewHidden();
        mCustomView = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Portrait removes FLAG_FULLSCREEN and sets FLAG_FORCE_NOT_FULLSCREEN, landscape does the
        // reverse, and any other orientation leaves the window flags unchanged.
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    private void addImageListner() {
        Log.i("图片地址", "点击事件");
        // Runs as a javascript: URL in the current page. For each img inside an element of class
        // "content" it reports the src through readImageUrl and sets an onclick that calls
        // openImage with that src; images outside such elements are skipped.
        mNewsWebView.loadUrl("javascript:(function(){" +
                "var objs =document.querySelectorAll(\".content img\");" +
                "for(var i=0;i<objs.length;i++)  " +
                "{window.android.readImageUrl(objs[i].src);   " +
                "objs[i].onclick=function()   " +
                "{   " +
                "window.android.openImage(this.src);    " +
                "}  " +
                "}" +
                "})()");
    }

    // 注入js函数监听
    class JavascriptInterface {
        /**
         * The activity passed in initViews, used to start the activities below. Bridge methods are
         * invoked from the WebView's JavaScript thread, not the main thread.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            // Appends without checking duplicates; openImage removes them when an image is tapped.
            listimg.add(img);
        }

        /**
         * 根据传入的新闻参数打开对应的详情页
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String args) {
            // The argument is comma-separated as id, type, htmlPath or urlPath, imagePath, title,
            // isComment. Type "1" needs only three parts; every other type needs six, or the array
            // access throws. For example "7,2,a.html,p.jpg,T,1" opens NewsDetailsActivity with
            // newsType 2, urlPath a.html, imagePath p.jpg, title T and isComment 1. A value
            // containing a comma shifts every later field, and a non-numeric type or isComment
            // throws NumberFormatException.
            Log.e("新闻参数", args);
            String[] split = args.split(",");
            if (split[1].equals("1")) {
                Intent intent = new Intent(context, NewsImageActivity.class);
                intent.putExtra("id", split[0]);
                intent.putExtra("htmlPath", split[2]);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsType", Integer.parseInt(split[1]));
                intent.putExtra("urlPath", split[2]);
                intent.putExtra("title", split[4]);
                intent.putExtra("imagePath", split[3]);
                intent.putExtra("id", split[0]);
                intent.putExtra("isComment",Integer.parseInt(split[5]));
                context.startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void jsCallAndroidComment(final String args) {
            // Only logs the arguments it receives.
            Log.e("评论参数", args);
            String[] split = args.split(",");
        }

        @android.webkit.JavascriptInterface
        public void followInteractive(final String str) {
            // Without a stored userID it opens LoginActivity with postDetails 1; with one it does
            // nothing.
            String userID = AppSharePreferenceMgr.get(context, "userID", "").toString();
            if (TextUtils.isEmpty(userID)) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("postDetails", 1);
                context.startActivity(intent);
            }
        }

        //多张图片
        @android.webkit.JavascriptInterface
        public void openImage(String clickImg) {
            int i = 0;
            // Works on a de-duplicated copy that keeps first-occurrence order and falls back to
            // index 0 when the tapped source is not found. For example, listimg [a, b, a, c]
            // becomes [a, b, c], and tapping c gives index 2.
            ArrayList<String> listimgs = removeDuplicate(listimg);
            for (String url : listimgs) {
                if (url.equals(clickImg)) {
                    i = listimgs.indexOf(clickImg);
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // ShowImageActivity receives the list and start index inside a Bundle stored under the
            // extra key "bundle".
            bundle.putStringArrayList("list_image", listimgs);
            bundle.putInt("index", i);
            Log.i("图片地址", listimgs.toString() + "=====" + i + listimgs.size());
            intent.putExtra("bundle", bundle);
            intent.setClass(context, ShowImageActivity.class);
            context.startActivity(intent);

        }
    }

    @OnClick({R.id.menu_back, R.id.menu_edit, R.id.comment_pen,R.id.news_collection, R.id.news_like, R.id.news_share})
    public void onViewClicked(View view) {
        // Back records a "leave" event, using the logged-in or logged-out payload from BuriedPoint
        // with the id, newsType and urlPath extras, then exits by the AdvertType rule. Edit opens
        // the post editor URL for this id. The other four buttons go through isDelete(int).
        switch (view.getId()) {
            case R.id.menu_back:
                //退出页面
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.login(this,
                            getIntent().getStringExtra("id"),
                            getIntent().getIntExtra("newsType",-1),
                            getIntent().getStringExtra("urlPath")), true);
                } else {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.noLogin(this,
                            getIntent().getStringExtra("id"),
                            getIntent().getIntExtra("newsType",-1),
                            getIntent().getStringExtra("urlPath")), true);
                }
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }


                break;
            case R.id.menu_edit:
                Intent intente = new Intent(this, DraftDetailsActivity.class);
                intente.putExtra("title", "贴吧");
                intente.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "addPostBar?id=" + getIntent().getStringExtra("id"));
                startActivity(intente);
                break;
            case R.id.comment_pen:
                isDelete(1);
                break;
            case R.id.news_collection://是否收藏
                // The collect and like buttons are disabled before the request chain so repeated
                // taps cannot send overlapping toggles. They are enabled again by the login
                // branch, by an error reply, or by isDisplay and isNewsLike.
                mNewsCollection.setClickable(false);
                isDelete(2);

                break;
            case R.id.news_share://分享
                isDelete(3);

                break;
            case R.id.news_like://是否点赞
                mNewsLike.setClickable(false);
                isDelete(4);
                break;
            default:
                break;
        }
    }
    private void isDelete(int type){
        // Passes the button code straight to deleteOnClick; unlike the no-argument isDelete it
        // makes no server call.
        deleteOnClick(type);
    }
    /**
     * Codes: 1 comment, 2 collect, 3 share, 4 like. Comment, collect and like send a logged-out
     * user to LoginActivity, and collect and like then re-enable their button.
     */
    private void deleteOnClick(final int selectType) {
        switch (selectType) {
            case 1:
                //评论
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                    mFirstDialog = new FirstDialog();
                    mFirstDialog.show(getSupportFragmentManager(), "dialog");
                    mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
                        @Override
                        public void sendComment(String commentContent) {
                           // Records a "comment" event with the page URL and the text. The empty
                           // reply and root ids passed to addComment make it a top-level comment,
                           // and the dialog is released after sending.
                           ArrayMap<String,String> properties = new ArrayMap<String,String>();
                            properties.put("targetURL",getIntent().getStringExtra("urlPath"));
                           properties.put("comment",commentContent);
                            SHWAnalytics.recordEvent("comment",properties, true);
                            addComment(commentContent, "", "", "");
                            mFirstDialog.dismiss();
                            mFirstDialog = null;
                        }
                    });
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                }
                break;
            case 2:
                //收藏
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                    // The collect request only starts after getUserInfo's reply, which sets
                    // userStatus and then calls addCollection.
                    getUserInfo(2);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                    mNewsCollection.setClickable(true);
                }
                break;
            case 3:
                //分享
                SHWAnalytics.recordEvent("forward", true);
                if(getIntent().getIntExtra("newsType",-1) == 3 || getIntent().getIntExtra("newsType",-1) == 6){

                    openShareDialog(getIntent().getStringExtra("urlPath"),
                            getIntent().getStringExtra("title"),
                            "今日石嘴山",MyApplication.IMAGEPATH+getIntent().getStringExtra("imagePath"));
                }else{
                    openShareDialog(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&type=1",
                            getIntent().getStringExtra("title"),
                            "今日石嘴山",MyApplication.IMAGEPATH+getIntent().getStringExtra("imagePath"));
                }


                Log.i("文章新闻分享", MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&type=1" + "===" + getIntent().getStringExtra("title") + "==" + MyApplication.IMAGEPATH + getIntent().getStringExtra("imagePath"));
               
                break;
            case 4:
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                    getUserInfo(4);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                    mNewsLike.setClickable(true);
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(final int type) {
        // Posts the stored userID. Flag 0 clears userStatus, and any other Flag stores ErrMsg as
        // text, which becomes "null" when ErrMsg is absent.
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());

        HttpRequest.post(TodayConfig.GETMANAGER, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            if (responseBody != null) {
                                String jsonString = new String(responseBody);
                                Log.i("用户信息", ToolsUtils.parseXMLWithPull(jsonString));
                                JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                if ((Integer) jsonObject.opt("Flag") == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("MsgData");
                                    userStatus = "";
                                } else {
                                    userStatus = jsonObject.opt("ErrMsg") + "";
                                }
                                // Dispatch happens after userStatus is set, so addCollection and
                                // addLike see this reply's result. On a request failure or a parse
                                // error neither is called.
                                if (type == 2) {
                                    addCollection();//收藏
                                } else if (type == 4) {
                                    addLike();//点赞
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }

                });
    }


    private void openShareDialog(final String url, final String title, final String content, final String path) {
        // ShareDialog reports the picked target as 1 to 5, each mapped to one SHARE_MEDIA constant
        // with the same url, title, content and image; any other value shares nothing.
        new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int type) {
                switch (type) {
                    case 1:
                        ShareUtils.shareWeb(PostDetailsActivity.this, url, title,
                                content, path,
                                R.mipmap.log, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(PostDetailsActivity.this, url, title,
                                content, path,
                                R.mipmap.log, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(PostDetailsActivity.this, url, title,
                                content, path,
                                R.mipmap.log, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(PostDetailsActivity.this, url, title,
                                content, path,
                                R.mipmap.log, SHARE_MEDIA.QZONE);
                        break;
                    case 5:
                        ShareUtils.shareWeb(PostDetailsActivity.this, url, title,
                                content, path,
                                R.mipmap.log, SHARE_MEDIA.SINA);
                        break;

                }

            }
        }).show();
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 on each call, so the system font-size setting does not scale
        // this screen's native text; the page text is sized by the text_size parameter instead.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            //非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 点击收藏按钮
     */
    private void addCollection() {


        // A non-empty userStatus from getUserInfo is shown and no request is sent.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            params.put("collectionId", getIntent().getStringExtra("id"));
            params.put("resType", getIntent().getIntExtra("type", 0));
            // The current state is sent as collectionType for the server to toggle. For example,
            // isCollection 0 brings back the collect-success message, which sets isCollection to 1
            // and shows the collection_no icon; the cancel message sets it back to 0.
            params.put("collectionType", isCollection);
            HttpRequest.post(TodayConfig.ADDCOLLECTION, params,
                    new HttpRequest.HttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                if (responseBody != null) {
                                    String jsonString = new String(responseBody);
                                    Log.i("添加收藏", ToolsUtils.parseXMLWithPull(jsonString));
                                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                    if ((Integer) jsonObject.opt("Flag") == 0) {
                                        if (jsonObject.opt("MsgData").equals("收藏成功")) {
                                            isCollection = 1;
                                            isDisplay();
                                            Toast.makeText(PostDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                        } else if (jsonObject.opt("MsgData").equals("取消收藏成功")) {
                                            isCollection = 0;
                                            isDisplay();
                                            Toast.makeText(PostDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(PostDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                        mNewsCollection.setClickable(true);
                                    }

                                    // Called again after every parsed reply, so the icon is
                                    // redrawn from isCollection and the button re-enabled,
                                    // whatever the Flag.
                                    isDisplay();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }

                    });
        }
    }

    private void isDisplay() {
        // Draws collection_no for state 1 and collection_news otherwise, and re-enables the button
        // in both cases.
        if (isCollection == 1) {
            mNewsCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_no), null, null, null);
            mNewsCollection.setCompoundDrawablePadding(10);
            mNewsCollection.setClickable(true);
        } else {
            mNewsCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_news), null, null, null);
            mNewsCollection.setCompoundDrawablePadding(10);
            mNewsCollection.setClickable(true);
        }
    }

    /**
     * 点击点赞按钮
     */
    private void addLike() {

        // Mirrors addCollection for likes: the current isLike goes out as FabulousType, and the
        // like or cancel-like success message sets isLike to 1 or 0.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            params.put("FabulousId", getIntent().getStringExtra("id"));
            params.put("resType", getIntent().getIntExtra("type", 0));
            params.put("FabulousType", isLike);
            HttpRequest.post(TodayConfig.ADDLIKE, params,
                    new HttpRequest.HttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                if (responseBody != null) {
                                    String jsonString = new String(responseBody);
                                    Log.i("添加点赞", ToolsUtils.parseXMLWithPull(jsonString));
                                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                    if ((Integer) jsonObject.opt("Flag") == 0) {
                                        if (jsonObject.opt("MsgData").equals("点赞成功")) {
                                            isLike = 1;
                                            isNewsLike();
                                            Toast.makeText(PostDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                        } else if (jsonObject.opt("MsgData").equals("取消点赞成功")) {
                                            isLike = 0;
                                            isNewsLike();
                                            Toast.makeText(PostDetailsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(PostDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                        mNewsLike.setClickable(true);
                                    }

                                    // Redraws the like icon and re-enables the button after every
                                    // parsed reply.
                                    isNewsLike();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }

                    });
        }
    }

    private void isNewsLike() {

        // Draws like_no for state 1 and like_news otherwise, and re-enables the button in both
        // cases.
        if (isLike == 1) {
            mNewsLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_no), null, null, null);
            mNewsLike.setCompoundDrawablePadding(10);
            mNewsLike.setClickable(true);
        } else {
            mNewsLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_news), null, null, null);
            mNewsLike.setCompoundDrawablePadding(10);
            mNewsLike.setClickable(true);
        }
    }

    /**
     * 提交评论
     */

    private void addCommentList(String commentContent, String answercommentID, String answerUserID, String rootID) {
        // Builds the same CmtModel request as addComment: the comment fields go into a map
        // serialized by Gson, sent next to the "type" extra.
        String idd = getIntent().getStringExtra("id");
        String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
        RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", userID);
        map.put("CmtContent", commentContent);
        map.put("RelativeID", idd);
        map.put("AnswerCmtID", answercommentID);
        map.put("AnswerCmtUserID", answerUserID);
        map.put("AnswerCount", "0");
        map.put("ZanCount", "0");
        map.put("CaiCount", "0");
        map.put("SiteID", TodayConfig.SITEID);
        map.put("PicPath", "");
        map.put("RootID", rootID);
        Log.i("替换", map.toString());
        Gson gson = new Gson();
        String s = gson.toJson(map);
        Log.i("替换2", s);
        params.put("CmtModel", s);
        params.put("type", getIntent().getIntExtra("type", 0));
        HttpRequest.post(TodayConfig.ADDCOMMENT, params,
                new HttpRequest.HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null) {
                            try {
                                String jsonString = new String(responseBody);
                                JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                Log.i("添加评论", ToolsUtils.parseXMLWithPull(jsonString));
                                if ((Integer) jsonObject.opt("Flag") == 0) {
                                    Toast.makeText(PostDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PostDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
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

    /**
      * 添加评论
      *
      * @param commentContent 评论内容
      * @param answercommentID 回复人评论id
      * @param answerUserID 回复人ID
      * @param rootID 根评论ID(回复人一级评论ID)
      */
     private void addComment(String commentContent, String answercommentID, String answerUserID, String rootID) {
         // The comment model starts with zero reply, up and down counts, the configured site id
         // and no picture. Empty answer and root ids make a top-level comment; otherwise it is a
         // reply to the given comment under the given root.
         String idd = getIntent().getStringExtra("id");
         String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
         RequestParams params = new RequestParams();
         HashMap<String, String> map = new HashMap<>();
         map.put("UserID", userID);
         map.put("CmtContent", commentContent);
         map.put("RelativeID", idd);
         map.put("AnswerCmtID", answercommentID);
         map.put("AnswerCmtUserID", answerUserID);
         map.put("AnswerCount", "0");
         map.put("ZanCount", "0");
         map.put("CaiCount", "0");
         map.put("SiteID", TodayConfig.SITEID);
         map.put("PicPath", "");
         map.put("RootID", rootID);
         Log.i("替换", map.toString());
         Gson gson = new Gson();
         String s = gson.toJson(map);
         Log.i("替换2", s);
         params.put("CmtModel", s);
         params.put("type", getIntent().getIntExtra("type", 0));
         HttpRequest.post(TodayConfig.ADDCOMMENT, params,
                 new HttpRequest.HttpResponseHandler() {

                     @Override
                     public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                         if (responseBody != null) {
                             try {
                                 String jsonString = new String(responseBody);
                                 JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(jsonString));
                                 Log.i("添加评论", ToolsUtils.parseXMLWithPull(jsonString));
                                 // Flag 0 shows a success toast, any other Flag shows the server's
                                 // ErrMsg, and a request failure shows nothing.
                                 if ((Integer) jsonObject.opt("Flag") == 0) {
                                     Toast.makeText(PostDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                 } else {
                                     Toast.makeText(PostDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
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
    protected void onPause() {
        super.onPause();
        // Pauses the WebView to match onResume, and ends the analytics page before pausing the
        // collector, the reverse of the order in onResume.
        mNewsWebView.onPause();
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(this);
    }

    /**
     * Keeps the first occurrence of each string in its original order and returns a new list,
     * leaving the argument unchanged. Each contains check scans the result so far, so the time
     * grows with the square of the length; an empty list gives an empty list.
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        ArrayList<String> listTemp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after super.onDestroy, and undoes the EventBus registration made in
        // onCreate.
        mNewsWebView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // A back press while a custom view is showing only leaves fullscreen and keeps the page.
        // Otherwise the page exits by the AdvertType rule. Returning true consumes the back key,
        // and every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCustomView != null) {
                hideCustomView();
            }else{
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Log.i("新闻返回", "返回2");
                }else{
                    finish();
                    Log.i("新闻返回", "返回3");
                }

            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so a share started from openShareDialog can receive
        // its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
