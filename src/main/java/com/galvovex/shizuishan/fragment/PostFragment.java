/*
 * Shows a post board page in a WebView and passes actions started by the page to native screens.
 * onCreateView binds the views, then either loads the page through initView or shows a no-network
 * state whose reload button retries the same path. initView sets up the WebView and keeps links to
 * the board's own host inside it, sending any other link to an external app. It also registers
 * JavascriptInterface under the name "android", so page scripts can open the login, post-release
 * and post-detail activities. The loading overlay clears once progress reaches 50, pull-to-refresh
 * reloads the page, and onDestroyView tears the WebView down before unbinding.
 */
package com.galvovex.shizuishan.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.post.PostReleaseActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  贴吧
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PostFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PostFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PostFragment extends BaseFragment implements OnRefreshListener{

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String COLUMN = "column";

    /**
     * Host activity callback; set in onAttach only when the host implements the interface, and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls it only after the WebView
     * is destroyed, because unbinding nulls the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.post_webView)
    WebView postWebView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.login_status)
    View mLoginStatus;

    public PostFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PostFragment.
     */
    public static PostFragment newInstance() {
        PostFragment fragment = new PostFragment();
        return fragment;
    }


    /**
     * Page loading is driven from onCreateView; this override only checks the isPrepared and
     * isVisible flags and returns.
     */
    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /*保存并恢复Fragment的隐藏状态*/
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, reapplies the hidden flag saved by onSaveInstanceState, so a fragment
        // that was hidden before stays hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft =getFragmentManager().beginTransaction();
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
        // Stores the current hidden state under STATE_SAVE_IS_HIDDEN for onCreate to read back.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /**
     * Root of the inflated layout, kept as a field and returned from onCreateView.
     */
    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_post, null);
        unbinder =ButterKnife.bind(this,rootView);

        // From KITKAT on, mLoginStatus is shown and handed to NotchModelUtils with the activity;
        // it is also the status bar view used by initImmersionBar. On older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }


        Log.i("切换刷新","快讯刷新啦");
        // Only a connected device loads the page; otherwise the loading layout shows No_Network
        // and waits for the reload listener below.
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // On retry the overlay is switched back to Loading first, since onProgressChanged
                // only ever sets Success and would otherwise leave No_Network showing until
                // progress reaches 50.
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initView();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    /**
     * 数据的网络请求
     */

    private void initView(){
        // The page address is the three TodayConfig parts joined in order, while isPostHost
        // compares link hosts against the host of ATTENTIONPATH alone.
        postWebView.loadUrl(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + TodayConfig.POSTHOME);
        postWebView.getSettings().setJavaScriptEnabled(true);
        postWebView.getSettings().setBuiltInZoomControls(false); // 这个属性是设置是否显示缩放控件的
        postWebView.getSettings().setUseWideViewPort(true); // 这个属性是设置图片合适webView大小
        postWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        postWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        postWebView.getSettings().setDomStorageEnabled(true);
        postWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        postWebView.getSettings().setDatabaseEnabled(true);//可以存储网站数据

        String appCachePath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        postWebView.getSettings().setAppCachePath(appCachePath);
        postWebView.getSettings().setAppCacheEnabled(true);// 可以使用缓存
        // LOAD_NO_CACHE together with clearCache(true) makes each load, including refreshes, fetch
        // from the network rather than from the cache.
        postWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        postWebView.getSettings().setAllowFileAccess(true);
        postWebView.clearCache(true);
        // Exposes jsCallAndroidArgs to page scripts as window.android; the bridge keeps the
        // activity and uses it to start activities.
        postWebView.addJavascriptInterface(new JavascriptInterface(getActivity()), "android");
        postWebView.setWebViewClient(new WebViewClient() {
//同一个页面加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host, or with any scheme other than http or https, are sent to
                // an external app via ACTION_VIEW and reported as handled. If no app accepts the
                // link, the exception is only logged. For example, a tel: link fails isPostHost
                // and goes to whichever app handles it.
                if (!isPostHost(url)) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links load in this WebView, so browsing the board stays inside the
                // fragment.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view,url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url,favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });

        postWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("newProgress",""+newProgress);
                // The overlay is dismissed at half progress rather than in onPageFinished:
                // progress 30 keeps the loading state, while 50 or any later value shows the page.
                if (newProgress >= 50) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        });

        // The refresh listener is registered only here, after a successful connectivity check.
        mRefreshLayout.setOnRefreshListener(this);
    }

    private static boolean isPostHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        String baseHost = Uri.parse(TodayConfig.ATTENTIONPATH).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Bridge object whose annotated method page scripts call; being static, it keeps only the
     * Context passed at construction, not the fragment.
     */
    static class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String url) {
                try {
                    Log.i("贴吧地址",url);
                    if(url.contains("addPostBar")){//登录判断
                        String userId = AppSharePreferenceMgr.get(context, "userID", "").toString();
                        if(TextUtils.isEmpty(userId)){
                            Intent intent =new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }else {
                            JSONObject jsonObject = new JSONObject(url);
                            Intent intent = new Intent(context, PostReleaseActivity.class);
                            intent.putExtra("url", jsonObject.getString("url"));
                            context.startActivity(intent);
                        }
                    }else {
                        JSONObject jsonObject = new JSONObject(url);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        // newsType 3, type 1 and isComment 1 are fixed for every post opened from
                        // this bridge and are read by PostDetailsActivity.
                        intent.putExtra("newsType", 3);
                        intent.putExtra("urlPath", jsonObject.getString("url"));
                        intent.putExtra("title", jsonData.getString("Title"));
                        intent.putExtra("imagePath", jsonData.getString("ImgPath"));
                        intent.putExtra("id", jsonData.getString("ID"));
                        intent.putExtra("type", 1);
                        intent.putExtra("isComment", 1);
                        context.startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the current page and ends the refresh animation at once, without waiting for the
        // reload to finish.
        postWebView.reload();
        refreshlayout.finishRefresh();
    }

    /**
     * Forwards uri to the host activity; does nothing when the host does not implement
     * OnFragmentInteractionListener.
     */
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
        // Stops and destroys the WebView before the bound views are cleared, so no later page
        // callback reaches mLoading.
        postWebView.stopLoading();
        postWebView.setWebChromeClient(null);
        postWebView.destroy();
        unbinder.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Colors the status bar red and uses mLoginStatus as its placeholder view; onCreateView
        // shows or hides that view by API level.
        ImmersionBar.with(this).statusBarView(mLoginStatus).statusBarColor(R.color.red).init();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
