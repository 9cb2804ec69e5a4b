/*
 * Shows the list of all stations as a web page inside a pull-to-refresh layout, with a loading
 * layout covering it until a page finishes. When online, initView configures the WebView, attaches
 * the same script bridge as the followed-stations page and loads the all-stations address;
 * otherwise the loading layout offers a reload that retries. The web view is also held statically,
 * so the public handler can reload it as well as pull-to-refresh.
 */
package com.galvovex.shizuishan.fragment.settle;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 全部入驻号: the page of all stations, beside MyAttentionFragment
 */
public class AllAttentionFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Static so the static handler can reach the page of the latest view
     */
    private static WebView allAttentionWebView;
    LoadingLayout mLoading;
    // Message 0 (shown again, or a login from this tab) reloads the page
    public static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Null until the first view is created, so a message sent before then does nothing.
            if (msg.what == 0 && allAttentionWebView != null) {
                allAttentionWebView.reload();
            }
        }
    };

    public static AllAttentionFragment newInstance(String param1) {
        return new AllAttentionFragment();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_attention, container, false);
        allAttentionWebView = (WebView) view.findViewById(R.id.all_attention_webView);
        mLoading = (LoadingLayout) view.findViewById(R.id.loading);
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).setOnRefreshListener(this);
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initView();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
        return view;
    }

    private void initView() {
        // Script and DOM storage let the page run and call the bridge; a wide viewport with
        // overview mode zooms the page out to the screen's width.
        allAttentionWebView.getSettings().setJavaScriptEnabled(true);
        allAttentionWebView.getSettings().setDomStorageEnabled(true);
        allAttentionWebView.getSettings().setUseWideViewPort(true);
        allAttentionWebView.getSettings().setLoadWithOverviewMode(true);
        // The same calls as on the followed-stations page: a station, or one of its news items
        allAttentionWebView.addJavascriptInterface(new MyAttentionFragment.JavascriptInterface(getActivity()), "android");
        allAttentionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // as on the followed-stations page, the bridge stays only on the site's own host
                if (MyAttentionFragment.isAttentionHost(url)) {
                    // A fresh bridge object is made for each allowed navigation and replaces the
                    // earlier one under the same name.
                    view.addJavascriptInterface(new MyAttentionFragment.JavascriptInterface(getActivity()), "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success is set after every finished load, including reloads and pages reached by
                // links.
                mLoading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error only shows a toast; the loading layout keeps whatever state it had.
                showShortToast("请检查您的网络设置");
            }
        });
        allAttentionWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "allFollow");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reload repeats the current page, which may be one reached by a link rather than the
        // list; the indicator closes without waiting for it.
        allAttentionWebView.reload();
        refreshlayout.finishRefresh();
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar colour to red for this fragment.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }
}
