/*
 * Shows a training page in a WebView, taking its address from the launching intent's "url" extra
 * and covering it with a LoadingLayout until loading progresses. onCreate binds the views, then
 * configures and loads the page only when NetworkUtil reports a connection; otherwise it shows the
 * no-network state, and the reload listener repeats the same check. Links inside the page go to
 * ToolsUtils.openOffHost first and are otherwise loaded in place. Scripts in the page call the
 * bridge registered as "android" with a JSON message to open native news detail, image or
 * special-topic screens.
 */
package com.galvovex.shizuishan.ui.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationTrainActivity extends BaseActivity {
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.education_train_webView)
    WebView educationTrainWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks the fields up in it, and statusView
        // reaches NotchModelUtils only after binding has filled it.
        setContentView(R.layout.activity_education_train);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "找培训");
        initBtnBack(this);
        NotchModelUtils.getNotch(EducationTrainActivity.this, statusView);

        // Without a connection initViews is skipped, so the WebView stays empty until a reload
        // finds a connection.
        if (NetworkUtil.isConnected(EducationTrainActivity.this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        // Each reload tap rechecks connectivity; on success it shows the loading state again and
        // reruns initViews, which reapplies every setting, replaces both clients, registers a new
        // bridge object and loads the page anew.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(EducationTrainActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(EducationTrainActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The settings below are applied after this call has already started the load.
        educationTrainWebView.loadUrl(getIntent().getStringExtra("url"));
        educationTrainWebView.getSettings().setJavaScriptEnabled(true);// 设置支持js
        educationTrainWebView.getSettings().setBuiltInZoomControls(false);// 关闭内置缩放控件
        educationTrainWebView.getSettings().setUseWideViewPort(true);
        educationTrainWebView.getSettings().setLoadWithOverviewMode(true);
        educationTrainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        educationTrainWebView.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储
        educationTrainWebView.getSettings().setPluginState(WebSettings.PluginState.ON);// 开启插件
        educationTrainWebView.getSettings().setDatabaseEnabled(true); // 开启数据库存储
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory in the app's private data
        // area if it does not exist.
        String appCachePath = getApplicationContext().getDir("cache", 0).getPath();// 设置缓存路径
        educationTrainWebView.getSettings().setAppCachePath(appCachePath);
        educationTrainWebView.getSettings().setAppCacheEnabled(true);// 开启缓存机制
        educationTrainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置HTML缓存的使用模式,LOAD_NO_CACHE不使用缓存
        educationTrainWebView.getSettings().setAllowFileAccess(true);
        educationTrainWebView.clearCache(true);// 清除缓存
        // Page scripts reach the bridge's newsInteractive method as
        // android.newsInteractive(jsonString).
        educationTrainWebView.addJavascriptInterface(new JavascriptInterface(EducationTrainActivity.this), "android");

        educationTrainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The clicked URL and the original "url" extra are passed to
                // ToolsUtils.openOffHost; when it returns true, returning true stops the WebView
                // from handling the link itself.
                if (ToolsUtils.openOffHost(EducationTrainActivity.this, url, getIntent().getStringExtra("url"))) {
                    return true;
                }
                // Otherwise the link is loaded explicitly in this same WebView before the default
                // result is returned.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback can fire for failing subresources as well as the main page, so one
                // page may raise several toasts.
                showShortToast("请检查您的网络设置");
            }
        });
        educationTrainWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress", newProgress + "");
                // The overlay is dismissed once progress reaches 50 of 100, before the page has
                // fully loaded. For example, progress 30 leaves the loading state showing, while
                // 50 or later switches to Success, and each later progress call sets Success
                // again.
                if (newProgress >= 50) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        });
    }

    /**
     * The bridge object exposed to page scripts keeps the activity context so that it can start
     * activities.
     */
    class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Only methods with this annotation are callable from JavaScript, and the WebView invokes
         * them on its own background thread rather than the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void newsInteractive(String msg) {
            JSONObject json;
            try {
                json = new JSONObject(msg);
                // The message must be a JSON object holding a "data" object. Malformed text or any
                // missing key throws JSONException, and then no activity is started.
                JSONObject data = json.getJSONObject("data");
                // NewsType picks the screen. 0 and 3 open NewsDetailsActivity with the type as
                // sent, 1 opens NewsImageActivity, 4 opens SpecialDetailsActivity, and 7 and 8
                // also open NewsDetailsActivity but with newsType set to 0. Any other value does
                // nothing.
                if (data.getInt("NewsType") == 0 || data.getInt("NewsType") == 3) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", data.getInt("NewsType"));
                    intent.putExtra("urlPath", data.getString("FilePath"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    intent.putExtra("id", data.getString("ID"));
                    intent.putExtra("isComment", data.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (data.getInt("NewsType") == 1) {
                    Intent intent = new Intent(context, NewsImageActivity.class);// 图片
                    intent.putExtra("id", data.getString("ID"));
                    intent.putExtra("htmlPath", data.getString("FilePath"));
                    context.startActivity(intent);
                } else if (data.getInt("NewsType") == 4) {
                    Intent intent = new Intent(context, SpecialDetailsActivity.class);// 专题
                    intent.putExtra("id", data.getString("ID"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    context.startActivity(intent);
                } else if (data.getInt("NewsType") == 7) {
                    // These are the same extras as in the 0 and 3 branch, except that newsType is
                    // fixed at 0; the type 8 branch below repeats this one exactly.
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", data.getString("FilePath"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    intent.putExtra("id", data.getString("ID"));
                    intent.putExtra("isComment", data.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (data.getInt("NewsType") == 8) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", data.getString("FilePath"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    intent.putExtra("id", data.getString("ID"));
                    intent.putExtra("isComment", data.getString("IsCloseComment"));
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusView is the placeholder the bar library colors with the red color resource.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
