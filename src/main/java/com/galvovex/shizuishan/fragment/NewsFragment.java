/*
 * Builds the home news screen: a tab strip over a pager whose first two pages are fixed Attention
 * and Recommend feeds and whose other pages come from a channel list. When the stored
 * defaultChannelJson value is 0, the list comes from a server column request. Otherwise it comes
 * from the saved selectedChannelJson labels, and is rebuilt again whenever the sticky EventBus
 * integer 100 arrives. Both paths refill the shared fragments and mDatas lists in the same order,
 * then call initData, which installs a fresh MyAdapter over them. Views are bound and the fragment
 * is registered on EventBus in onCreateView, and both are released in onDestroyView, so the HTTP
 * callbacks check mLoading for null.
 */
package com.galvovex.shizuishan.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Column;
import com.galvovex.shizuishan.fragment.column.AttentionFragment;
import com.galvovex.shizuishan.fragment.column.BannerFragment;
import com.galvovex.shizuishan.fragment.column.EducationFragment;
import com.galvovex.shizuishan.fragment.column.ReadNewspaperFragment;
import com.galvovex.shizuishan.fragment.column.RecommendFragment;
import com.galvovex.shizuishan.fragment.column.ReporterFragment;
import com.galvovex.shizuishan.fragment.column.SpecialFragment;
import com.galvovex.shizuishan.ui.broke.AddBrokeActivity;
import com.galvovex.shizuishan.ui.news.SearchActivity;
import com.galvovex.shizuishan.ui.news.SelectionActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.PreUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.MyViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gxz.PagerSlidingTabStrip;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.weavey.loading.lib.LoadingLayout;
import com.talriren.labelselection.Label;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页：新闻Fragment
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class NewsFragment extends BaseFragment {

    @BindView(R.id.news_viewpager)
    MyViewPager mNewsViewpager;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.login_status)
    View mLoginStatus;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.news_tabLayout)
    PagerSlidingTabStrip mNewsTabLayout;
    @BindView(R.id.news_tab_add)
    ImageView newsTabAdd;
    @BindView(R.id.news_broke)
    ImageView newsBroke;
    Unbinder unbinder;
    /**
     * Pages for the pager, in tab order; MyAdapter holds this same list, so clearing and refilling
     * it here changes what the adapter serves, and entry i must match title i in mDatas.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Holds the most recently parsed Column while the response loop runs; columList keeps all of
     * them.
     */
    private Column mColumn;
    /**
     * Tab titles read by MyAdapter.getPageTitle, kept the same length and order as fragments.
     */
    private List<String> mDatas = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    /**
     * Columns from the last successful server response, consumed by initFragment.
     */
    private List<Column> columList = new ArrayList<>();

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before EventBus registration, because a sticky event can be delivered
        // during register and onMessageEvent touches mLoading and the pager.
        unbinder = ButterKnife.bind(this, v);
        // Registered once per view creation and unregistered in onDestroyView; a channel event
        // posted earlier is delivered here because the subscription is sticky.
        EventBus.getDefault().register(this);
        // On API 19 and up the status-bar placeholder view is shown and passed to NotchModelUtils;
        // below that it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        // Without a connection no channels are loaded; the layout shows its no-network state and
        // the reload listener below retries.
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Each reload re-runs the whole initView path, including a new server request when
                // defaultChannelJson is still 0.
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initView();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        newsBroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty stored userID counts as logged in; otherwise the login screen opens
                // with the in/out animation.
                if (!TextUtils.isEmpty(AppSharePreferenceMgr
                        .get(getActivity(), "userID", "").toString())) {
                    startActivity(AddBrokeActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_anim,
                            R.anim.out_anim);
                }
            }
        });
        return v;
    }

    /**
     * Wired to news_tab_add by NewsFragment_ViewBinding and opens the channel selection screen.
     */
    @OnClick(R.id.news_tab_add)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SelectionActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_from_left);
    }

    /**
     * Chooses the channel source: a stored defaultChannelJson of 0, which is also the default when
     * unset, means fetch columns from the server, and any other value means rebuild from the saved
     * selectedChannelJson labels.
     */
    private void initView() {
        Integer Json = PreUtils.getInt(getActivity(), "defaultChannelJson", 0);
        if (Json == 0) {
            RequestParams params = new RequestParams();
            // PID and SiteID both carry the same site id.
            params.put("PID", TodayConfig.SITEID);
            params.put("SiteID", TodayConfig.SITEID);
            HttpRequest.post(TodayConfig.COLUMN, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    Log.i("时间", "开始请求时间");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    // unbind in onDestroyView nulls mLoading, so a response that lands after the
                    // view is gone returns here without touching views.
                    if (mLoading == null) {
                        return;
                    }
                    // Set before parsing, so it stays Success even when Flag is nonzero or parsing
                    // throws and no pages are built.
                    mLoading.setStatus(LoadingLayout.Success);
                    if (responseBody != null) {
                        try {
                            String result = new String(responseBody);
                            // The body text goes through ToolsUtils.parseXMLWithPull, and the
                            // result must be a JSON object with Flag and MsgData keys.
                            JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(result));
                            Log.i("栏目", ToolsUtils.parseXMLWithPull(result));
                            // The cast throws if Flag is not an integer; that error, like any JSON
                            // error, is caught below and only printed.
                            Integer flag = (Integer) object.get("Flag");
                            // Only Flag 0 builds pages; other values leave the current pager as it
                            // was.
                            if (flag == 0) {
                                JSONArray jsonArray = object.getJSONArray("MsgData");
                                columList.clear();
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        //解析json数据
                                        Gson gson = new Gson();
                                        mColumn = gson.fromJson(jsonObject.toString(),
                                                Column.class);
                                        // columList is cleared before the loop, so a second
                                        // successful request does not append the same columns
                                        // again.
                                        columList.add(mColumn);
                                    }
                                }
                                // Reached only after every element parses; one bad element throws
                                // out of the loop and skips this call.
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
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    // The Error status lets the reload listener retry; the null check covers a
                    // failure arriving after onDestroyView.
                    Log.i("时间", "请求失败");
                    if (mLoading != null) {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                }
            });
        } else {
            // The saved labels are deserialized by Gson into Label objects, whose key, id and name
            // drive initColumns.
            String selectedChannelJson = PreUtils.getString(getActivity(), "selectedChannelJson", "");
            ArrayList<Label> selectedChannel = new Gson().fromJson(selectedChannelJson, new TypeToken<ArrayList<Label>>() {
            }.getType());
            initColumns(selectedChannel);
        }
    }


    // 订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer id) {
        // Only the value 100 is acted on; delivery is on the main thread, so it can rebuild the
        // pager directly, exactly as initView's saved-label branch does.
        if (id == 100) {
            String selectedChannelJson = PreUtils.getString(getActivity(), "selectedChannelJson", "");
            ArrayList<Label> selectedChannel = new Gson().fromJson(selectedChannelJson, new TypeToken<ArrayList<Label>>() {
            }.getType());
            initColumns(selectedChannel);
        }
    }

    /**
     * Rebuilds pages and titles from saved labels; for example, labels Edu/教育 and Local/本地 give
     * fragments [Attention, Recommend, Education, Banner] and titles [关注, 推荐, 教育, 本地].
     */
    private void initColumns(ArrayList<Label> selectedChannel) {
        // No request is made on this path, so any loading or no-network overlay is dismissed at
        // once.
        mLoading.setStatus(LoadingLayout.Success);
        // Clearing first makes repeated calls rebuild the lists rather than append to them.
        fragments.clear();
        mDatas.clear();
        AttentionFragment fragmentAttention = AttentionFragment.newInstance();
        RecommendFragment fragmentRecommend = RecommendFragment.newInstance();
        fragments.add(fragmentAttention);
        fragments.add(fragmentRecommend);
        // Key dispatch: Edu, Special and Reporter get the label id, NewsPaper takes no id, and
        // every other key becomes a BannerFragment with the id.
        for (int i = 0; i < selectedChannel.size(); i++) {
            if (selectedChannel.get(i).getKey().equals("Edu")) {
                EducationFragment fragmentColumn = EducationFragment.newInstance(selectedChannel.get(i).getId());
                fragments.add(fragmentColumn);
            } else if (selectedChannel.get(i).getKey().equals("Special")) {
                SpecialFragment fragmentColumn = SpecialFragment.newInstance(selectedChannel.get(i).getId());
                fragments.add(fragmentColumn);
            } else if (selectedChannel.get(i).getKey().equals("NewsPaper")) {
                ReadNewspaperFragment fragmentReade = ReadNewspaperFragment.newInstance();
                fragments.add(fragmentReade);
            } else if (selectedChannel.get(i).getKey().equals("Reporter")) {
                ReporterFragment fragmentReporter = ReporterFragment.newInstance(selectedChannel.get(i).getId());
                fragments.add(fragmentReporter);
            } else {
                BannerFragment mBannerFragment = BannerFragment.newInstance(selectedChannel.get(i).getId());
                fragments.add(mBannerFragment);
            }
        }
        for (int i = 0; i < selectedChannel.size(); i++) {
            mDatas.add(selectedChannel.get(i).getName());
        }
        // The two fixed titles are inserted at the front after the loop, which keeps them aligned
        // with the Attention and Recommend pages at indexes 0 and 1.
        mDatas.add(0, "关注");
        mDatas.add(1, "推荐");
        initData();
    }

    /**
     * Same construction as initColumns, but from server Column objects, matching on getKeywords
     * and passing getID.
     */
    private void initFragment() {
        fragments.clear();
        mDatas.clear();
        AttentionFragment fragmentAttention = AttentionFragment.newInstance();
        RecommendFragment fragmentRecommend = RecommendFragment.newInstance();
        fragments.add(fragmentAttention);
        fragments.add(fragmentRecommend);
        for (int i = 0; i < columList.size(); i++) {
            // Appending "" turns a null keyword into the text "null", which matches no key and so
            // yields a BannerFragment.
            if ((columList.get(i).getKeywords() + "").equals("Edu")) {
                EducationFragment fragmentColumn = EducationFragment.newInstance(columList.get(i).getID());
                fragments.add(fragmentColumn);
            } else if ((columList.get(i).getKeywords() + "").equals("Special")) {
                SpecialFragment fragmentColumn = SpecialFragment.newInstance(columList.get(i).getID());
                fragments.add(fragmentColumn);
            } else if ((columList.get(i).getKeywords() + "").equals("NewsPaper")) {
                ReadNewspaperFragment fragmentReade = ReadNewspaperFragment.newInstance();
                fragments.add(fragmentReade);
            } else if ((columList.get(i).getKeywords() + "").equals("Reporter")) {
                ReporterFragment fragmentReporter = ReporterFragment.newInstance(columList.get(i).getID());
                fragments.add(fragmentReporter);
            } else {
                BannerFragment mBannerFragment = BannerFragment.newInstance(columList.get(i).getID());
                fragments.add(mBannerFragment);
            }
        }
        for (int i = 0; i < columList.size(); i++) {
            mDatas.add(columList.get(i).getName());
        }
        mDatas.add(0, "关注");
        mDatas.add(1, "推荐");
        initData();
    }

    /**
     * Builds a new adapter over the shared lists on every call and rebinds the tab strip to the
     * pager so it picks up the new titles.
     */
    private void initData() {
        adapter = new MyAdapter(getChildFragmentManager(), fragments);
        mNewsViewpager.setAdapter(adapter);
        mNewsTabLayout.setViewPager(mNewsViewpager);
        mNewsTabLayout.setFadeEnabled(false);
        mNewsTabLayout.setZoomMax(0.15f);
        // Opens on index 1, the Recommend page, rather than the Attention page at 0.
        mNewsViewpager.setCurrentItem(1);
        //设置预加载的数量
        mNewsViewpager.setOffscreenPageLimit(6);
    }

    /**
     * Forwards to the host only when onAttach found that it implements
     * OnFragmentInteractionListener; otherwise nothing happens.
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
        // Dropped so the fragment keeps no reference to a detached host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields the HTTP callbacks check; unregistering pairs with the
        // register call in onCreateView, since EventBus rejects registering a subscriber twice.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Optional callback for a host activity to receive interaction events
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Serves pages from the list it was given and titles from the outer mDatas, so the two lists
     * must have equal length.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;
        private FragmentManager fm;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later clear and add calls on it show
         * through here.
         */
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

        /**
         * POSITION_NONE marks every page as stale on a data change, so the pager destroys and
         * re-requests pages instead of keeping old instances.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void initImmersionBar() {
        // mLoginStatus serves as the status-bar placeholder view and is filled with the red color.
        ImmersionBar.with(this)
                .statusBarView(mLoginStatus)
                .statusBarColor(R.color.red)
                .init();
    }
}
