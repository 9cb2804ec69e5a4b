package com.galvovex.shizuishan.ui.settle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入驻号详情
 */
public class SettleDetailsActivity extends BaseActivity {
    View statusView;
    WebView settleDetailsWebView;
    LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_details);
        statusView = findViewById(R.id.status_view);
        settleDetailsWebView = (WebView) findViewById(R.id.settle_details_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "入驻号");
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
                if (NetworkUtil.isConnected(SettleDetailsActivity.this)) {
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
        settleDetailsWebView.getSettings().setJavaScriptEnabled(true);
        settleDetailsWebView.getSettings().setDomStorageEnabled(true);
        settleDetailsWebView.getSettings().setUseWideViewPort(true);
        settleDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        settleDetailsWebView.addJavascriptInterface(new JavascriptInterface(), "android");
        settleDetailsWebView.setWebViewClient(new WebViewClient() {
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
        settleDetailsWebView.loadUrl(getIntent().getStringExtra("url"));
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

        // A news item of the station: NewsType picks the screen as on the other station pages
        @android.webkit.JavascriptInterface
        public void newsInteractive(String str) {
            try {
                JSONObject data = new JSONObject(str).getJSONObject("data");
                int newsType = data.getInt("NewsType");
                Intent intent;
                if (newsType == 0 || newsType == 3 || newsType == 7 || newsType == 8) {
                    intent = new Intent(SettleDetailsActivity.this, NewsDetailsActivity.class);
                    intent.putExtra("newsType", newsType == 3 ? 3 : 0);
                    intent.putExtra("urlPath", data.getString("FilePath"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    intent.putExtra("isComment", data.getString("IsCloseComment"));
                } else if (newsType == 1) {
                    intent = new Intent(SettleDetailsActivity.this, NewsImageActivity.class);
                    intent.putExtra("htmlPath", data.getString("FilePath"));
                } else if (newsType == 4) {
                    intent = new Intent(SettleDetailsActivity.this, SpecialDetailsActivity.class);
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                } else {
                    return;
                }
                intent.putExtra("id", data.getString("ID"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Following a station needs a logged-in user; the page itself does the following
        @android.webkit.JavascriptInterface
        public void followInteractive(String str) {
            if (TextUtils.isEmpty(AppSharePreferenceMgr.get(SettleDetailsActivity.this, "userID", "").toString())) {
                startActivity(new Intent(SettleDetailsActivity.this, LoginActivity.class));
            }
        }
    }
}
