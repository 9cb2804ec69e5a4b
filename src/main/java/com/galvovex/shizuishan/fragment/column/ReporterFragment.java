/*
 * Shows a reporter home page in a WebView and turns the page's JavaScript calls into native
 * screens. initView builds the page URL from the column id passed to newInstance, configures the
 * WebView and registers JavascriptInterface under the name "android". The page calls
 * jsCallAndroidArgs or newsInteractive with a JSON string, and the fragment starts the matching
 * activity from it. Sign-up and manuscript actions first need a stored user id and then an
 * isReporter request, whose reply picks a toast or a screen. Pull-to-refresh reloads the same
 * page, and the inflated view is kept and reused across view recreations.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterActivityActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterApplyActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptRankingActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterOtherActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小记者
 */
public class ReporterFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Filled by ButterKnife when onCreateView binds rootView, so it is null before that and cannot
     * be used in onCreate.
     */
    @BindView(R.id.reporter_webView)
    WebView reporterWebView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Argument key for the column id; initView reads it back both for logging and as the id query
     * parameter of the page URL.
     */
    private static final String COLUMN = "column";
    /**
     * Bundle key under which onSaveInstanceState records whether the fragment was hidden, read
     * back in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private OnFragmentInteractionListener mListener;
    /**
     * unbinder holds the first binding made when rootView is inflated, and unbinder1 the binding
     * made on each onCreateView; only unbinder1 is released in onDestroyView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Cached across onCreateView calls so the WebView and its loaded page survive the view being
     * destroyed and recreated.
     */
    View rootView;

    public ReporterFragment() {
        // Required empty public constructor
    }


    /**
     * initView calls getArguments() without a null check, so the fragment must be created here or
     * given a Bundle with the same key.
     */
    public static ReporterFragment newInstance(String param1) {
        ReporterFragment fragment = new ReporterFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, re-applies the saved hidden or shown state in a transaction, so a
        // restored fragment keeps the visibility it had when saved.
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
        // Stores only the hidden flag that onCreate looks for when the fragment is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and initView run only the first time, so the page is loaded once and
        // later view recreations reuse the same WebView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reporter, null);
            // BindView方法需要传入 Activity, Dialog, View, 具体需要查看BindView源码参数, fragment内部使用需要在 onCreateView 中绑定
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");
            initView();
        }
        // A reused rootView may still be attached to the container from the previous view; a view
        // can have only one parent, so it is removed before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // isPrepared is set before loadData so the base class sees the view as ready.
        isPrepared = true;
        loadData();
        // Binds again on every call so the fields point into rootView, and this is the binding
        // that onDestroyView releases.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || isVisible) {
        }
    }

    private void initView() {
        Log.i("小记者id",getArguments().getString(COLUMN));
        // The page address joins three TodayConfig parts and appends the column id; for a column
        // argument "5" the URL ends in REPORTERHOME?id=5.
        reporterWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + TodayConfig.REPORTERHOME + "?id=" + getArguments().getString(COLUMN));
        reporterWebView.getSettings().setJavaScriptEnabled(true);
        reporterWebView.getSettings().setBuiltInZoomControls(false);
        reporterWebView.getSettings().setUseWideViewPort(true);
        reporterWebView.getSettings().setLoadWithOverviewMode(true);
        reporterWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //DOM Storage
        reporterWebView.getSettings().setDomStorageEnabled(true);
        reporterWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //Database Storage
        reporterWebView.getSettings().setDatabaseEnabled(true);
        // Application Cache
        String appCacheDir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        reporterWebView.getSettings().setAppCachePath(appCacheDir);
        reporterWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) below makes the page content come from the
        // network each time instead of from stored copies.
        reporterWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        reporterWebView.getSettings().setAllowFileAccess(true);
        reporterWebView.clearCache(true);
        // The page reaches the bridge methods through the JavaScript object "android", for example
        // android.jsCallAndroidArgs(text); only methods marked @JavascriptInterface are exposed.
        reporterWebView.addJavascriptInterface(new JavascriptInterface(getActivity()), "android");
        reporterWebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击站内链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If ToolsUtils.openOffHost returns true for the URL checked against
                // ATTENTIONPATH, loading is stopped here; otherwise the URL is loaded into this
                // same WebView instead of an outside browser.
                if (ToolsUtils.openOffHost(view.getContext(), url, TodayConfig.ATTENTIONPATH)) {
                    return true;
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // The fragment itself handles the pull gesture in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // Asks parent views not to intercept touch events, so gestures reach the WebView.
        reporterWebView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Reloads the current page and closes the refresh header right away, without waiting for
        // the page to finish loading.
        reporterWebView.reload();
        refreshLayout.finishRefresh();
    }

    /**
     * Bridge object given to the WebView; context is the activity taken in initView and is used to
     * start activities, show toasts and read the stored user id.
     */
    class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Chooses an action by searching the raw JSON text for marker words in a fixed order:
         * "type", "releaseManu", "activityList", "manuRank", and anything else. The text is parsed
         * first, so text that is not valid JSON throws JSONException and nothing happens. Because
         * the test is a substring search over the whole text, a payload that contains "type"
         * anywhere takes the first branch even if it also contains "releaseManu".
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String result) {
            try {
                Log.i("小记者地址", result);
                JSONObject jsonObject = new JSONObject(result);
                // Reads the saved "userID" with an empty default, so a user who never logged in
                // gets "" and is sent to LoginActivity by the branches that need a login.
                String userId = AppSharePreferenceMgr.get(context, "userID", "").toString();
                if (result.contains("type")) {
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Flag 0 means a sign-up request: isReporter either reports that the user
                        // is already registered, opens the application form, or says the review is
                        // pending.
                        isReporter(userId, 0, "");
                    }
                } else if (result.contains("releaseManu")) {
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Flag 1 means a manuscript submission; the page's url value is passed on
                        // and gets the reporter id appended if the user is a confirmed reporter.
                        isReporter(userId, 1, jsonObject.getString("url"));
                    }
                } else if (result.contains("activityList")) {
                    Intent intent = new Intent(context, ReporterActivityActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                } else if (result.contains("manuRank")) {
                    Intent intent = new Intent(context, ReporterManuscriptRankingActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReporterOtherActivity.class);
                    // In the fallback branch the activity gets type 0 when the url contains
                    // "sReporterRank" and type 1 otherwise; e.g. url ".../sReporterRank" gives 0
                    // and ".../other" gives 1.
                    if (jsonObject.getString("url").contains("sReporterRank")) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads the "data" object and maps its NewsType to a screen: 0 and 3 go to
         * NewsDetailsActivity with that type, 1 to NewsImageActivity, 4 to SpecialDetailsActivity,
         * 7 and 8 to NewsDetailsActivity with type 0. Any other value starts nothing. A missing
         * key throws JSONException, which is only logged.
         */
        @android.webkit.JavascriptInterface
        public void newsInteractive(String result) {
            Log.i("新闻点击", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                if (jsonObject1.getInt("NewsType") == 0 || jsonObject1.getInt("NewsType") == 3) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", jsonObject1.getInt("NewsType"));
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 1) {
                    Intent intent = new Intent(context, NewsImageActivity.class);
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("htmlPath", jsonObject1.getString("FilePath"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 4) {
                    Intent intent = new Intent(context, SpecialDetailsActivity.class);
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 7) {
                    // Types 7 and 8 open the same detail screen as type 0, with newsType forced to
                    // 0 and the same extras.
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 8) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts userId to TodayConfig.ISREPORTER and acts on the reply. flag selects the caller's
         * intent, 0 for sign-up and 1 for manuscript submission, and url is used only when flag is
         * 1.
         */
        private void isReporter(String userId, final int flag, final String url) {
            RequestParams params = new RequestParams();
            params.put("userId", userId);
            HttpRequest.post(TodayConfig.ISREPORTER, params, new HttpRequest.HttpResponseHandler() {

                @Override
                public void onSuccess(int code, Header[] headers, byte[] bytes) {
                    if (bytes != null) {
                        try {
                            String entityString = new String(bytes);
                            Log.i("是否是小记者", ToolsUtils.parseXMLWithPullB(entityString));
                            // The response text goes through ToolsUtils.parseXMLWithPull and the
                            // result is parsed as JSON.
                            JSONObject jsonObject1 = new JSONObject(ToolsUtils.parseXMLWithPull(entityString));
                            // Flag 0 in the reply means the user is already a reporter. The cast
                            // unboxes the value, so a missing or non-integer Flag throws, and the
                            // catch below swallows it with no toast or screen.
                            if ((int) jsonObject1.opt("Flag") == 0) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("MsgData");
                                if (flag == 0) {
                                    Toast.makeText(context, "您已报名成功,不能重复报名", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(context, ReporterManuscriptActivity.class);
                                    // The reporter ID from MsgData is appended as a query
                                    // parameter; url "x/post" with ID 12 gives
                                    // "x/post?reporterId=12".
                                    intent.putExtra("url", url + "?reporterId=" + jsonObject2.opt("ID"));
                                    context.startActivity(intent);
                                }
                            } else {
                                if (flag == 0) {
                                    // Appending "" turns a missing ErrMsg into the text "null", so
                                    // equals never gets a null. The pending-review message is
                                    // matched exactly.
                                    if ((jsonObject1.opt("ErrMsg") + "").equals("小记者待审核")) {
                                        Toast.makeText(context, "小记者审核中", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(context, ReporterApplyActivity.class);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    if ((jsonObject1.opt("ErrMsg") + "").equals("小记者待审核")) {
                                        Toast.makeText(context, "小记者审核中", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "请先报名,成为小记者", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements
        // OnFragmentInteractionListener; otherwise it stays null and onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the per-view binding, while rootView stays cached for the next onCreateView.
        unbinder1.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Status bar colour for this page comes from R.color.red.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * Forwards the Uri to the host activity only while it is attached and implements the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
