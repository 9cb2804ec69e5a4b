/*
 * Shows an activity page for the "url" extra in a WebView behind a loading layout, using the same
 * connectivity check and reload flow as the post screen. initViews sets up the WebView and passes
 * each clicked link, together with the starting address, to ToolsUtils.openOffHost before loading
 * it. It also registers a JavaScript bridge named "android". The bridge method newsInteractive
 * turns a JSON description of a news item into an Intent for a native news screen, picking the
 * screen by NewsType. The chrome client only drives the loading status from page progress, and
 * this screen registers no file chooser.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ReporterActivityActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.reporter_activity_webView)
    WebView reporterActivityWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_activity);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "活动");
        initBtnBack(this);
        NotchModelUtils.getNotch(this,statusView);
        // Skips WebView setup entirely while offline; the reload listener below retries it.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(ReporterActivityActivity.this)) {
                    // Puts the layout back into Loading before the retry; onProgressChanged later
                    // moves it to Success.
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(ReporterActivityActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void initViews() {
        // Logs the same "url" extra that is loaded next and that shouldOverrideUrlLoading passes
        // along as the starting address.
        Log.i("小记者活动地址", getIntent().getStringExtra("url"));
        reporterActivityWebView.loadUrl(getIntent().getStringExtra("url"));
        reporterActivityWebView.getSettings().setJavaScriptEnabled(true);

        //支持缩放，默认为true。
        reporterActivityWebView.getSettings().setBuiltInZoomControls(false);

        //设置此属性，可任意比例缩放。
        reporterActivityWebView.getSettings().setUseWideViewPort(true);

        reporterActivityWebView.getSettings().setLoadWithOverviewMode(true);

        // 允许js自动打开窗口
        reporterActivityWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        reporterActivityWebView.getSettings().setDomStorageEnabled(true);//是否允许Dom存储
        reporterActivityWebView.getSettings().setPluginState(WebSettings.PluginState.ON);//设置是否运行在默认插件（例如：Flash）
        reporterActivityWebView.getSettings().setDatabaseEnabled(true);//是否允许数据存储
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        reporterActivityWebView.getSettings().setAppCachePath(cacheDirPath);

        //保存cache
        reporterActivityWebView.getSettings().setAppCacheEnabled(true); //设置是否启用应用缓存
        // LOAD_NO_CACHE sends every load to the network even though an app cache path is set
        // above.
        reporterActivityWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，直接从网络加载

        reporterActivityWebView.getSettings().setAllowFileAccess(false);
        reporterActivityWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        reporterActivityWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Passing true clears the disk-cached files as well as the in-memory cache.
        reporterActivityWebView.clearCache(true);
        // Page script reaches the bridge as window.android, for example
        // android.newsInteractive(text).
        reporterActivityWebView.addJavascriptInterface(new JavascriptInterface(this), "android");
        reporterActivityWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Passes ToolsUtils.openOffHost the clicked url and the starting url; when it
                // returns true the link counts as handled and this WebView loads nothing.
                if (ToolsUtils.openOffHost(ReporterActivityActivity.this, url, getIntent().getStringExtra("url"))) {
                    return true;
                }
                // Otherwise the link is loaded in this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            //页面加载完成调用时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fires for each failed request, page resources included, so one failing page can
                // show several toasts.
                showShortToast("请检查您的网络设置");
            }

        });

        reporterActivityWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress", newProgress + "");
                // Shows the content at half progress, so progress 50 already reveals a page that
                // is still loading; lower values leave the status unchanged.
                if (newProgress >= 50) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the activity as its context, so startActivity can launch the news screens from page
     * script without adding a new-task flag.
     */
    class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void newsInteractive(String args) {
            try {
                JSONObject jsonObject = new JSONObject(args);
                // A missing "data" object, or any missing field read below, throws JSONException
                // before startActivity runs, so no screen opens and the trace is only printed.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                Log.i("小记者活动", jsonObject1.toString());
                // Types 0 and 3 pass their own NewsType through as the "newsType" extra, so
                // NewsDetailsActivity receives 0 or 3.
                if (jsonObject1.getInt("NewsType") == 0 || jsonObject1.getInt("NewsType") == 3) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", jsonObject1.getInt("NewsType"));
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 1) {
                    // Image news needs only the id and the file path, and sends the path under
                    // "htmlPath" rather than "urlPath".
                    Intent intent = new Intent(context, NewsImageActivity.class);
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("htmlPath", jsonObject1.getString("FilePath"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 4) {
                    // Special topics send the id, title and first image but no file path.
                    Intent intent = new Intent(context, SpecialDetailsActivity.class);
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 7) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    // Types 7 and 8 reuse the detail screen but always send newsType 0, so they
                    // open the same way as an ordinary type 0 item.
                    intent.putExtra("newsType",  0);
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (jsonObject1.getInt("NewsType") == 8) {
                    // Matches the type 7 branch field for field; both end up as a type 0 detail
                    // view.
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType",  0);
                    intent.putExtra("urlPath", jsonObject1.getString("FilePath"));
                    intent.putExtra("title", jsonObject1.getString("Title"));
                    intent.putExtra("imagePath", jsonObject1.getString("ImgOne"));
                    intent.putExtra("id", jsonObject1.getString("ID"));
                    intent.putExtra("isComment", jsonObject1.getString("IsCloseComment"));
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar through statusView, the view bound from R.id.status_view.
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .statusBarColor(R.color.red)
                .init();
    }
}
