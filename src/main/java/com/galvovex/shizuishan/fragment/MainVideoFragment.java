/*
 * Shows a tabbed pager of video lists whose tabs come from a server request. onCreateView checks
 * connectivity and calls initView, which posts to the column endpoint. On success the body becomes
 * JSON, and each MsgData entry becomes a VideoColumn in columList. initFragment then builds an
 * "all" page plus one VideoFragment per column with matching titles in mDatas, and initData hands
 * both lists to MyAdapter and ties the tab strip to the pager. The LoadingLayout shows the
 * no-network, loading, success or error state, and its reload button repeats the request.
 */
package com.galvovex.shizuishan.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.VideoColumn;
import com.galvovex.shizuishan.fragment.interact.VideoFragment;
import com.galvovex.shizuishan.ui.news.SearchActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视听
 */
public class MainVideoFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.video_tabLayout)
    PagerSlidingTabStrip mVideoTabLayout;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.video_viewpager)
    ViewPager mVideoViewpager;
    @BindView(R.id.login_status)
    View mLoginStatus;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private OnFragmentInteractionListener mListener;
    /**
     * Holds the column being parsed; after the loop it keeps the last one, and nothing else here
     * reads it.
     */
    private VideoColumn mColumn;
    /**
     * Pages here and titles in mDatas are parallel lists: position 0 is the all-videos page titled
     * 全部, and position i+1 is columList.get(i). Both are rebuilt on each successful response.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> mDatas = new ArrayList<>();
    private List<VideoColumn> columList = new ArrayList<>();                //视频栏目列表

    /**
     * Use this factory method to createMain a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MainVideoFragment.
     */
    public static MainVideoFragment newInstance() {
        MainVideoFragment fragment = new MainVideoFragment();
        return fragment;
    }

    public MainVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        //设置占位view的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        // Without a connection no request is sent, and the layout stays in the no-network state
        // until a reload.
        if (NetworkUtil.isConnected(getActivity())) {
            //有网络
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // Reload retries only when a connection exists and switches to the loading state first.
        // Otherwise it keeps the no-network state and shows a toast.
        mLoading.setOnReloadListener(v -> {
            if (NetworkUtil.isConnected(getActivity())) {
                //有网络
                mLoading.setStatus(LoadingLayout.Loading);
                initView();
            } else {
                mLoading.setStatus(LoadingLayout.No_Network);
                showShortToast("网络不可用");
            }
        });
        mSearch.setOnClickListener(v -> startActivity(SearchActivity.class));
        return view;
    }

    private void initView() {
        RequestParams params = new RequestParams();
        HttpRequest.post(TodayConfig.VIDEOCOLUMN, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                //请求开始时间
                Log.i("时间", "开始请求时间");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response can arrive after onDestroyView has unbound the views and nulled
                // mLoading; returning here avoids touching a destroyed view.
                if (mLoading == null) {
                    return;
                }
                mLoading.setStatus(LoadingLayout.Success);
                if (responseBody != null) {
                    try {
                        // The result of parseXMLWithPull is parsed as JSON text. It is computed
                        // twice, once to parse and once for the log.
                        String s = new String(responseBody);
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        Log.i("视频栏目", ToolsUtils.parseXMLWithPull(s));

                        // Only Flag 0 rebuilds the tabs, and any other flag leaves the pager
                        // unchanged. The int cast throws when Flag is not an Integer; like any
                        // parse error it is caught below and printed.
                        int flag = (int) data.get("Flag");
                        if (flag == 0) {
                            JSONArray array = data.getJSONArray("MsgData");
                            columList.clear();
                            if (array != null) {
                                for (int iIndex = 0; iIndex < array.length(); iIndex++) {
                                    JSONObject object = array.getJSONObject(iIndex);
                                    Gson gson = new Gson();
                                    mColumn = gson.fromJson(object.toString(), VideoColumn.class);

                                    // columList is cleared before the loop, so a successful reload
                                    // does not append the same columns again.
                                    columList.add(mColumn);
                                }
                            }
                            initFragment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the status is set in those
                // callbacks instead.
                Log.i("时间", "请求完成");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("时间", "请求失败");
                // Same destroyed-view guard as in onSuccess before the error state is shown.
                if (mLoading == null) {
                    return;
                }
                mLoading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Example: with columns A and B, the page list becomes [all, A, B] and mDatas becomes [全部, A's
     * name, B's name], giving three pages. The all page gets an empty site ID, and the others get
     * their column's getSiteID.
     */
    private void initFragment() {
        //清空视频Fragment数据源
        fragments.clear();

        //全部视频
        VideoFragment videoAllFragment = VideoFragment.newInstance("");
        fragments.add(videoAllFragment);

        for (int iIndex = 0; iIndex < columList.size(); iIndex++) {
            VideoFragment videoFragment = VideoFragment.newInstance(columList.get(iIndex).getSiteID());
            fragments.add(videoFragment);
        }

        //视屏标题栏
        mDatas.clear();
        mDatas.add("全部");
        for (int iPosition = 0; iPosition < columList.size(); iPosition++) {
            mDatas.add(columList.get(iPosition).getColName());
        }

        initData();
    }

    private void initData() {
        // A new adapter is built on each load. setViewPager is called after setAdapter so that the
        // strip sees the new adapter.
        MainVideoFragment.MyAdapter adapter = new MainVideoFragment.MyAdapter(getChildFragmentManager(), fragments);
        mVideoViewpager.setCurrentItem(0);
        mVideoViewpager.setAdapter(adapter);
        mVideoTabLayout.setViewPager(mVideoViewpager);
        mVideoTabLayout.setFadeEnabled(false);
        mVideoTabLayout.setZoomMax(0.15f);
    }

    /**
     * Forwards the Uri to the host and does nothing when the host does not implement the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainVideoFragment.OnFragmentInteractionListener) {
            mListener = (MainVideoFragment.OnFragmentInteractionListener) context;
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
        // Nulls the bound fields, including mLoading, which the request callbacks check before
        // use.
        unbinder.unbind();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(mLoginStatus).statusBarColor(R.color.red).init();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Serves pages from the list it is given and titles from the outer mDatas, so both lists need
     * the same length; getCount follows the page list. The list is the outer fragments object
     * itself, passed by reference.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDatas.get(position);
        }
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
}
