/*
 * Shows the user's followed accounts as a web page in a WebView, with pull-to-refresh and a
 * loading overlay. onCreateView binds the views, then calls initView only when the network is up,
 * either at once or on a retry. initView loads the page, configures the WebView, installs
 * callbacks that move the LoadingLayout between Loading and Success, and registers this fragment
 * for refresh. Page scripts call back through the nested JavascriptInterface, exposed as
 * "android", which parses JSON and starts detail activities. onDestroyView tears down the WebView
 * before the unbinder clears the bound fields.
 */
package com.galvovex.shizuishan.fragment.settle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so initView can register this fragment with refreshLayout, with
 * onRefresh as the callback.
 */
public class MyAttentionFragment extends BaseFragment implements OnRefreshListener {
    //我关注的界面
    private OnFragmentInteractionListener mListener;

    /**
     * Bundle key for the one argument that newInstance stores and onCreate reads back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.my_attention_webView)
    WebView myAttentionWebView;


    @BindView(R.id.loading)
    LoadingLayout mLoading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Assigned by ButterKnife.bind in onCreateView and used in onDestroyView, so it is null until
     * the view has been created.
     */
    Unbinder unbinder;

    /**
     * Key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";// 解决fragment 重叠的问题

    /**
     * Empty here; page loading is started from onCreateView and initView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser是true表示可见
        if (isVisibleToUser && isResumed()) {
            // Requiring isResumed() as well keeps reload out of the time when the hint is set
            // before onCreateView has bound the WebView, while the field is still null.
            myAttentionWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whatever URL the WebView holds on every resume; on the first resume this follows
        // the loadUrl that initView already issued from onCreateView.
        myAttentionWebView.reload();
    }

    public MyAttentionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MyAttentionFragment.
     */
    public static MyAttentionFragment newInstance(String param1) {
        // The argument travels in the arguments Bundle, which the framework keeps when it
        // recreates the fragment through the no-arg constructor.
        MyAttentionFragment fragment = new MyAttentionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance, and then mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        // Runs only on recreation and reapplies the saved hidden flag through a transaction on
        // this fragment; for example, a fragment hidden before recreation comes back hidden rather
        // than shown.
        if (savedInstanceState != null) {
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

        // Stores only the hidden flag, under the key that onCreate reads.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_attention, container, false);
        // Bind the views to this fragment
        unbinder = ButterKnife.bind(this, view);
        // Starts in Success. The branch below switches to No_Network when offline, and initView's
        // callbacks then move the status between Loading and Success as the page loads.
        mLoading.setStatus(LoadingLayout.Success);

        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        // Retry handler: it re-checks connectivity on each tap. When online it shows Loading
        // before initView, and the page callbacks set Success later. When offline it stays on
        // No_Network and shows a toast.
        mLoading.setOnReloadListener(v -> {
            if (NetworkUtil.isConnected(getActivity())) {
                mLoading.setStatus(LoadingLayout.Loading);
                initView();
            } else {
                mLoading.setStatus(LoadingLayout.No_Network);
                Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
            }
        });

        return view;

    }

    private void initView() {
        // The URL is ATTENTIONPATH, then ALLATTENTION, then the literal "myFollow".
        // isAttentionHost later compares navigations only against the host of ATTENTIONPATH.
        myAttentionWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "myFollow");
        //启用支持javascript
        myAttentionWebView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        myAttentionWebView.getSettings().setBuiltInZoomControls(false); //隐藏缩放按钮
        myAttentionWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        myAttentionWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        myAttentionWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        myAttentionWebView.getSettings().setDomStorageEnabled(true);
        myAttentionWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myAttentionWebView.getSettings().setDatabaseEnabled(true);
        // getDir returns the app-private directory "cache", creating it if it is absent.
        String appCachePath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        myAttentionWebView.getSettings().setAppCachePath(appCachePath);
        myAttentionWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) below makes pages come from the network
        // rather than from the cache configured above.
        myAttentionWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myAttentionWebView.getSettings().setAllowFileAccess(true);
        myAttentionWebView.clearCache(true);
        // Page scripts reach the JavascriptInterface methods as window.android, for example
        // window.android.newsInteractive(json).
        myAttentionWebView.addJavascriptInterface(new JavascriptInterface(getActivity()), "android");


        myAttentionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On each navigation the "android" bridge is kept only when the new URL's host
                // matches ATTENTIONPATH's host, and it is removed otherwise, so a link to another
                // host loses the bridge before that page loads. The URL is then loaded here, and
                // super's default false is returned.
                if (isAttentionHost(url)) {
                    view.addJavascriptInterface(new JavascriptInterface(getActivity()), "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoading.setStatus(LoadingLayout.Success);
                super.onPageFinished(view, url);
            }

            // Any loaded sub-resource also sets Success, just as onPageFinished does, so the
            // overlay can disappear before the whole page is done.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                mLoading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This request-based overload also fires for failed sub-resources, so a single
                // failed image raises the same toast; showShortToast comes from BaseFragment.
                showShortToast("请检查您的网络设置");
            }
        });


        myAttentionWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress", newProgress + "");
                // Progress runs from 0 to 100 and only exactly 100 maps to Success; for example,
                // 45 shows Loading and 100 shows Success.
                if (newProgress == 100) {
                    mLoading.setStatus(LoadingLayout.Success);
                } else {
                    mLoading.setStatus(LoadingLayout.Loading);
                }
            }
        });

        // Registered inside initView, so when the fragment starts offline, pull-to-refresh does
        // nothing until a retry succeeds.
        refreshLayout.setOnRefreshListener(this);

    }

    static boolean isAttentionHost(String url) {
        if (url == null) {
            return false;
        }
        // A null url returns false. Both hosts are parsed and compared ignoring case. A URL with
        // no host, such as "about:blank" or a relative path, yields null and returns false.
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(TodayConfig.ATTENTIONPATH).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh runs right after reload is issued, so the pull indicator closes at once
        // while the WebChromeClient callback tracks real progress in the overlay.
        myAttentionWebView.reload();
        refreshlayout.finishRefresh();
    }

    /**
     * Holds the activity captured when the bridge is created. Its methods are called from page
     * scripts on a WebView thread, not the UI thread. Bad JSON or a missing key is printed by the
     * catch and opens nothing.
     */
    static class JavascriptInterface{
        private Context context;
        public JavascriptInterface(Context context){
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String str){
            try {
                Log.i("入驻号地址", str);
                // Expects an object with a string "url", such as {"url":"..."}, and passes that
                // value to SettleDetailsActivity as the extra "url".
                JSONObject jsonObject = new JSONObject(str);
                Intent intent = new Intent(context, SettleDetailsActivity.class);
                intent.putExtra("url", jsonObject.getString("url"));
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @android.webkit.JavascriptInterface
        public void newsInteractive(String str){
            Log.i("新闻点击", str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                // Dispatches on data.NewsType. 0 and 3 open NewsDetailsActivity with the original
                // type. 1 opens NewsImageActivity with FilePath as htmlPath. 4 opens
                // SpecialDetailsActivity. 7 and 8 open NewsDetailsActivity with newsType forced to
                // 0. Any other value opens nothing.
                if (jsonObjectData.getInt("NewsType") == 0 || jsonObjectData.getInt("NewsType") == 3) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType",jsonObjectData.getInt("NewsType") );
                    intent.putExtra("urlPath", jsonObjectData.getString("FilePath"));
                    intent.putExtra("title", jsonObjectData.getString("Title"));
                    intent.putExtra("imagePath", jsonObjectData.getString("ImgOne"));
                    intent.putExtra("id", jsonObjectData.getString("ID"));
                    // getString also accepts a number or boolean and returns its text, so a flag
                    // stored as true arrives as "true".
                    intent.putExtra("isComment", jsonObjectData.getString("IsCloseComment"));
                    context.startActivity(intent);

                }else if (jsonObjectData.getInt("NewsType") == 1) {
                    Intent intent = new Intent(context, NewsImageActivity.class);
                    intent.putExtra("id", jsonObjectData.getString("ID"));
                    intent.putExtra("htmlPath", jsonObjectData.getString("FilePath"));
                    context.startActivity(intent);
                }else if (jsonObjectData.getInt("NewsType") == 4) {
                    Intent intent = new Intent(context, SpecialDetailsActivity.class);
                    intent.putExtra("id", jsonObjectData.getString("ID"));
                    intent.putExtra("title", jsonObjectData.getString("Title"));
                    intent.putExtra("imagePath", jsonObjectData.getString("ImgOne"));
                    context.startActivity(intent);
                }else if (jsonObjectData.getInt("NewsType") == 7) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType",0 );
                    intent.putExtra("urlPath", jsonObjectData.getString("FilePath"));
                    intent.putExtra("title", jsonObjectData.getString("Title"));
                    intent.putExtra("imagePath", jsonObjectData.getString("ImgOne"));
                    intent.putExtra("id", jsonObjectData.getString("ID"));
                    intent.putExtra("isComment", jsonObjectData.getString("IsCloseComment"));
                    context.startActivity(intent);
                }
                else if (jsonObjectData.getInt("NewsType") == 8) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsType",0 );
                    intent.putExtra("urlPath", jsonObjectData.getString("FilePath"));
                    intent.putExtra("title", jsonObjectData.getString("Title"));
                    intent.putExtra("imagePath", jsonObjectData.getString("ImgOne"));
                    intent.putExtra("id", jsonObjectData.getString("ID"));
                    intent.putExtra("isComment", jsonObjectData.getString("IsCloseComment"));
                    context.startActivity(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Forwards uri to the attached activity only when onAttach found that it implements
     * OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the WebView before the bound views are cleared, so no later page
        // callback reaches mLoading.
        myAttentionWebView.stopLoading();
        myAttentionWebView.setWebChromeClient(null);
        myAttentionWebView.destroy();
        // Unbinding comes last because it nulls myAttentionWebView and mLoading; the WebView calls
        // above need the field to still be set.
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void initImmersionBar() {
        // Base-class hook: ImmersionBar colours the status bar with R.color.red for this fragment.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }
}
