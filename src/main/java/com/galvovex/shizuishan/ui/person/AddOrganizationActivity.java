package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入组织
 */
public class AddOrganizationActivity extends BaseActivity {
    View statusView;
    WebView addOrganizationWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_organization);
        statusView = findViewById(R.id.status_view);
        addOrganizationWebView = (WebView) findViewById(R.id.add_organization_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "加入组织");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(AddOrganizationActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        addOrganizationWebView.getSettings().setJavaScriptEnabled(true);
        addOrganizationWebView.getSettings().setDomStorageEnabled(true);
        addOrganizationWebView.getSettings().setUseWideViewPort(true);
        addOrganizationWebView.getSettings().setLoadWithOverviewMode(true);
        addOrganizationWebView.addJavascriptInterface(new JavascriptInterface(), "android");
        addOrganizationWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showShortToast("请检查您的网络设置");
            }
        });
        addOrganizationWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "addOrganization");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }

    class JavascriptInterface {

        // The page reports a finished submission with {"type":"intent"}
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String args) {
            try {
                if (new JSONObject(args).getString("type").equals("intent")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
