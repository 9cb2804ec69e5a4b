/*
 * Shows a remote web page in a WebView. Its address, title and mode come from the launching
 * Intent's "url", "title" and "type" extras. onCreate binds the views, then either runs initViews
 * or puts the LoadingLayout into its no-network state, and the reload listener repeats that
 * connectivity check. initViews configures the WebView, installs a client that switches the
 * LoadingLayout to success, loads the url and registers a JavaScript bridge named "android". When
 * type is 0, a page can pass JSON holding a "url" to the bridge to open SettleLawDetailsActivity,
 * and onResume reloads the WebView each time the screen comes back.
 */
package com.galvovex.shizuishan.ui.settle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们/党政法规
 */
public class SettleAboutActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind through SettleAboutActivity_ViewBinding, so these three fields
     * are null before the bind in onCreate and after unbind.
     */
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.settle_about_webView)
    WebView settleAboutWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_about);
        // Must come after setContentView, because the binding looks the views up in the window's
        // decor view and fails on a missing id.
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, getIntent().getStringExtra("title"));
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);//刘海适配
        // Connectivity is checked once here. When offline, initViews does not run, so no url is
        // loaded until the user taps reload while connected.
        if (NetworkUtil.isConnected(this)) {
            // 有网络可用
            initViews();
        } else {
            // 网络不可用
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // 设置错误页面的点击事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Switching to Loading first keeps the spinner visible until a WebViewClient
                // callback in initViews sets Success.
                if (NetworkUtil.isConnected(SettleAboutActivity.this)) {
                    // 有网络可用--加载中
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    //联网失败--就还是网络错误
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(SettleAboutActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * 每次切换到该界面时都能刷新一次界面，从详情界面返回时也能刷新一次
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so returning from a
        // detail screen fetches the page again.
        settleAboutWebView.reload(); // 刷新
    }

    @Override
    protected void initViews() {
        // 启用javascript
        settleAboutWebView.getSettings().setJavaScriptEnabled(true);
        settleAboutWebView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport plus overview mode lays the page out at its own viewport width and then
        // zooms out to fit the screen.
        settleAboutWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        settleAboutWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settleAboutWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用DOM Storage
        settleAboutWebView.getSettings().setDomStorageEnabled(true);
        settleAboutWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //启用数据库
        settleAboutWebView.getSettings().setDatabaseEnabled(true);
        // 设置缓存路径
        String appCachPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settleAboutWebView.getSettings().setAppCachePath(appCachPath); // 设置  Application Caches 缓存目录
        settleAboutWebView.getSettings().setAppCacheEnabled(true);// 开启 Application Caches 功能
        // 不使用缓存，总是从网络加载
        settleAboutWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settleAboutWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        // With LOAD_NO_CACHE and the cache cleared here, including disk files, each load goes to
        // the network even though an app cache directory is set above.
        settleAboutWebView.clearCache(true); // 清除webview缓存
        settleAboutWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When ToolsUtils.openOffHost, given the requested url and the starting "url"
                // extra, returns true, the WebView is told not to navigate.
                if (ToolsUtils.openOffHost(SettleAboutActivity.this, url, getIntent().getStringExtra("url"))) {
                    return true;
                }
                // Otherwise the link is loaded in this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoading.setStatus(LoadingLayout.Success);
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // onLoadResource fires for each subresource, so the success state can appear
                // before onPageFinished.
                mLoading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a toast is shown and the LoadingLayout status is left unchanged. This
                // callback fires for subresource errors as well as for the main page.
                showShortToast("请检查您的网络设置");
            }
        });
        settleAboutWebView.loadUrl(getIntent().getStringExtra("url"));
        // A missing "type" extra yields -1, so any value other than 0 is logged under the about-us
        // tag.
        if (getIntent().getIntExtra("type", -1) == 0) {
            Log.i("党政法规", getIntent().getStringExtra("url"));
        } else {
            Log.i("关于我们", getIntent().getStringExtra("url"));
        }
        // Registered after loadUrl. The object is exposed to page scripts as the global android,
        // so a page calls android.jsCallAndroidArgs(json).
        settleAboutWebView.addJavascriptInterface(new JavascriptInterface(this), "android");
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar red with statusView as its backdrop, after the base-class setup
        // has run.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }


    /**
     * 与本地留个接口，供js调用
     */
    class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //供web JavaScript 调用
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String json) {
            // Called by page JavaScript on a WebView background thread, not the UI thread.
            // Malformed JSON or a missing "url" key throws JSONException, which is printed, and
            // nothing opens.
            try {
                //将字符串转换成JsonObject
                JSONObject jsonObject = new JSONObject(json);

                // Only type 0 acts on the call; for other types the JSON is parsed and then
                // ignored. For example, {"url":"a.html"} with type 0 starts
                // SettleLawDetailsActivity with "url" set to a.html.
                if (getIntent().getIntExtra("type", -1) == 0) {
                    Intent intent = new Intent(SettleAboutActivity.this, SettleLawDetailsActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    startActivity(intent);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
