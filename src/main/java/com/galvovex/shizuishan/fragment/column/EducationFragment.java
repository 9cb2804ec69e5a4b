/*
 * Shows an education column page in a WebView and lets that page open native screens. The page URL
 * is built from TodayConfig constants plus the column id from the arguments. The root view is
 * cached, so the page loads once per fragment instance and is re-bound on each onCreateView.
 * Pull-to-refresh reloads the page. A JavaScript bridge named "android" parses JSON sent by the
 * page and starts news, activity or education activities, but only while the page loaded in the
 * view is on the same host as TodayConfig.ATTENTIONPATH; onPageStarted keeps that page URL
 * current.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.ui.education.EducationOnlineActivity;
import com.galvovex.shizuishan.ui.education.EducationSchoolActivity;
import com.galvovex.shizuishan.ui.education.EducationTrainActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterActivityActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Argument key for the column id; initView reads it as the literal "column" to build the page
     * URL.
     */
    private static final String COLUMN = "column";
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.education_webView)
    WebView educationWebView;
    Unbinder unbinder;
    /**
     * Kept across onCreateView calls, so the WebView and its loaded page survive view recreation;
     * initView runs only when this is null.
     */
    View rootView;
    /**
     * Holds the binding made on every onCreateView; onDestroyView unbinds this one, and the next
     * onCreateView re-binds the fields to the cached rootView.
     */
    Unbinder unbinder1;

    public EducationFragment() {
    }

    public static EducationFragment newInstance(String param1) {
        EducationFragment fragment = new EducationFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 恢复时还原碎片的隐藏状态
        if (savedInstanceState != null) {
            // Written by onSaveInstanceState; a missing key reads as false, so the fragment is
            // shown.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }

            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent because the view is reused; the container attaches it when
            // it is returned.
            rootView = inflater.inflate(R.layout.fragment_education, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }


        isPrepared = true;
        loadData();
        unbinder1 = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    private void initView() {
        // The id from the arguments is appended as the query string, e.g. column "12" gives a URL
        // ending in "?id=12".
        educationWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + TodayConfig.EDUCATIONHOME + "?id=" + getArguments().getString("column"));
        educationWebView.getSettings().setJavaScriptEnabled(true);          //支持js
        educationWebView.getSettings().setBuiltInZoomControls(false);       //不使用内置缩放控件
        educationWebView.getSettings().setUseWideViewPort(true);            //将图片调整到适合webView的大小
        educationWebView.getSettings().setLoadWithOverviewMode(true);       //缩放至屏幕的大小
        educationWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        educationWebView.getSettings().setDomStorageEnabled(true);
        educationWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        educationWebView.getSettings().setDatabaseEnabled(true);
        // getDir creates or returns a private app directory derived from the name "cache", used as
        // the WebView app cache location.
        String appCachePath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        educationWebView.getSettings().setAppCachePath(appCachePath);
        educationWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) makes every load fetch page resources from
        // the network.
        educationWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        educationWebView.getSettings().setAllowFileAccess(true);
        educationWebView.clearCache(true);

        // 和js交互
        final JavascriptInterface jsInterface = new JavascriptInterface(getActivity());
        // Page scripts reach the annotated bridge methods through the global name "android".
        educationWebView.addJavascriptInterface(jsInterface, "android");
        educationWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                jsInterface.setPageUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        educationWebView.reload();
        refreshlayout.finishRefresh();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Static, so it keeps no reference to the fragment; the activity context passed in is what
     * starts the target activities.
     */
    static class JavascriptInterface {
        private Context context;
        /**
         * Written on the UI thread by onPageStarted and read by bridge methods, which WebView
         * invokes on a separate thread; volatile makes the latest URL visible there.
         */
        private volatile String pageUrl;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        void setPageUrl(String url) {
            this.pageUrl = url;
        }

        /**
         * Copies the field once so the null check and the parse use the same value. It returns
         * false when no page has started or either host is missing, and otherwise compares the two
         * hosts ignoring case.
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
         * 根据参数跳转对应页面
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String str) {
            if (!isAppPage()) {
                return;
            }
            try {
                Log.i("教育地址", str);
                JSONObject jsonObject = new JSONObject(str);
                if (str.contains("activityList")) {
                    Intent intent = new Intent(context, ReporterActivityActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                } else if (str.contains("lookTrain")) {
                    Intent intent = new Intent(context, EducationTrainActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                } else if (str.contains("school")) {
                    Intent intent = new Intent(context, EducationSchoolActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                } else if (str.contains("onLineEdu")) {
                    Intent intent = new Intent(context, EducationOnlineActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转新闻详情
         */
        @android.webkit.JavascriptInterface
        public void newsInteractive(String str) {
            if (!isAppPage()) {
                return;
            }
            Log.i("新闻点击", str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONObject object = jsonObject.getJSONObject("data");

                if (object.getInt("NewsType") == 0 || object.getInt("NewsType") == 3) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", object.getInt("NewsType"));
                    intent.putExtra("urlPath", object.getString("FilePath"));
                    intent.putExtra("title", object.getString("Title"));
                    intent.putExtra("imagePath", object.getString("ImgOne"));
                    intent.putExtra("id", object.getString("ID"));
                    intent.putExtra("isComment", object.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (object.getInt("NewsType") == 1) {
                    Intent intent = new Intent(context, NewsImageActivity.class);
                    intent.putExtra("id", object.getString("ID"));
                    intent.putExtra("htmlPath", object.getString("FilePath"));
                    context.startActivity(intent);
                } else if (object.getInt("NewsType") == 4) {//专题
                    Intent intent = new Intent(context, SpecialDetailsActivity.class);
                    intent.putExtra("id", object.getString("ID"));
                    intent.putExtra("title", object.getString("Title"));
                    intent.putExtra("imagePath", object.getString("ImgOne"));
                    context.startActivity(intent);
                } else if (object.getInt("NewsType") == 7) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", object.getString("FilePath"));
                    intent.putExtra("title", object.getString("Title"));
                    intent.putExtra("imagePath", object.getString("ImgOne"));
                    intent.putExtra("id", object.getString("ID"));
                    intent.putExtra("isComment", object.getString("IsCloseComment"));
                    context.startActivity(intent);
                } else if (object.getInt("NewsType") == 8) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType", 0);
                    intent.putExtra("urlPath", object.getString("FilePath"));
                    intent.putExtra("title", object.getString("Title"));
                    intent.putExtra("imagePath", object.getString("ImgOne"));
                    intent.putExtra("id", object.getString("ID"));
                    intent.putExtra("isComment", object.getString("IsCloseComment"));
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
