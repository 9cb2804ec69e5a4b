/*
 * Shows a school web page from the "url" intent extra in a WebView set up like the
 * online-education screen, with JavaScript, DOM storage and database on and a network-only cache
 * mode. A reload listener rechecks connectivity, and the loading overlay is cleared at 50 percent
 * progress. Link handling is delegated to ToolsUtils.openOffHost with the start URL. Page scripts
 * use the "android" bridge to open SettleDetailsActivity with a given URL, or, through
 * followInteractive, to send a user with no stored ID to LoginActivity.
 */
package com.galvovex.shizuishan.ui.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationSchoolActivity extends BaseActivity {

    @BindView(R.id.education_school_webView)
    WebView educationSchoolWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.status_view)
    View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_school);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "学校");
        initBtnBack(this);
        NotchModelUtils.getNotch(this,statusView);
        // Being offline at start leaves the WebView unconfigured and shows the no-network view
        // until a reload succeeds.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // On reload the Loading status is shown first, then initViews() reloads the page
                // and applies every setting, client and bridge again.
                if (NetworkUtil.isConnected(EducationSchoolActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(EducationSchoolActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The start URL also serves as the reference passed to openOffHost when links are clicked.
        educationSchoolWebView.loadUrl(getIntent().getStringExtra("url"));
        educationSchoolWebView.getSettings().setJavaScriptEnabled(true); //启用js
        educationSchoolWebView.getSettings().setBuiltInZoomControls(false);
        educationSchoolWebView.getSettings().setUseWideViewPort(true);
        educationSchoolWebView.getSettings().setLoadWithOverviewMode(true);
        educationSchoolWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置自动打开窗口

        educationSchoolWebView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储

        educationSchoolWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        educationSchoolWebView.getSettings().setDatabaseEnabled(true);

        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        educationSchoolWebView.getSettings().setAppCachePath(appCacheDir);
        educationSchoolWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) below makes each load go to the network,
        // even though an app cache path is set.
        educationSchoolWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        educationSchoolWebView.getSettings().setAllowFileAccess(true);

        educationSchoolWebView.clearCache(true);
        // Exposes JavascriptInterface to page scripts under the name android, and the object keeps
        // this activity as its context.
        educationSchoolWebView.addJavascriptInterface(new JavascriptInterface(this), "android");

        educationSchoolWebView.setWebViewClient(new WebViewClient() {
                                                    @Override
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                        // When openOffHost returns true, the link counts as
                                                        // handled and returning true tells the WebView not
                                                        // to load it; otherwise the URL is loaded in this
                                                        // WebView.
                                                        if (ToolsUtils.openOffHost(EducationSchoolActivity.this, url, getIntent().getStringExtra("url"))) {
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
                                                        // Each error reported to this callback shows a
                                                        // "check your network settings" toast.
                                                        showShortToast("请检查您的网络设置");
                                                    }

                                                }

        );
        educationSchoolWebView.setWebChromeClient(new WebChromeClient() {
                                                      @Override
                                                      public void onProgressChanged(WebView view, int newProgress) {
                                                          super.onProgressChanged(view, newProgress);
                                                          Log.e("newProgress",newProgress+"");
                                                          // At 50 percent the overlay switches to Success and
                                                          // the partly loaded page becomes visible, while the
                                                          // Log.e above records each progress value.
                                                          if (newProgress >= 50) {
                                                              mLoading.setStatus(LoadingLayout.Success);
                                                          }

                                                      }
                                                  }
        );

    }
    /**
     * Bridge whose methods page scripts call through window.android, using the stored context to
     * start activities.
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
                // Only the top-level "url" key is read; if the JSON is malformed or the key is
                // missing, the error is printed and nothing opens.
                JSONObject jsonObject=new JSONObject(str);
                Intent intent  = new Intent(context, SettleDetailsActivity.class);
                intent.putExtra("url",jsonObject.getString("url"));
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only checks login state, and the str argument is never read.
         */
        @android.webkit.JavascriptInterface
        public void followInteractive(String str)
        {
            // The preference value is turned into a string, so an absent "userID" yields the empty
            // default and sends the user to LoginActivity, while a stored ID makes the call do
            // nothing.
            String userId = AppSharePreferenceMgr.get(context, "userID", "").toString();
            if (TextUtils.isEmpty(userId)){
                Intent intent  = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // As on the online-education screen, the status-bar placeholder is colored red through
        // ImmersionBar.
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .statusBarColor(R.color.red)
                .init();
    }
}
