/*
 * Shows the page named by the Intent's "url" extra in a WebView under a fixed title. It uses the
 * same connectivity check, reload listener and LoadingLayout handling as SettleAboutActivity.
 * initViews configures the WebView, loads the url and registers a JavaScript bridge named
 * "android". Any bridge call with valid JSON holding a "url" opens SettleTestDetailsActivity, with
 * no "type" check.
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
 * 纪委分
 */
public class SettleBranchActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind through SettleBranchActivity_ViewBinding, so these fields are
     * null before the bind and after unbind.
     */
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.settle_branch_webView)
    WebView settleBranchWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_branch);
        ButterKnife.bind(this);
        // The title is fixed here, so no "title" extra is read.
        initTitle(this, R.id.menu_title, "纪委分");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);//刘海适配
        // When offline at creation, initViews is skipped, so the WebView stays unconfigured with
        // nothing loaded until a retry succeeds.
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
                // Sets Loading before initViews so the spinner shows until a WebViewClient
                // callback reports Success.
                if (NetworkUtil.isConnected(SettleBranchActivity.this)) {
                    // 有网络可用--加载中
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    //联网失败--就还是网络错误
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(SettleBranchActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    protected void initViews() {
        // 启用javascript
        settleBranchWebView.getSettings().setJavaScriptEnabled(true);
        settleBranchWebView.getSettings().setBuiltInZoomControls(false);
        settleBranchWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        // Together with the wide viewport, pages are laid out at their own viewport width and then
        // zoomed out to fit the screen.
        settleBranchWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settleBranchWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用DOM Storage
        settleBranchWebView.getSettings().setDomStorageEnabled(true);
        settleBranchWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //启用数据库
        settleBranchWebView.getSettings().setDatabaseEnabled(true);

        // 设置缓存路径
        String appCachPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settleBranchWebView.getSettings().setAppCachePath(appCachPath); // 设置  Application Caches 缓存目录
        settleBranchWebView.getSettings().setAppCacheEnabled(true);// 开启 Application Caches 功能
        // 不使用缓存，总是从网络加载
        settleBranchWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settleBranchWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        // With LOAD_NO_CACHE and this clear, which also removes disk files, every load goes to the
        // network despite the cache directory set above.
        settleBranchWebView.clearCache(true); // 清除webview缓存
        settleBranchWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If ToolsUtils.openOffHost, given the requested url and the starting "url" extra,
                // returns true, navigation in the WebView is cancelled.
                if (ToolsUtils.openOffHost(SettleBranchActivity.this, url, getIntent().getStringExtra("url"))) {
                    return true;
                }
                // Otherwise the link opens inside this same WebView.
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
                // Fires for each subresource, so Success can be shown before the page finishes
                // loading.
                mLoading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a toast is shown, and the LoadingLayout status stays as it was. Subresource
                // errors trigger this too.
                showShortToast("请检查您的网络设置");
            }
        });
        settleBranchWebView.loadUrl(getIntent().getStringExtra("url"));
        // Exposed to page scripts as the global android, so pages call
        // android.jsCallAndroidArgs(json).
        settleBranchWebView.addJavascriptInterface(new JavascriptInterface(this), "android");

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
        // Red status bar drawn behind statusView, after the base-class setup.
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
            // Runs on a WebView background thread when a page calls the bridge. The raw JSON is
            // logged before parsing. If it is malformed or lacks "url", JSONException is caught
            // and printed, and no screen opens. For example, {"url":"b.html"} starts
            // SettleTestDetailsActivity with "url" set to b.html.
            try {
                Log.i("纪委分详情页地址", json);
                //将字符串转换成JsonObject
                JSONObject jsonObject = new JSONObject(json);
                Intent intent = new Intent(SettleBranchActivity.this, SettleTestDetailsActivity.class);
                intent.putExtra("url", jsonObject.getString("url"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
