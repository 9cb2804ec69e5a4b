/*
 * Shows one news article in a WebView and wraps it with comment, collect, like, share,
 * image-viewer and read-aloud controls, all keyed by the "id", "urlPath", "newsType", "title",
 * "imagePath", "isComment" and "AdvertType" extras of the launching Intent. onCreate starts
 * several independent HTTP posts whose callbacks each update their own views, in whatever order
 * the replies arrive; every reply is XML whose payload ToolsUtils unwraps, and most payloads are
 * then read as JSON with a "Flag" field. Collect, like, share and comment taps all first re-ask
 * the server whether the resource is deleted through isDelete(int), which stores the answer in
 * isDet and then branches in deleteOnClick; collect and like also pass through getUserInfo before
 * the toggle request is sent. Script injected into the page reports image URLs and taps back
 * through the inner JavascriptInterface bridge, and a SpeechSynthesizer reads the article text
 * aloud under the isOpen and isPlay flags.
 */
package com.galvovex.shizuishan.ui.news;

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
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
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
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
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

/**
 * 新闻详情
 */
public class NewsDetailsActivity extends BaseActivity {
    /**
     * Used as the log tag and as the page name passed to FlowerCollector.onPageStart.
     */
    private static final String TAG = "NewsDetailsActivity";
    @BindView(R.id.news_webView)
    WebView mNewsWebView;
    /**
     * Its left drawable shows the collected state (collection_no when isCollection is 1,
     * collection_news when 0); clicks are switched off while a collect request is pending and
     * switched back on by isDisplay, by the error-message path or by the login redirect.
     */
    @BindView(R.id.news_collection)
    DrawableTextView mNewsCollection;
    /**
     * Mirrors mNewsCollection for likes: like_no when isLike is 1, like_news when 0, with the same
     * disable-until-reply handling.
     */
    @BindView(R.id.news_like)
    DrawableTextView mNewsLike;
    /**
     * Moves between No_Network, Loading, Success and Error; Success is set on page finish and on
     * every loaded resource, Error on a reported load error, and the reload listener set in
     * onCreate is what retries.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    //评论数
    @BindView(R.id.comment_number)
    TextView mCommentNumber;
    /**
     * Placeholder view that is passed both to NotchModelUtils and to ImmersionBar as the status
     * bar area.
     */
    @BindView(R.id.status_view)
    View mStatusView;
    /**
     * Hidden while a fullscreen video view is shown and restored by hideCustomView.
     */
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    /**
     * Parent into which showCustomView adds the fullscreen video view and from which
     * hideCustomView removes it.
     */
    @BindView(R.id.news_details_layout)
    LinearLayout mNewsDetailsLayout;
    /**
     * Hidden and restored together with the WebView, the title bar and the loading layout during
     * fullscreen video.
     */
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    /**
     * 1 when the server reports the article as collected, 0 otherwise; it is sent as
     * collectionType in addCollection and updated from the reply text.
     */
    private int isCollection;
    /**
     * Same meaning as isCollection for likes; sent as FabulousType in addLike.
     */
    private int isLike;
    private FirstDialog mFirstDialog;
    //存放图片集合
    private ArrayList<String> listimg;
    /**
     * Non-null exactly while a fullscreen view from the WebChromeClient is attached; the back key
     * and onBackPressed check it to leave fullscreen.
     */
    private View mCustomView;
    /**
     * Callback from the same onShowCustomView call as mCustomView; hideCustomView must call it so
     * the WebView leaves its fullscreen state.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by getUserInfo: an empty string lets addCollection and addLike send their request, any
     * other text is shown as a toast instead.
     */
    private String userStatus;
    /**
     * Text form of MsgData from the last isDelete(int) reply; only the exact value "true" is
     * treated as deleted, and a reply whose Flag is not 0 leaves the previous value in place.
     */
    private String isDet;
    @BindView(R.id.news_radio)
    ImageView mNewsRadio;
    @BindView(R.id.news_radio_btn)
    ImageView mNewsRadioBtn;
    @BindView(R.id.news_radio_image)
    ImageView mNewsRadioImage;
    @BindView(R.id.news_radio_title)
    TextView mNewsRadioTitle;
    @BindView(R.id.news_radio_layout)
    LinearLayout mNewsRadioLayout;
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 引擎类型
    private String mEngineType = "cloud";
    // 默认发音人
    private String voicer = "xiaoyan";
    /**
     * Article text handed to startSpeaking; getNewsContent fills it only for a newsType 0 article
     * with a url and non-empty NContentText, otherwise it stays null and the radio button is
     * hidden.
     */
    private String nContentText;

    // 缓冲进度
    private int mPercentForBuffering = 0;
    // 播放进度
    private int mPercentForPlaying = 0;
    /**
     * True while speech is playing or has not been paused; the play/pause button flips it, and
     * every path that stops the synthesizer resets it to true.
     */
    private boolean isPlay = true;
    /**
     * True while the read-aloud panel is closed; a news_radio tap opens the panel and starts
     * speaking when it is true, and stops everything when it is false.
     */
    private boolean isOpen = true;

    /**
     * The order matters: the layout and view binding come first because every later call reads
     * bound views, and the synthesizer is created before any tap can use it. The HTTP calls that
     * follow run asynchronously, so their callbacks may land in any order, even after the page has
     * loaded.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        // Runs after binding because it receives the bound status view.
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "");
        // Registration receives sticky Integer events as well, so a value posted before this
        // screen opened is delivered right away; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //1.创建 SpeechSynthesizer 对象, 第二个参数：本地合成时传 InitListener
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        //语音播报所需新闻数据（用于查询詳情内容）
        getNewsContent();
        //埋点
        getPoint();
        //判断资源是否删除
        isDelete();
        //用户是否收藏/点赞
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
            // Collect and like state are only asked for when a user ID is stored; otherwise both
            // fields stay 0 and the icons keep their layout defaults.
            initCollection();
            initLike();
        }
        //获取评论数
        getCommentNumber();
        //记录阅读
        initReads();
        //初始化页面
        if (NetworkUtil.isConnected(this)) {
            // Without a connection the page is not loaded at all; the reload listener below is the
            // only path that calls initViews again.
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        //注册重新加载
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Network is checked again at retry time, so a tap while still offline only shows
                // the toast and keeps No_Network.
                if (NetworkUtil.isConnected(NewsDetailsActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(NewsDetailsActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Log.i("测试", getIntent().getStringExtra("id"));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar placeholder red through ImmersionBar after the base setup has
        // run.
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * 获取新闻数据
     */
    private void getNewsContent() {
        // Asks GETNEWSBYID for this article only to find the text to read aloud. A Flag 0 reply
        // with newsType 0, a url and non-empty NContentText keeps that text; newsType 0 with an
        // empty text, or any other newsType, hides the radio button. For example newsType 3 hides
        // it whatever the text holds.
        RequestParams temp_params = new RequestParams();
        temp_params.put("id", getIntent().getStringExtra("id"));

        HttpRequest.post(TodayConfig.GETNEWSBYID, temp_params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        /*
                         * 解析内容
                         * */
                        Log.i("新闻地址", ToolsUtils.parseXMLWithPull(s));
                        // A Flag that is not an Integer throws a ClassCastException, which the
                        // catch below swallows, leaving the radio button visible and nContentText
                        // null.
                        int temp_msg = (int) (jsonObject.get("Flag"));
                        if (temp_msg == 0) {
                            JSONObject msgData = jsonObject.getJSONObject("MsgData");
                            JSONObject listJson = msgData.getJSONObject("ListJson");
                            int newsType = listJson.getInt("newsType");
                            // Appending "" turns a null into "null", and getString throws when
                            // "url" is absent, which also ends in the catch.
                            if (newsType == 0 && !TextUtils.isEmpty(listJson.getString("url") + "")) {
                                if (listJson.getString("NContentText").length() > 0) {
                                    nContentText = listJson.getString("NContentText");
                                } else {
                                    mNewsRadio.setVisibility(View.GONE);
                                }
                            } else {
                                mNewsRadio.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so the radio button keeps its layout visibility while
            // nContentText stays null.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Delivered on the main thread; only the value 103 reloads the page and every other Integer is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer type) {
        if (type == 103) {
            mNewsWebView.reload();
        }
    }

    //生命周期
    @Override
    protected void onResume() {
        // The comment count is fetched again on every resume, so the badge picks up comments
        // written on other screens.
        super.onResume();
        mNewsWebView.onResume();
        //获取评论数量
        getCommentNumber();
        //统计
        FlowerCollector.onResume(this);
        FlowerCollector.onPageStart(TAG);
    }

    //回退处理
    @Override
    public void onBackPressed() {
        // The base handling runs first and the fullscreen view is only taken down when one is
        // attached.
        super.onBackPressed();
        if (mCustomView != null) {
            hideCustomView();
        }
    }

    /**
     * 设置进入上报事件
     */
    private void getPoint() {
        // Records a "comeIn" event whose properties come from BuriedPoint.login or
        // BuriedPoint.noLogin, chosen by whether a user ID is stored; a missing newsType extra is
        // passed as -1.
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
            SHWAnalytics.recordEvent(
                    "comeIn",
                    BuriedPoint.login(NewsDetailsActivity.this,
                            getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                    ),
                    true
            );
        } else {
            SHWAnalytics.recordEvent(
                    "comeIn",
                    BuriedPoint.noLogin(NewsDetailsActivity.this,
                            getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                    ),
                    true
            );
        }
    }

    /**
     * 获取评论数
     */
    private void getCommentNumber() {
        // The unwrapped payload is the count as text. "0" hides the badge; otherwise the badge is
        // shown and capped, so "42" shows 42 and "1500" shows "999+". A non-numeric payload makes
        // parseInt throw after the badge is already visible, leaving its old text. Called from
        // onCreate, onResume and after a comment is added.
        RequestParams params = new RequestParams();
        params.put("NewsID", getIntent().getStringExtra("id"));
        //获取评论人数
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        Log.i("评论数", s);
                        String number = ToolsUtils.parseXMLWithPull(s);
                        if (!number.equals("0")) {
                            mCommentNumber.setVisibility(View.VISIBLE);
                            if (Integer.parseInt(number) > 999) {
                                mCommentNumber.setText("999+");
                            } else {
                                mCommentNumber.setText(number);
                            }
                        } else {
                            mCommentNumber.setVisibility(View.GONE);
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
     * 判断资源是否删除
     */
    private void isDelete() {
        // Runs once at start-up. Only a Flag 0 reply whose MsgData reads "true" closes the screen;
        // when the article was opened with AdvertType 1, MainActivity is started first so the user
        // lands on the main screen. Any other reply, a parse error or a failure leaves the page
        // open.
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(s));
                        if ((int) (jsonObject.get("Flag")) == 0) {
                            if (("" + jsonObject.get("MsgData")).equals("true")) {
                                showShortToast("该资源已删除");
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    //跳转主界面方法
                                    Intent intent = new Intent(NewsDetailsActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Log.i("新闻返回", "返回2");
                                } else {
                                    finish();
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 记录阅读量
     */
    private void initReads() {
        // Records one read of this article through TodayConfig, passing 0 as the resource type
        // argument.
        TodayConfig.insertRead(this, getIntent().getStringExtra("id").toString(), 0);
    }

    /**
     * 用户是否收藏本新闻
     */
    private void initCollection() {
        // parseXMLWithPullB gives "true" or "false"; "true" sets isCollection to 1 with the
        // collection_no icon and "false" sets 0 with collection_news, which is the same mapping
        // isDisplay uses. Any other text changes nothing.
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("collectionId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISCOLLECTION, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        Log.i("是否收藏", ToolsUtils.parseXMLWithPullB(s));
                        if (ToolsUtils.parseXMLWithPullB(s).equals("false")) {
                            isCollection = 0;
                            mNewsCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_news), null, null, null);
                            mNewsCollection.setCompoundDrawablePadding(10);
                        } else if (ToolsUtils.parseXMLWithPullB(s).equals("true")) {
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

    //判断是否点赞
    private void initLike() {
        // Same check for likes against ISLIKE, with "true" giving isLike 1 and the like_no icon,
        // matching isNewsLike.
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("FabulousId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISLIKE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        Log.i("是否点赞", ToolsUtils.parseXMLWithPullB(s));
                        if (ToolsUtils.parseXMLWithPullB(s).equals("false")) {
                            isLike = 0;
                            mNewsLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_news), null, null, null);
                            mNewsLike.setCompoundDrawablePadding(10);

                        } else if (ToolsUtils.parseXMLWithPullB(s).equals("true")) {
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

    @Override
    protected void initViews() {
        // Recreated on each load or retry so image URLs from an earlier attempt are dropped.
        listimg = new ArrayList<>();
        //得到webView设置
        mNewsWebView.getSettings().setJavaScriptEnabled(true);
        mNewsWebView.getSettings().setBuiltInZoomControls(false);
        //支持viewport
        mNewsWebView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕大小
        mNewsWebView.getSettings().setLoadWithOverviewMode(true);
        mNewsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mNewsWebView.getSettings().setDomStorageEnabled(true);//开启 DOM storage 功能
        mNewsWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //访问数据库
        mNewsWebView.getSettings().setDatabaseEnabled(true);
        //保存路径
        String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        //设置H5的缓存路径
        mNewsWebView.getSettings().setAppCachePath(appCachePath);
        // The app cache is enabled with a private directory, but the LOAD_NO_CACHE mode and
        // clearCache below mean each visit fetches the page from the network again.
        mNewsWebView.getSettings().setAppCacheEnabled(true);
        mNewsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据
        mNewsWebView.getSettings().setAllowFileAccess(true);
        // Passing true also deletes cached files on disk, not only the in-memory cache.
        mNewsWebView.clearCache(true);
        //获取新闻字体大小
        int size = (int) AppSharePreferenceMgr.get(this, "text_size", -1);
        //webView 加载
        mNewsWebView.setWebViewClient(new WebViewClient() {
            // http or https links on the same host as MyApplication.IMAGEPATH or as the urlPath
            // extra stay inside this WebView (loaded here, returning false); any other link, such
            // as another host or a non-http scheme, goes to an ACTION_VIEW intent and returns
            // true. If building or starting that intent throws, for example when no app handles
            // it, the result of the default implementation is returned instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean b = true;
                try {
                    if ((url.startsWith("http:") || url.startsWith("https:")) && (ToolsUtils.sameHost(url, MyApplication.IMAGEPATH)
                            || ToolsUtils.sameHost(url, getIntent().getStringExtra("urlPath")))) {
                        view.loadUrl(url);
                        b = false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        b = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    b = super.shouldOverrideUrlLoading(view, url);
                }
                return b;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are held back while the page starts loading and released in
                // onPageFinished and onLoadResource.
                mNewsWebView.getSettings().setBlockNetworkImage(true);
                Log.i("图片地址", "开始事件");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks loading done, releases images, turns automatic image loading on if it was
                // off, and then injects the image script once the DOM exists.
                super.onPageFinished(view, url);
                mLoading.setStatus(LoadingLayout.Success);
                mNewsWebView.getSettings().setBlockNetworkImage(false);
                if (!mNewsWebView.getSettings().getLoadsImagesAutomatically()) {
                    mNewsWebView.getSettings().setBlockNetworkImage(false);
                    mNewsWebView.getSettings().setLoadsImagesAutomatically(true);

                }
                Log.i("图片地址", "完成事件");
                addImageListner();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource the page loads, so the status, the image unblocking and
                // the script injection repeat many times per page, and every run adds all matching
                // image URLs to listimg again.
                super.onLoadResource(view, url);
                Log.i("图片地址", "重定向事件");
                mLoading.setStatus(LoadingLayout.Success);
                mNewsWebView.getSettings().setBlockNetworkImage(false);
                if (!mNewsWebView.getSettings().getLoadsImagesAutomatically()) {
                    mNewsWebView.getSettings().setBlockNetworkImage(false);
                    mNewsWebView.getSettings().setLoadsImagesAutomatically(true);

                }
                addImageListner();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error responses only reach the default handler and do not change mLoading.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Setting Error here shows the loading layout's error state, from which the reload
                // listener can retry.
                super.onReceivedError(view, request, error);
                mLoading.setStatus(LoadingLayout.Error);

            }
        });
        //加载新闻URL
        Log.i("新闻详情页面", MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath"));
        // newsType 3 or 6 loads urlPath as a full URL. Other types prefix MyApplication.IMAGEPATH
        // and add query text from the stored "text_size" value: -1 (the default when nothing is
        // stored) adds only "&type=0", while 0, 1 and 2 add "&size=16", "&size=18" or "&size=20"
        // before it. For example a stored 1 loads IMAGEPATH + urlPath + "&size=18&type=0". Any
        // other stored value matches no branch and nothing is loaded.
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
        /**
         * 与js交互  JavaScriptInterface名字要与js里面保持一致
         */
        mNewsWebView.addJavascriptInterface(new JavascriptInterface(NewsDetailsActivity.this), "android");

        //全屏显示播放视频
        mNewsWebView.setWebChromeClient(new WebChromeClient() {
            // HTML5 video asking for fullscreen goes to showCustomView, and leaving fullscreen
            // goes to hideCustomView.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // initData has an empty body in this class, so the call does nothing here.
        initData();
    }

    // 显示自定义View
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // 如果自定义View已经存在, 则隐藏自定义View
        if (mCustomView != null) {
            // Only one fullscreen view is kept at a time: a second request is ended at once
            // through its own callback and nothing else changes.
            callback.onCustomViewHidden();
            return;
        }
        // 添加自定义View
        mCustomView = view;
        // The fullscreen view is added to the outer layout before the page, title, loading layout
        // and bottom bar are hidden, so it ends up the only visible child among them.
        mNewsDetailsLayout.addView(mCustomView);
        // 存储CustomViewCallback
        customViewCallback = callback;
        // 隐藏原来的View
        mNewsWebView.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        // 横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }

    // 隐藏自定义View
    private void hideCustomView() {
        // Visibility is restored even when no fullscreen view is attached; removal, the callback
        // and the return to portrait happen only when one is.
        mNewsWebView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        newsLayout.setVisibility(View.VISIBLE);
        // The callback must be called after removal so the WebView knows fullscreen has ended, and
        // clearing mCustomView lets the back key close the screen again.
        if (mCustomView != null) {
            // 隐藏自定义View
            mCustomView.setVisibility(View.GONE);
            // 移除自定义View上的WebView
            mNewsDetailsLayout.removeView(mCustomView);
            // 通知WebChromeClient
            customViewCallback.onCustomViewHidden();
            // 置空
            mCustomView = null;
            // 竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pairs with the orientation requests in showCustomView and hideCustomView: landscape
        // makes the window fullscreen and portrait takes the fullscreen flag off again.
        switch (newConfig.orientation) {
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

    /**
     * 监听图片
     */
    private void addImageListner() {
        // Injects a script that, for each img inside an element with class "content", reports its
        // src to readImageUrl and sets a click handler that calls openImage with the same src. It
        // depends on JavaScript being on and on the bridge being registered under the name
        // "android"; each run reports every image again.
        Log.i("图片地址", "点击事件");
        mNewsWebView.loadUrl("javascript:(function(){" +
                "var objs =document.querySelectorAll(\".content img\");" +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "window.android.readImageUrl(objs[i].src);"
                + "   objs[i].onclick=function()   " +
                "{   " +
                "window.android.openImage(this.src);   " +
                " }  " +
                "}" +
                "})()");
    }

    /**
     * Bridge exposed to page script as window.android. It is a non-static inner class, so its
     * methods reach listimg on the activity; WebView calls them on its own background thread, not
     * on the UI thread.
     */
    class JavascriptInterface {
        /**
         * Activity that started the WebView, used to build and start every Intent the bridge
         * sends.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //读取js中的图片链接
        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            // Appends without any check, so repeated injections leave duplicates for openImage to
            // remove.
            listimg.add(img);
        }

        // 根据H5传递的参数跳转图集或新闻详情
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String type) {
            // Expects comma-separated fields: id, type, path, imagePath, title, isComment. Type
            // "1" opens NewsImageActivity with the id and the path as "htmlPath" (three fields
            // needed); any other type opens another NewsDetailsActivity with all six, parsing type
            // and isComment as integers. For example "42,0,p,i,t,0" opens article 42 with newsType
            // 0 and isComment 0; a title holding a comma shifts the fields after it.
            Log.e("新闻参数", type);
            String[] typeArr = type.split(",");
            if (typeArr[1].equals("1")) {
                Intent intent = new Intent(context, NewsImageActivity.class);
                intent.putExtra("id", typeArr[0]);
                intent.putExtra("htmlPath", typeArr[2]);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsType", Integer.parseInt(typeArr[1]));
                intent.putExtra("urlPath", typeArr[2]);
                intent.putExtra("title", typeArr[4]);
                intent.putExtra("imagePath", typeArr[3]);
                intent.putExtra("id", typeArr[0]);
                intent.putExtra("isComment", Integer.parseInt(typeArr[5]));
                context.startActivity(intent);
            }
        }

        /**
         * Page calls to this method are accepted and do nothing.
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidComment(String commentID) {

        }

        @android.webkit.JavascriptInterface
        public void followInteractive(String commentID) {
            // Only acts when no user ID is stored, opening LoginActivity with newsDetails set to
            // 1; for a logged-in user, and whatever commentID holds, nothing happens.
            String userId = AppSharePreferenceMgr.get(context, "userID", "").toString();
            if (TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("newsDetails", 1);
                context.startActivity(intent);
            }
        }

        //点击图片放大查看
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Duplicates are dropped first so the index matches the list the viewer receives. For
            // example listimg [a, b, a, c] becomes [a, b, c] and tapping c gives index 2; an image
            // that was never reported leaves the index at 0.
            int index = 0;
            ArrayList<String> imagelist = removeDuplicate(listimg);
            for (String image : imagelist) {
                if (image.equals(img)) {
                    index = imagelist.indexOf(img);
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", imagelist);
            bundle.putInt("index", index);
            Log.i("图片地址", imagelist.toString() + "=====" + index + imagelist.size());
            intent.putExtra("bundle", bundle);
            intent.setClass(context, ShowImageActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Empty override; initViews calls it after setting up the WebView.
     */
    @Override
    protected void initData() {
    }

    /**
     * Listener passed to every startSpeaking call; the progress callbacks only store percentages
     * and the completion callback resets the read-aloud controls.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        // Stores the synthesis progress in mPercentForBuffering.
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
        }

        // Stores the playback progress in mPercentForPlaying.
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A clean finish does the same reset as the close button: the panel is hidden, the
            // synthesizer is stopped, destroyed and set to null so the next radio tap creates a
            // new one, and both flags and icons return to their idle values. An error only shows
            // its description and leaves the synthesizer and flags as they are.
            if (error == null) {
                Toast.makeText(NewsDetailsActivity.this, "播放完成", Toast.LENGTH_SHORT).show();
                mNewsRadioLayout.setVisibility(View.GONE);
                if (mTts != null) {
                    mTts.stopSpeaking();
                    mTts.destroy();
                    mTts = null;
                }
                mNewsRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_close));
                isOpen = true;
                isPlay = true;
                mNewsRadioBtn.setImageDrawable(getResources().getDrawable(R.drawable.radio_play));
            } else if (error != null) {
                Toast.makeText(NewsDetailsActivity.this, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 当设置tts_data_notify为1时，抛出buf数据
            if (21001 == eventType) {
                // These buffers arrive because setParam turns on audio data callbacks; only the
                // array reference is logged and the bytes are not used.
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    /**
     * 初始化Listener。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-zero code is shown to the user; only 0 counts as success.
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                Toast.makeText(NewsDetailsActivity.this, "初始化失败,错误码：" + code,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick({R.id.menu_back, R.id.news_share, R.id.news_collection, R.id.news_like, R.id.comment_pen, R.id.new_comment, R.id.news_radio, R.id.news_radio_close, R.id.news_radio_btn,})
    public void onViewClicked(View view) {
        // One handler for all bottom and player buttons. Share, collect, like and write-comment do
        // not act directly: each asks isDelete(int) with a type code (3, 2, 4, 1), and
        // deleteOnClick acts once the deletion reply arrives.
        switch (view.getId()) {
            case R.id.menu_back:
                //离开统计
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
                    // Records the same "leave" event as the back key, then leaves the same way:
                    // AdvertType 1 starts MainActivity before finishing.
                    SHWAnalytics.recordEvent(
                            "leave",
                            BuriedPoint.login(NewsDetailsActivity.this,
                                    getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                            ),
                            true
                    );
                } else {
                    SHWAnalytics.recordEvent(
                            "leave",
                            BuriedPoint.noLogin(NewsDetailsActivity.this,
                                    getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                            ),
                            true
                    );
                }
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    //跳转主界面方法
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.news_share: //新闻分享 3:分享
                isDelete(3);
                break;

            case R.id.news_collection: //新闻收藏 2:新闻收藏
                // Stops repeat taps while the deletion check, user check and toggle requests are
                // in flight.
                mNewsCollection.setClickable(false);
                isDelete(2);
                break;

            case R.id.news_like: //新闻点赞 4:点赞
                mNewsLike.setClickable(false);
                isDelete(4);
                break;

            case R.id.comment_pen: //直接评论
                //判断资源是否删除
                isDelete(1);
                break;
            case R.id.new_comment: //查看评论
                // Looks up the comment count first: a non-zero count opens the comment list, zero
                // goes to writing a comment.
                getCommentCount();
                break;

            case R.id.news_radio: // Radio 收听
                // Opening shows the animated icon, the panel with title and cover image, records a
                // "news_radio" event and starts speaking nContentText; isOpen becomes false even
                // when startSpeaking returns an error code. Closing stops and destroys the
                // synthesizer, the same reset as the close button.
                if (isOpen) {
                    Glide.with(this).load(R.drawable.radio_open).into(mNewsRadio);
                    //显示播放布局
                    mNewsRadioLayout.setVisibility(View.VISIBLE);
                    mNewsRadioTitle.setText(getIntent().getStringExtra("title"));
                    Glide.with(this).load(MyApplication.IMAGEPATH + getIntent().getStringExtra("imagePath")).placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .animate(R.anim.item_alpha_in)
                            .into(mNewsRadioImage);
                    //统计
                    FlowerCollector.onEvent(this, "news_radio");
                    // mTts is null after any earlier stop, close or completion, so a new
                    // synthesizer is built for each new session.
                    if (mTts == null) {
                        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
                    }
                    //设置参数
                    setParam();
                    // A non-zero return means synthesis did not start; the code is shown but the
                    // panel stays open.
                    int code = mTts.startSpeaking(nContentText, mTtsListener);
                    if (code != 0) {
                        Toast.makeText(this, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT).show();
                    }
                    isOpen = false;
                } else {
                    mNewsRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_close));
                    mNewsRadioLayout.setVisibility(View.GONE);
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        mTts.destroy();
                        mTts = null;
                    }
                    isOpen = true;
                    isPlay = true;
                    mNewsRadioBtn.setImageDrawable(getResources().getDrawable(R.drawable.radio_play));
                }
                break;
            case R.id.news_radio_close:
                // Hides the panel, releases the synthesizer and resets both flags and icons, so
                // the next radio tap starts reading from the beginning.
                mNewsRadioLayout.setVisibility(View.GONE);
                if (mTts != null) {
                    mTts.stopSpeaking();
                    mTts.destroy();
                    mTts = null;
                }
                mNewsRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_close));
                isOpen = true;
                isPlay = true;
                mNewsRadioBtn.setImageDrawable(getResources().getDrawable(R.drawable.radio_play));
                break;
            case R.id.news_radio_btn: //语音播放按钮
                // Toggles between pause and resume on the current synthesizer, swapping the button
                // icon and the radio icon to match.
                if (isPlay) {
                    mNewsRadioBtn.setImageDrawable(getResources().getDrawable(R.drawable.radio_pause));
                    mNewsRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_close));
                    mTts.pauseSpeaking();
                    isPlay = false;
                } else {
                    mNewsRadioBtn.setImageDrawable(getResources().getDrawable(R.drawable.radio_play));
                    Glide.with(this).load(R.drawable.radio_open).into(mNewsRadio);
                    mTts.resumeSpeaking();
                    isPlay = true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // Runs before each startSpeaking. The params reset above clears anything set earlier,
            // so each session uses only what is set here; with the cloud engine this turns on
            // audio data callbacks and sets the voice from voicer plus fixed speed, pitch and
            // volume values.
            mTts.setParameter("engine_type", "cloud");
            // 开启合成音频数据回调
            mTts.setParameter("tts_data_notify", "1");
            //设置合成语音名称
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            // Local engine branch: an empty voice name leaves the speaker choice to the engine's
            // own settings.
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mTts.setParameter("voice_name", "");
        }
        mTts.setParameter("stream_type", "3");
        //设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "pcm");
        // Audio is saved as PCM to a fixed path under external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");

    }
    /**
     * 获取评论数量
     */
    private void getCommentCount() {
        // Same request as getCommentNumber, but the reply decides where to go: any payload other
        // than "0" opens ImageCommentActivity for this article, and "0" hides the badge and
        // continues to isDelete(1), which leads to the comment dialog.
        RequestParams params = new RequestParams();
        params.put("NewsID", getIntent().getStringExtra("id"));
        //获取评论人数
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        Log.i("评论数", s);
                        String number = ToolsUtils.parseXMLWithPull(s);
                        if (!number.equals("0")) {
                            Intent intent = new Intent(NewsDetailsActivity.this, ImageCommentActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            startActivity(intent);
                        } else {
                            mCommentNumber.setVisibility(View.GONE);
                            //判断资源是否删除
                            isDelete(1);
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
     * 判断资源是否删除
     */
    private void isDelete(int type) {
        // Same deletion query as isDelete(), but it never closes the screen itself. isDet is
        // updated only when Flag is 0, and deleteOnClick runs after any reply that parses, even
        // one with a non-zero Flag; a parse error or a network failure skips it.
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(s));
                        if ((int) (jsonObject.get("Flag")) == 0) {
                            // opt returns null for a missing MsgData, which becomes the text
                            // "null" and is treated as not deleted.
                            isDet = "" + jsonObject.opt("MsgData");
                        }
                        deleteOnClick(type);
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

    private void deleteOnClick(int type) {
        // Type codes come from onViewClicked: 1 write comment, 2 collect, 3 share, 4 like. Every
        // case first closes the screen with a toast when isDet is "true".
        switch (type) {
            case 1:
                if (isDet.equals("true")) {
                    Toast.makeText(NewsDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //跳转评论
                    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
                        //指定不允许评论的内容
                        if (String.valueOf(getIntent().getExtras().get("isComment")).equals("1")) {
                            // isComment is compared as text, so an Integer 1 or a String "1" both
                            // block commenting, while a missing extra becomes "null" and allows
                            // it.
                            Toast.makeText(NewsDetailsActivity.this, "该新闻不允许评论", Toast.LENGTH_SHORT).show();
                        } else {
                            //信息编辑
                            mFirstDialog = new FirstDialog();
                            // Only shown for a logged-in user on an article that allows comments;
                            // the send listener is attached right after.
                            mFirstDialog.show(getSupportFragmentManager(), "dialog");
                            //弹窗内容的回调
                            mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
                                // Records a "comment" event with the page path and text, then
                                // posts a top-level comment (empty reply IDs and root) and drops
                                // the dialog reference.
                                @Override
                                public void sendComment(String content) {

                                    ArrayMap<String, String> properties = new ArrayMap<>();
                                    properties.put("targetURL", getIntent().getStringExtra("urlPath"));
                                    properties.put("comment", content);
                                    SHWAnalytics.recordEvent("comment", properties, true);

                                    addComment(content, "", "", "");
                                    mFirstDialog.dismiss();
                                    mFirstDialog = null;
                                }
                            });
                        }
                    } else {
                        // Users without a stored user ID are sent to login instead of seeing the
                        // comment dialog.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                    }
                }
                break;
            case 2:
                if (isDet.equals("true")) {
                    Toast.makeText(NewsDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //判断是否登录用户
                    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
                        //判断用户是否存在
                        getUserInfo(2);

                    } else {
                        // The collect button was disabled by the tap and no request will restore
                        // it on this path, so it is re-enabled here.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        mNewsCollection.setClickable(true);
                    }
                }
                break;
            case 3:
                if (isDet.equals("true")) {
                    Toast.makeText(NewsDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    SHWAnalytics.recordEvent(
                            "forward",
                            true
                    );
                    // newsType 3 shares urlPath as it is; every other type, including 6, shares
                    // IMAGEPATH + urlPath + "&type=1", while the loaded page used "&type=0". The
                    // image is always IMAGEPATH + imagePath.
                    if (getIntent().getIntExtra("newsType", -1) == 3) {
                        openShareDialog(getIntent().getStringExtra("urlPath"),
                                getIntent().getStringExtra("title"),
                                "今日石嘴山",
                                MyApplication.IMAGEPATH + getIntent().getStringExtra("imagePath"));
                    } else {
                        openShareDialog(MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&type=1",
                                getIntent().getStringExtra("title"),
                                "今日石嘴山",
                                MyApplication.IMAGEPATH + getIntent().getStringExtra("imagePath"));
                    }
                    // Logs the prefixed URL form whichever branch ran above.
                    Log.i("文章新闻分享",
                            MyApplication.IMAGEPATH + getIntent().getStringExtra("urlPath") + "&type=1" + "===" +
                                    getIntent().getStringExtra("title")
                                    + "==" + MyApplication.IMAGEPATH + getIntent().getStringExtra("imagePath"));
                }
                break;
            case 4:
                if (isDet.equals("true")) {
                    Toast.makeText(NewsDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //判断是否登录用户
                    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
                        //判断用户是否存在
                        getUserInfo(4);

                    } else {
                        // Same login redirect as for collect, re-enabling the like button.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        mNewsLike.setClickable(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /***
     * 判断用户是否正常
     */
    private void getUserInfo(int type) {
        // Asks GETMANAGER about the stored user before a collect or like. Flag 0 requires MsgData
        // to be a JSON object, otherwise getJSONObject throws and no toggle is sent; success sets
        // userStatus to "", and any other Flag stores ErrMsg as text, "null" when it is absent.
        // Type 2 then calls addCollection and 4 calls addLike; other types stop here.
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String s = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(s));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        // A missing Flag unboxes null and throws into the catch, so neither
                        // follow-up runs.
                        if ((int) (jsonObject.opt("Flag")) == 0) {
                            jsonObject.getJSONObject("MsgData");
                            userStatus = "";
                        } else {
                            userStatus = jsonObject.opt("ErrMsg") + "";
                        }
                        if (type == 2) {
                            addCollection();
                        } else if (type == 4) {
                            addLike();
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

    //分享方法
    private void openShareDialog(final String url, final String title, String content, final String path) {
        // Positions 1 to 5 each share the page through ShareUtils.shareWeb with a different
        // SHARE_MEDIA target; any other position does nothing.
        new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int position) {
                switch (position) {
                    case 1:
                        ShareUtils.shareWeb(NewsDetailsActivity.this, url, title, content, path, R.mipmap.log, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(NewsDetailsActivity.this, url, title, content, path, R.mipmap.log, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(NewsDetailsActivity.this, url, title, content, path, R.mipmap.log, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(NewsDetailsActivity.this, url, title, content, path, R.mipmap.log, SHARE_MEDIA.QZONE);
                        break;
                    case 5:
                        ShareUtils.shareWeb(NewsDetailsActivity.this, url, title, content, path, R.mipmap.log, SHARE_MEDIA.SINA);
                        break;
                }
            }
        }).show();
    }

    //文字大小
    @Override
    public Resources getResources() {
        // Forces the font scale back to 1 so the system font-size setting never scales this
        // activity's views; article text size comes instead from the "text_size" query value added
        // in initViews. The shared Configuration is modified in place and pushed back with
        // updateConfiguration only when the scale differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /***
     * 添加收藏
     */
    private void addCollection() {
        // A non-empty userStatus from getUserInfo is shown and no request is sent.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            params.put("collectionId", getIntent().getStringExtra("id"));
            params.put("resType", 0);
            // The current state is sent as collectionType, and the server's reply text says which
            // way it went: "收藏成功" sets isCollection to 1 and the reply for cancelling sets it to
            // 0.
            params.put("collectionType", isCollection);
            HttpRequest.post(TodayConfig.ADDCOLLECTION, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        if (responseBody != null) {
                            String s = new String(responseBody);
                            Log.i("添加收藏", ToolsUtils.parseXMLWithPull(s));
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                            if ((int) (jsonObject.opt("Flag")) == 0) {
                                if (jsonObject.opt("MsgData").equals("收藏成功")) {
                                    isCollection = 1;
                                    isDisplay();
                                    Toast.makeText(NewsDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (jsonObject.opt("MsgData").equals("取消收藏成功")) {
                                    isCollection = 0;
                                    isDisplay();
                                    Toast.makeText(NewsDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(NewsDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                mNewsCollection.setClickable(true);
                            }
                            // Redraws after every parsed reply, which also makes the button
                            // clickable again even when the reply text matched neither message.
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
        // Both branches end with the button clickable, so any call to this method also ends the
        // disabled state set by the tap.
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

    /***
     * 添加点赞
     */
    private void addLike() {
        // Same flow as addCollection for likes, using FabulousId and FabulousType.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            params.put("FabulousId", getIntent().getStringExtra("id"));
            params.put("resType", 0);
            params.put("FabulousType", isLike);
            HttpRequest.post(TodayConfig.ADDLIKE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        if (responseBody != null) {
                            String s = new String(responseBody);
                            Log.i("添加点赞", ToolsUtils.parseXMLWithPull(s));
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                            if ((int) (jsonObject.opt("Flag")) == 0) {
                                if (jsonObject.opt("MsgData").equals("点赞成功")) {
                                    isLike = 1;
                                    isNewsLike();
                                    Toast.makeText(NewsDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                } else if (jsonObject.opt("MsgData").equals("取消点赞成功")) {
                                    isLike = 0;
                                    isNewsLike();
                                    Toast.makeText(NewsDetailsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(NewsDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                mNewsLike.setClickable(true);
                            }
                            // Redraws after every parsed reply, re-enabling the like button as
                            // isDisplay does for collect.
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
        // Draws the like icon from isLike and, in both branches, makes the button clickable again.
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

    /***
     * 添加评论回复
     *
     * @param content
     * @param answerCmtId
     * @param AnswerCmtUserId
     * @param rootID
     */
    private void addComment(String content, String answerCmtId, String AnswerCmtUserId, String rootID) {
        // Builds the comment model as a string map turned into JSON by Gson and sent as one
        // "CmtModel" field with type 0. RelativeID ties the comment to this article; empty reply
        // IDs and root make it top-level, and counters start at "0". Key order in the JSON follows
        // HashMap order. A Flag 0 reply refreshes the comment badge.
        String id = getIntent().getStringExtra("id");
        String userID = AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString();
        RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UserID", userID);
        map.put("CmtContent", content);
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
        String complexBeanJson = gson.toJson(map);
        Log.i("替换2", complexBeanJson);
        params.put("CmtModel", complexBeanJson);
        params.put("type", 0);

        HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        Log.i("添加评论", ToolsUtils.parseXMLWithPull(s));
                        if ((int) (jsonObject.opt("Flag")) == 0) {
                            Toast.makeText(NewsDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            getCommentNumber();
                        } else {
                            Toast.makeText(NewsDetailsActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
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
        // Pauses the WebView along with the activity, the counterpart of the onResume call.
        mNewsWebView.onPause();
        FlowerCollector.onResume(this);
        FlowerCollector.onPageStart(TAG);
    }

    /**
     * 去除重复的数据
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        // Keeps the first copy of each string in original order and returns a new list; the input
        // is not changed. For example [a, b, a] gives [a, b]. Each contains call scans the result,
        // so the cost grows with the square of the list size.
        ArrayList<String> listTemp = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    @Override
    protected void onDestroy() {
        // The synthesizer is stopped and released if one exists. synCookies must run before
        // WebView.destroy because it still calls methods on the WebView, and the EventBus
        // unregister pairs with the register in onCreate.
        super.onDestroy();
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        synCookies();
        // 销毁WebView
        mNewsWebView.destroy();
        EventBus.getDefault().unregister(this);
        Log.i("按下", "按下Home键3");
    }

    //清除webView缓存
    public void synCookies() {
        // CookieSyncManager.createInstance must come before getInstance. CookieManager is shared
        // by every WebView in the process, so all stored cookies are removed, not only this
        // page's; the clients are then detached, JavaScript is turned off and the cache is
        // cleared.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mNewsWebView.setWebChromeClient(null);
        mNewsWebView.setWebViewClient(null);
        mNewsWebView.getSettings().setJavaScriptEnabled(false);
        mNewsWebView.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key on ACTION_DOWN: with a fullscreen view attached it just leaves
        // fullscreen; otherwise it records "leave" and closes the screen as menu_back does.
        // Returning true consumes the key, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断自定义View是否存在
            if (mCustomView != null) {
                // 隐藏自定义View(全屏状态变小)
                hideCustomView();
            } else {
                //离开统计
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsDetailsActivity.this, "userID", "").toString())) {
                    SHWAnalytics.recordEvent(
                            "leave",
                            BuriedPoint.login(NewsDetailsActivity.this,
                                    getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                            ),
                            true
                    );
                } else {
                    SHWAnalytics.recordEvent(
                            "leave",
                            BuriedPoint.noLogin(NewsDetailsActivity.this,
                                    getIntent().getStringExtra("id"), getIntent().getIntExtra("newsType", -1), getIntent().getStringExtra("urlPath")
                            ),
                            true
                    );
                }
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    //跳转主界面方法
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Log.i("新闻返回", "返回2");
                } else {
                    finish();
                    Log.i("新闻返回", "返回3");
                }
            }
            // 表示自己已经处理了按键事件, 该事件不再传递
            return true;
        }
        // 默认处理事件
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI after the base handling, whatever its
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
