package com.galvovex.shizuishan.fragment.draft;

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
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 草稿编辑（贴吧/投稿/爆料的网页表单）
 */
public class DraftDetailsActivity extends BaseActivity {
    View statusView;
    WebView draftDetailsWebView;
    LoadingLayout mLoading;

    private ValueCallback<Uri[]> filePathCallback1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_details);
        statusView = findViewById(R.id.status_view);
        draftDetailsWebView = (WebView) findViewById(R.id.draft_details_webView);
        mLoading = (LoadingLayout) findViewById(R.id.loading);
        initTitle(this, R.id.menu_title, getIntent().getStringExtra("title"));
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
                if (NetworkUtil.isConnected(DraftDetailsActivity.this)) {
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
        draftDetailsWebView.getSettings().setJavaScriptEnabled(true);
        draftDetailsWebView.getSettings().setDomStorageEnabled(true);
        draftDetailsWebView.getSettings().setUseWideViewPort(true);
        draftDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        draftDetailsWebView.addJavascriptInterface(new JavascriptInterface(), "android");
        draftDetailsWebView.setWebViewClient(new WebViewClient() {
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
        draftDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                filePathCallback1 = filePathCallback;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
                return true;
            }
        });
        draftDetailsWebView.loadUrl(getIntent().getStringExtra("url"));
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
