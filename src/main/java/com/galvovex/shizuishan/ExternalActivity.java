package com.galvovex.shizuishan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 广告的外部链接
 */
public class ExternalActivity extends BaseActivity {
    View statusView;
    WebView externalWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
        statusView = findViewById(R.id.status_view);
        externalWebView = (WebView) findViewById(R.id.external_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "详情");
        findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(ExternalActivity.this)) {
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
        externalWebView.getSettings().setJavaScriptEnabled(true);
        externalWebView.getSettings().setDomStorageEnabled(true);
        externalWebView.getSettings().setUseWideViewPort(true);
        externalWebView.getSettings().setLoadWithOverviewMode(true);
        externalWebView.setWebViewClient(new WebViewClient() {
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
        externalWebView.loadUrl(getIntent().getStringExtra("advertLink"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }

    @Override
    public void onBackPressed() {
        // The splash advert finished itself when it opened this page, so go on to the main screen
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
