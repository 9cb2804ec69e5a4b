package com.galvovex.shizuishan.ui.newspaper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 读报文章详情
 */
public class NewsPaperDetailsActivity extends BaseActivity {
    View statusView;
    WebView newsPaperDetailsWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_paper_details);
        statusView = findViewById(R.id.status_view);
        newsPaperDetailsWebView = (WebView) findViewById(R.id.news_paper_details_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "读报");
        initBtnBack(this);
        TodayConfig.insertRead(this, getIntent().getStringExtra("id"), 0);
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(NewsPaperDetailsActivity.this)) {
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
        newsPaperDetailsWebView.getSettings().setJavaScriptEnabled(true);
        newsPaperDetailsWebView.getSettings().setDomStorageEnabled(true);
        newsPaperDetailsWebView.getSettings().setUseWideViewPort(true);
        newsPaperDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        newsPaperDetailsWebView.setWebViewClient(new WebViewClient() {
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
        String path = getIntent().getStringExtra("urlPath");
        newsPaperDetailsWebView.loadUrl(path.startsWith("http") ? path : MyApplication.IMAGEPATH + path);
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
