/*
 * Shows a paged list of special-topic news for one column, with pull-to-refresh and load-more.
 * Each request posts pageIndex curPage, PageSize 10 and the column id to TodayConfig.NEWSLIST.
 * When Flag is 0, the response's ListJson items are parsed with Gson into NewsList objects and
 * handed to SpecialAdapter. A LoadingLayout shows loading, no-network and error states, and an
 * empty layout with a reload button covers an empty list. Refresh resets to page 1 and load-more
 * increments curPage. Tapping an item opens SpecialDetailsActivity with that item's id, title and
 * image.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.SpecialAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题
 */
public class SpecialFragment extends BaseFragment implements SpecialAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {
    private static final String COLUMN = "column";
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Set from MsgData.PageCount on each successful response and compared with the adapter's item
     * count in finishLoadmore.
     */
    private int PageCount;
    private NewsList mNewsList;
    /**
     * Items parsed from responses are appended here; onItemClick reads it by adapter position.
     */
    private List<NewsList> newslist;
    private SpecialAdapter adapter;
    /**
     * Page number sent as pageIndex. It starts at 1, goes back to 1 on refresh or initView, and is
     * incremented by onLoadmore.
     */
    private int curPage = 1;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView mRecommendRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    Unbinder unbinder1;
    View rootView;

    public SpecialFragment() {
        // Required empty public constructor
    }


    /**
     * The column id stored here is sent as ColumnId in every list request.
     */
    public static SpecialFragment newInstance(String param1) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-applies the hidden or shown state saved in onSaveInstanceState when the fragment is
        // recreated.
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
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // On the first inflation the list is set up only if the device is online; otherwise the
        // loading layout shows its no-network state and waits for a reload tap.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_special, null);
            // BindView方法需要传入 Activity, Dialog, View, 具体需要查看BindView源码参数, fragment内部使用需要在 onCreateView 中绑定
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");
            if (NetworkUtil.isConnected(getActivity())) {
                initView();
            } else {
                mLoading.setStatus(LoadingLayout.No_Network);
            }

            // A reload tap checks the network again, then shows the loading state and rebuilds the
            // list through initView, or stays on no-network and shows a toast.
            mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //点击刷新会执行这里
                    if (NetworkUtil.isConnected(getActivity())) {
                        mLoading.setStatus(LoadingLayout.Loading);
                        initView();
                    } else {
                        mLoading.setStatus(LoadingLayout.No_Network);
                        Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // The cached rootView may still sit in the previous container, so it is detached before
        // being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        isPrepared = true;
        loadData();
        // Rebinds on each call; onDestroyView releases this binding.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || isVisible) {
        }
    }

    private void initView() {
        // Starts over with an empty list, page 1 and a new adapter, then requests the first page.
        newslist = new ArrayList<>();
        curPage = 1;
        adapter = new SpecialAdapter(getActivity(), newslist, SpecialFragment.this);
        mRecommendRecyclerView.setAdapter(adapter);
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getActivity(), R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);//刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载
        initData();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Clears the adapter and requests page 1 again; the refresh header is closed right away,
        // before the response arrives.
        adapter.clear();
        curPage = 1;
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the next page; the footer is closed by finishLoadmore when the response or
        // failure comes back.
        curPage++;
        initData();
    }

    private void finishLoadmore() {
        // Returns without doing anything when the view is unbound, no adapter exists or the
        // request was for page 1, so only load-more requests end the footer here.
        if (mRefreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // When PageCount equals the adapter's item count the footer shows that there is no more
        // data, for example 25 and 25; otherwise the load-more simply finishes.
        if (PageCount == adapter.getItemCount()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // Page size is fixed at 10 and pageIndex is 1-based.
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        params.put("ColumnId", getArguments().getString(COLUMN));
        HttpRequest.post(TodayConfig.NEWSLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {

                if (bytes != null) {
                    try {
                        String entityString = new String(bytes);
                        JSONObject jsonObject1 = new JSONObject(ToolsUtils.parseXMLWithPull(entityString));
                        Log.i("专题新闻列表", ToolsUtils.parseXMLWithPull(entityString));
                        // Flag 0 means success. The cast unboxes the value, so a non-integer Flag
                        // throws, the catch below handles it, and finishLoadmore still runs.
                        if ((int) jsonObject1.get("Flag") == 0) {
                            JSONObject msgData = jsonObject1.getJSONObject("MsgData");
                            JSONArray newslistJson = msgData.getJSONArray("ListJson");
                            PageCount = msgData.getInt("PageCount");

                            // Each ListJson entry is converted to text and parsed by Gson into a
                            // new NewsList object, then appended to newslist.
                            for (int i = 0; i < newslistJson.length(); i++) {
                                JSONObject jsonObject = newslistJson.getJSONObject(i);
                                Gson gson = new Gson();
                                mNewsList = gson.fromJson(jsonObject.toString(), NewsList.class);
                                newslist.add(mNewsList);
                            }
                            Log.i("专题新闻列表", newslist.size() + newslist.toString());
                            // An empty list replaces the loading layout with the empty layout; its
                            // reload button restores the loading view and starts over through
                            // initView.
                            if (newslist.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                        initView();
                                    }
                                });
                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // Passes the accumulated newslist to the adapter after marking
                                // loading as successful.
                                adapter.addAllData(newslist);
                            }
                        } else {
                            // Any Flag other than 0 shows the error state with the reload option.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every response, including those with no body or a parse error, so a
                // pending load-more footer is always closed.
                finishLoadmore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The null check covers a response that arrives after onDestroyView has unbound
                // the views.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
        // The "" prefix turns each value into a String, so a null field arrives as the text
        // "null".
        intent.putExtra("id", "" + newslist.get(position).getID());
        intent.putExtra("title", "" + newslist.get(position).getTitle());
        intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
        startActivity(intent);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements OnFragmentInteractionListener;
        // onButtonPressed checks for null before using it.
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
        // Releases only the latest binding; rootView and the adapter stay cached for reuse.
        unbinder1.unbind();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
