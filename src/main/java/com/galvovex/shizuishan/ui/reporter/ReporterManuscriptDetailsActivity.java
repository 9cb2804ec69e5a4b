package com.galvovex.shizuishan.ui.reporter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.draft.DraftDetailsActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 稿件详情
 */
public class ReporterManuscriptDetailsActivity extends BaseActivity {
    View statusView;
    WebView reporterManuscriptDetailsWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_manuscript_details);
        statusView = findViewById(R.id.status_view);
        reporterManuscriptDetailsWebView = (WebView) findViewById(R.id.reporter_manuscript_details_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "稿件详情");
        initBtnBack(this);
        // A rejected manuscript (state 2) can be edited again in the submission page
        if (getIntent().getIntExtra("state", -1) == 2) {
            View menuEdit = findViewById(R.id.menu_edit);
            menuEdit.setVisibility(View.VISIBLE);
            menuEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReporterManuscriptDetailsActivity.this, DraftDetailsActivity.class);
                    intent.putExtra("title", "投稿");
                    intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "releaseManu?id=" + getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
        }
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(ReporterManuscriptDetailsActivity.this)) {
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
        reporterManuscriptDetailsWebView.getSettings().setJavaScriptEnabled(true);
        reporterManuscriptDetailsWebView.getSettings().setDomStorageEnabled(true);
        reporterManuscriptDetailsWebView.getSettings().setUseWideViewPort(true);
        reporterManuscriptDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        reporterManuscriptDetailsWebView.setWebViewClient(new WebViewClient() {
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
        reporterManuscriptDetailsWebView.loadUrl(getIntent().getStringExtra("url"));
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
