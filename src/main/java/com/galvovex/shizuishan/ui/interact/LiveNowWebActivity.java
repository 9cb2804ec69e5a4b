package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 正在直播（网页播放器）
 */
public class LiveNowWebActivity extends BaseActivity {
    View statusView;
    WebView liveNowWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_now_web);
        statusView = findViewById(R.id.status_view);
        liveNowWebView = (WebView) findViewById(R.id.live_now_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "正在直播");
        findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.live_title)).setText(getIntent().getStringExtra("liveTitle"));
        ((TextView) findViewById(R.id.live_content)).setText(getIntent().getStringExtra("liveInfo"));
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(LiveNowWebActivity.this)) {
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
        liveNowWebView.getSettings().setJavaScriptEnabled(true);
        liveNowWebView.getSettings().setDomStorageEnabled(true);
        liveNowWebView.getSettings().setUseWideViewPort(true);
        liveNowWebView.getSettings().setLoadWithOverviewMode(true);
        liveNowWebView.setWebViewClient(new WebViewClient() {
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
        String path = getIntent().getStringExtra("livePath");
        liveNowWebView.loadUrl(path.startsWith("http") ? path : MyApplication.IMAGEPATH + path);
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
        // Opened from the splash advert (AdvertType 1): MainActivity is not underneath, so start it
        if (getIntent().getIntExtra("AdvertType", -1) == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
