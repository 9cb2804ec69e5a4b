/*
 * Hosts a web page for writing a post in a WebView, loaded from the "url" extra, behind a loading
 * layout that shows a no-network status until a reload finds a connection. onCreate binds the
 * views and calls initViews only when connected, and the reload listener repeats that check before
 * calling initViews again. initViews configures the WebView and registers a JavaScript bridge
 * named "android" through which the page can close this screen. It also installs a chrome client
 * that sends file-picker requests to the image gallery. The picker callback waits in a field
 * between onShowFileChooser and onActivityResult, and request code 99 links the two.
 */
package com.galvovex.shizuishan.ui.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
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
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReleaseActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.post_release_webView)
    WebView postReleaseWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it; it stays null until the page first asks for a file.
     */
    private ValueCallback<Uri[]> filePathCallback1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_release);
        // Binding must follow setContentView so the bound fields point at views in this layout;
        // statusView and mLoading are used just below.
        ButterKnife.bind(this);
        initTitle(this,R.id.menu_title,"发帖");
        initBtnBack(this);
        NotchModelUtils.getNotch(this,statusView);
        // While offline the WebView is never configured or loaded, so the page appears only after
        // the reload listener finds a network.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(PostReleaseActivity.this)) {
                    // Shows the loading status before the retry; onProgressChanged moves it to
                    // Success once progress reaches 50.
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(PostReleaseActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void initViews() {
        // Loads the address passed in the "url" extra; the settings and clients below apply to
        // this same WebView, and every reload runs this whole setup again.
        postReleaseWebView.loadUrl(getIntent().getStringExtra("url"));
        postReleaseWebView.getSettings().setJavaScriptEnabled(true);

        //支持缩放，默认为true。
        postReleaseWebView.getSettings().setBuiltInZoomControls(false);

        //设置此属性，可任意比例缩放。
        postReleaseWebView.getSettings().setUseWideViewPort(true);

        postReleaseWebView.getSettings().setLoadWithOverviewMode(true);

        // 允许js自动打开窗口
        postReleaseWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        postReleaseWebView.getSettings().setDomStorageEnabled(true);//是否允许Dom存储
        postReleaseWebView.getSettings().setPluginState(WebSettings.PluginState.ON);//设置是否运行在默认插件（例如：Flash）
        postReleaseWebView.getSettings().setDatabaseEnabled(true);//是否允许数据存储
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        postReleaseWebView.getSettings().setAppCachePath(cacheDirPath);

        //保存cache
        postReleaseWebView.getSettings().setAppCacheEnabled(true); //设置是否启用应用缓存
        // LOAD_NO_CACHE sends every load to the network even though an app cache path is set
        // above.
        postReleaseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，直接从网络加载

        postReleaseWebView.getSettings().setAllowFileAccess(false);
        postReleaseWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        postReleaseWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Passing true clears the disk-cached files as well as the in-memory cache.
        postReleaseWebView.clearCache(true);
        // Page script reaches this bridge as window.android, for example
        // android.jsCallAndroidArgs(text).
        postReleaseWebView.addJavascriptInterface(new JavascriptInterface(this), "android");
        postReleaseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link inside this same WebView rather than handing it to
                // another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            //页面加载完成调用时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fires for each failed request, which can include page resources as well as the
                // main document, so one bad page can show several toasts.
                showShortToast("请检查您的网络设置");
            }

        });

        postReleaseWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress", newProgress + "");
                // Switches to the content at half progress instead of waiting for 100, so progress
                // 50 or 60 already shows the page while it is still loading; values below 50 leave
                // the status unchanged.
                if (newProgress >= 50) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Ignores fileChooserParams and always opens the image gallery, so the page can
                // receive only one picked image.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 99 is matched in onActivityResult so the result is routed back to
                // this callback.
                startActivityForResult(intent, 99);
                filePathCallback1 = filePathCallback;
                // Returning true tells the WebView the request is being handled, so the callback
                // still has to be answered in onActivityResult.
                return true;
            }
        });



    }

    @Override
    protected void initData() {

    }

    /**
     * Exposed to page script; only methods annotated with android.webkit.JavascriptInterface can
     * be called from JavaScript.
     */
    class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String args) {
            Log.i("发帖地址", args);
            try {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.getString("type").equals("intent")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar through statusView, the view bound from R.id.status_view.
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or arriving before any file request, are ignored.
        if (requestCode == 99 && filePathCallback1 != null) {
            if (resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                // Sends back the single gallery URI as a one-element array.
                filePathCallback1.onReceiveValue(new Uri[]{selectedImage});
            } else {
                // When the pick is cancelled or returns no data, an empty array still answers the
                // callback and tells the page no file was chosen.
                filePathCallback1.onReceiveValue(new Uri[]{});
            }
        }
    }
}
