/*
 * Shows a web page whose address arrives in the "url" intent extra, inside a WebView with
 * JavaScript, DOM storage and database enabled and a network-only cache mode. onCreate binds the
 * views and either starts loading or shows the no-network state, and the reload listener repeats
 * that check before calling initViews() again. While the page loads, links on the starting host
 * stay in the WebView and all others are handed to the system. A progress of 50 hides the loading
 * overlay, and page scripts can open PostDetailsActivity through the "android" bridge.
 */
package com.galvovex.shizuishan.ui.education;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationOnlineActivity extends BaseActivity{

    @BindView(R.id.education_online_webView)
    WebView educationOnlineWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.status_view)
    View statusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_online);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "线上教育");
        initBtnBack(this);
        NotchModelUtils.getNotch(this,statusView);
        // Without a connection the WebView is not configured here, and only a later successful
        // reload calls initViews().
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Each reload rechecks connectivity, so a tap while still offline keeps the
                // no-network status and shows a "network unavailable" toast.
                if (NetworkUtil.isConnected(EducationOnlineActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(EducationOnlineActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The page address comes from the "url" extra, which shouldOverrideUrlLoading reads again
        // to find the host that counts as internal.
        educationOnlineWebView.loadUrl(getIntent().getStringExtra("url"));
        educationOnlineWebView.getSettings().setJavaScriptEnabled(true); //启用js
        educationOnlineWebView.getSettings().setBuiltInZoomControls(false);
        educationOnlineWebView.getSettings().setUseWideViewPort(true);
        educationOnlineWebView.getSettings().setLoadWithOverviewMode(true);
        educationOnlineWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置自动打开窗口

        educationOnlineWebView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储

        educationOnlineWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        educationOnlineWebView.getSettings().setDatabaseEnabled(true);

        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        educationOnlineWebView.getSettings().setAppCachePath(appCacheDir);
        educationOnlineWebView.getSettings().setAppCacheEnabled(true);
        // With LOAD_NO_CACHE and the clearCache(true) call below, which also removes disk files,
        // pages are fetched from the network rather than served from stored copies.
        educationOnlineWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        educationOnlineWebView.getSettings().setAllowFileAccess(true);

        educationOnlineWebView.clearCache(true);
        // Page scripts reach JavascriptInterface as window.android, and each reload runs this line
        // again with a fresh instance under the same name.
        educationOnlineWebView.addJavascriptInterface(new JavascriptInterface(this), "android");

        educationOnlineWebView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                Uri target = Uri.parse(url);
                                                // String.valueOf turns a missing extra into the text
                                                // "null", which parses with no host, so in that case
                                                // every link counts as external.
                                                String startHost = Uri.parse(String.valueOf(getIntent().getStringExtra("url"))).getHost();
                                                if (!("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()))
                                                        || target.getHost() == null || !target.getHost().equalsIgnoreCase(startHost)) {
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                                                    } catch (ActivityNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    return true;
                                                }
                                                view.loadUrl(url);
                                                return super.shouldOverrideUrlLoading(view, url);//覆写shouldOverrideUrlLoading实现内部显示网页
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
                                                // Shows a "check your network settings" toast for
                                                // each error the WebView reports through this
                                                // callback.
                                                showShortToast("请检查您的网络设置");
                                            }

                                        }

        );
        educationOnlineWebView.setWebChromeClient(new WebChromeClient() {
                                              @Override
                                              public void onProgressChanged(WebView view, int newProgress) {
                                                  super.onProgressChanged(view, newProgress);
                                                  Log.e("newProgress",newProgress+"");
                                                  // The loading overlay switches to Success once
                                                  // progress reaches 50, so the page shows while it is
                                                  // still loading; lower values leave the status
                                                  // unchanged.
                                                  if (newProgress >= 50) {
                                                      mLoading.setStatus(LoadingLayout.Success);
                                                  }

                                              }
                                          }
        );

    }
    /**
     * Holds the activity as its context so that the bridge method can start activities from script
     * calls.
     */
    class JavascriptInterface
    {
        private Context context;
        public JavascriptInterface(Context context)
        {
            this.context = context;
        }
        //在js中调用window.android.jsCallAndroidArgs()会调用此方法
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String str)
        {
            try {
                Log.i("线上教育地址",str);
                // Expects a JSON object with a top-level "url" string and a "data" object holding
                // Title, BannerPath and ID. A missing key or malformed text throws JSONException,
                // which is printed, and no screen opens.
                JSONObject jsonObject=new JSONObject(str);

                JSONObject data=jsonObject.getJSONObject("data");
                Intent intent = new Intent(context, PostDetailsActivity.class);
                // newsType 3 and type 2 are fixed values passed on for PostDetailsActivity to
                // read.
                intent.putExtra("newsType",3);
                intent.putExtra("urlPath",jsonObject.getString("url"));
                intent.putExtra("title",data.getString("Title"));
                intent.putExtra("imagePath",data.getString("BannerPath"));
                intent.putExtra("id",data.getString("ID"));
                intent.putExtra("type",2);
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // After the base setup, colors the status-bar placeholder view red through ImmersionBar.
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .statusBarColor(R.color.red)
                .init();
    }
}
