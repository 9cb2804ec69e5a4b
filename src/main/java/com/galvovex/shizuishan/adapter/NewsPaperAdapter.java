/*
 * Shows one newspaper page in a RecyclerView with exactly one row. That row holds a WebView that
 * runs JavaScript, loads a fixed page path under IMAGEPATH, keeps link navigation in the same view
 * and toasts a network hint when a load fails. The string list is kept for addAllData and clear,
 * but binding and counting do not read it.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;

import java.util.List;

public class NewsPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mData;

    public NewsPaperAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;

        this.mData = dataList;
    }

    public void addAllData(List<String> data) {
        mData = data;
        // The row count stays 1 whatever the list holds, so this only rebinds the row, which
        // reloads the page.
        notifyDataSetChanged();
    }
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.newspaper_item, null);
        WebViewViewHolder viewHolder = new WebViewViewHolder(mView);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WebViewViewHolder) {
            ((WebViewViewHolder) viewHolder).mNewspaperWebView.loadUrl(com.galvovex.shizuishan.MyApplication.IMAGEPATH + "/NewsPaperManager/AppHtml/NewsPaperPage.aspx?id=b684eceb-8c77-43fe-8403-8002a879ca90");
            Log.i("WebView","=====");
        }
    }
    @Override
    public int getItemCount() {
        // Always one row, even if the list is null or empty.
        return 1;
    }
    class WebViewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.newspaper_WebView)
        WebView mNewspaperWebView;
        public WebViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Settings are applied once per holder, before onBindViewHolder first calls loadUrl.
            mNewspaperWebView.getSettings().setJavaScriptEnabled(true);
            mNewspaperWebView.getSettings().setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
            mNewspaperWebView.getSettings().setBuiltInZoomControls(false);  //设置内置的缩放控件。若为false，则该WebView不可缩放
            mNewspaperWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);  //使浏览器每次跳转刷新一个url，而不是打开第三方浏览器
                    // The default implementation returns false, which lets the WebView itself
                    // handle the URL.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                @Override
                public void onPageFinished(WebView view, String url) { //页面加载完成
                    super.onPageFinished(view, url);

                }
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Toast.makeText(mContext,"请检查您的网络设置",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
