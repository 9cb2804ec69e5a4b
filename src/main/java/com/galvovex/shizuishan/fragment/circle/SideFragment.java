/*
 * Shows a paged list of TopicType "0" posts from GETTOPIC, with a loading layout for no-network,
 * empty and error states. When online, onCreateView runs initView, which builds the adapter and
 * fetches page 1. Refresh clears the rows and refetches page 1, load-more fetches the next page,
 * and each response appends its posts to newslist. A static handler lets other code trigger a
 * refresh through the static refresh layout of the most recently created view.
 */
package com.galvovex.shizuishan.fragment.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.BusinessAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Post;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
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
 * 身边: paged list of posts with TopicType "0", the sibling of BusinessFragment and HelpFragment
 */
public class SideFragment extends BaseFragment implements BusinessAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {
    RecyclerView mSideRecyclerView;
    LoadingLayout mLoading;
    private BusinessAdapter adapter;
    /**
     * Accumulates every page fetched since the last reset; row positions index into it.
     */
    private List<Post> newslist;
    /**
     * Static so the static handler can reach the layout of the latest view
     */
    private static SmartRefreshLayout mRefreshLayout;
    // Message 0 (a TopicType 0 post was published) refreshes the list
    public static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The null check keeps a message sent before any view was created from failing.
            if (msg.what == 0 && mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
    /**
     * 1-based page index sent as pageIndex; initView and onRefresh reset it to 1.
     */
    private int curPage = 1;
    /**
     * PageCount from the last response, compared with the adapter's item count to decide whether
     * more can be loaded.
     */
    private int PageCount;

    public static SideFragment newInstance() {
        return new SideFragment();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side, container, false);
        // Stored in the static field each time a view is created, so the handler always targets
        // the newest layout.
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mSideRecyclerView = (RecyclerView) view.findViewById(R.id.side_recyclerView);
        mLoading = (LoadingLayout) view.findViewById(R.id.loading);
        // Without a connection nothing is built and no refresh listener is attached; the reload
        // listener below is the way back.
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

    /**
     * Creates a fresh list and adapter, attaches the refresh callbacks, then fetches page 1. A
     * reload calls it again, replacing the list and adapter.
     */
    private void initView() {
        newslist = new ArrayList<>();
        adapter = new BusinessAdapter(getActivity(), newslist, this);
        mSideRecyclerView.setAdapter(adapter);
        mSideRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSideRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        curPage = 1;
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Paging stops when the item count has reached PageCount. For example, PageCount 23 with
        // 20 rows shown raises curPage from 2 to 3 and requests it, while 23 rows shown ends
        // paging.
        if (PageCount == adapter.getItemCount()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            curPage++;
            initData();
            // The footer is closed right away, before the request returns; new rows appear when
            // onSuccess runs.
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        adapter.clear();
        curPage = 1;
        initData();
        refreshlayout.finishRefresh();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        params.put("TopicType", "0");
        params.put("userId", "");
        HttpRequest.post(TodayConfig.GETTOPIC, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is passed through ToolsUtils.parseXMLWithPull, and the returned
                    // text is what gets parsed as JSON.
                    String str = ToolsUtils.parseXMLWithPull(new String(responseBody));
                    Log.i("身边帖子列表", str);
                    JSONObject res = new JSONObject(str);
                    // A missing Flag reads as -1, so only an explicit 0 counts as success;
                    // anything else shows the error state.
                    if (res.optInt("Flag", -1) == 0) {
                        JSONObject object = res.getJSONObject("MsgData");
                        JSONArray array = object.getJSONArray("ListJson");
                        PageCount = object.getInt("PageCount");
                        for (int i = 0; i < array.length(); i++) {
                            newslist.add(new Gson().fromJson(array.getJSONObject(i).toString(), Post.class));
                        }
                        // Empty is shown only when the accumulated list has no posts at all, not
                        // when a later page comes back empty.
                        mLoading.setStatus(newslist.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.addAllData(newslist);
                    } else {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mLoading.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending refresh messages are discarded because the static handler outlives this
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
        // The position indexes newslist directly, so the list and the adapter must stay in the
        // same order.
        intent.putExtra("id", newslist.get(position).getID());
        startActivity(intent);
    }
}
