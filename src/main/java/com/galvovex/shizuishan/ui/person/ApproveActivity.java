package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
 * 实名认证
 */
public class ApproveActivity extends BaseActivity {
    View statusView;
    WebView approveWebView;
    LoadingLayout mLoading;

    private ValueCallback<Uri[]> filePathCallback1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        statusView = findViewById(R.id.status_view);
        approveWebView = (WebView) findViewById(R.id.approve_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, "认证");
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
                if (NetworkUtil.isConnected(ApproveActivity.this)) {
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
        approveWebView.getSettings().setJavaScriptEnabled(true);
        approveWebView.getSettings().setDomStorageEnabled(true);
        approveWebView.getSettings().setUseWideViewPort(true);
        approveWebView.getSettings().setLoadWithOverviewMode(true);
        approveWebView.addJavascriptInterface(new JavascriptInterface(), "android");
        approveWebView.setWebViewClient(new WebViewClient() {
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
        approveWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                filePathCallback1 = filePathCallback;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
                return true;
            }
        });
        approveWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "approve");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            filePathCallback1.onReceiveValue(resultCode == RESULT_OK && data != null ? new Uri[]{data.getData()} : new Uri[]{});
        }
    }
}
