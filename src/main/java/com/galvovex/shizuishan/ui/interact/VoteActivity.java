package com.galvovex.shizuishan.ui.interact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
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
 * 投票
 */
public class VoteActivity extends BaseActivity {
    View statusView;
    WebView voteWebView;
    LoadingLayout mLoading;
    private JavascriptInterface jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        statusView = findViewById(R.id.status_view);
        voteWebView = (WebView) findViewById(R.id.vote_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, getIntent().getStringExtra("title"));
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
                if (NetworkUtil.isConnected(VoteActivity.this)) {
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
        voteWebView.getSettings().setJavaScriptEnabled(true);
        voteWebView.getSettings().setDomStorageEnabled(true);
        voteWebView.getSettings().setUseWideViewPort(true);
        voteWebView.getSettings().setLoadWithOverviewMode(true);
        jsInterface = new JavascriptInterface(this, getIntent().getStringExtra("id"), getIntent().getIntExtra("type", -1));
        voteWebView.addJavascriptInterface(jsInterface, "android");
        voteWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                jsInterface.setPageUrl(url);
                super.onPageStarted(view, url, favicon);
            }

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
        voteWebView.loadUrl(MyApplication.IMAGEPATH + "ActivityManager/ActivityVoteApp.aspx?id=" + getIntent().getStringExtra("id"));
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

    /**
     * Script bridge of the vote page. Its methods run on a WebView background thread, not the main
     * thread.
     */
    static class JavascriptInterface {
        private Context context;
        private String activityId;
        private int activityState;
        private volatile String pageUrl;

        public JavascriptInterface(Context context, String activityId, int activityState) {
            this.context = context;
            this.activityId = activityId;
            this.activityState = activityState;
        }

        void setPageUrl(String url) {
            this.pageUrl = url;
        }

        /**
         * Bridge calls are honoured only while the current page's host equals the host of
         * ATTENTIONPATH, ignoring case. A null URL or a missing host gives false.
         */
        private boolean isAppPage() {
            String current = pageUrl;
            if (current == null) {
                return false;
            }
            String host = Uri.parse(current).getHost();
            String appHost = Uri.parse(TodayConfig.ATTENTIONPATH).getHost();
            return host != null && appHost != null && host.equalsIgnoreCase(appHost);
        }

        /**
         * 打开作品详情
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String str) {
            if (!isAppPage()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(str);
                Intent intent = new Intent(context, WorksDetailsActivity.class);
                intent.putExtra("id", jsonObject.getString("id"));
                intent.putExtra("ActivityId", activityId);
                intent.putExtra("ActivityState", activityState);
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
