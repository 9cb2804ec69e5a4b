package com.galvovex.shizuishan.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * A screen that shows one web page (page_webView) under the title bar. Without a network the
 * loading layout says so, and its reload button tries again.
 */
public abstract class WebPageActivity extends BaseActivity {
    protected View statusView;
    protected WebView webView;
    protected LoadingLayout mLoading;

    /**
     * Sets the layout and the title, then loads the page.
     */
    protected void showPage(int layoutId, String title) {
        // The layout must contain status_view, page_webView, loading, menu_title and menu_back.
        setContentView(layoutId);
        statusView = findViewById(R.id.status_view);
        webView = (WebView) findViewById(R.id.page_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, title);
        findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed lets subclasses such as ExternalActivity change what
                // the back button does.
                onBackPressed();
            }
        });
        NotchModelUtils.getNotch(this, statusView);
        // Without a network the page isn't loaded until a reload succeeds.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // Every successful reload calls initViews again, including any subclass additions.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(WebPageActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
    }

    /**
     * The page this screen shows: the "url" extra, unless the screen has its own.
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * The page's client: a plain PageClient, unless the screen has its own.
     */
    protected WebViewClient pageClient() {
        return new PageClient();
    }

    /**
     * Shows the page once it has loaded, and a toast when it can't be had.
     */
    protected class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loading layout is cleared only when a page finishes.
            mLoading.setStatus(LoadingLayout.Success);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            showShortToast("请检查您的网络设置");
        }
    }

    @Override
    protected void initViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client is set before loadUrl so the first load's callbacks reach it.
        webView.setWebViewClient(pageClient());
        webView.loadUrl(pageUrl());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusView was found in showPage during onCreate, so it exists by the time onPostCreate
        // calls this.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
