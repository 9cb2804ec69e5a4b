package com.galvovex.shizuishan.ui.reporter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 稿件排行
 */
public class ReporterManuscriptRankingActivity extends BaseActivity {
    View statusView;
    WebView reporterManuscriptRankingWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_manuscript_ranking);
        statusView = findViewById(R.id.status_view);
        reporterManuscriptRankingWebView = (WebView) findViewById(R.id.reporter_manuscript_ranking_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "稿件排行");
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
                if (NetworkUtil.isConnected(ReporterManuscriptRankingActivity.this)) {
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
        reporterManuscriptRankingWebView.getSettings().setJavaScriptEnabled(true);
        reporterManuscriptRankingWebView.getSettings().setDomStorageEnabled(true);
        reporterManuscriptRankingWebView.getSettings().setUseWideViewPort(true);
        reporterManuscriptRankingWebView.getSettings().setLoadWithOverviewMode(true);
        reporterManuscriptRankingWebView.setWebViewClient(new WebViewClient() {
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
        reporterManuscriptRankingWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
