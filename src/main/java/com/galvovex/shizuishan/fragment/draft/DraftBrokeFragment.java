/*
 * Lists the user's tip drafts from GETBROKELIST, ten per page, with a loading layout for
 * no-network, empty and error states. onCreateView builds the adapter when online but fetches
 * nothing. onResume then calls reload, which clears the rows and requests page 1, so the list is
 * refetched whenever the screen returns. Load-more requests the next page, each response appends
 * to draftList, and a tapped row opens DraftDetailsActivity on a web form URL carrying that
 * draft's ID.
 */
package com.galvovex.shizuishan.fragment.draft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.DraftAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Draft;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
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
 * 草稿箱-爆料: the user's tip drafts (GETBROKELIST with IsDraft 1); a row opens the tip form
 */
public class DraftBrokeFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, DraftAdapter.OnRvItemClick {
    RecyclerView mDraftRecyclerView;
    LoadingLayout mLoading;
    SmartRefreshLayout mRefreshLayout;
    private List<Draft> draftList;
    private DraftAdapter adapter;
    private int curPage = 1;
    /**
     * PageCount from the last response; paging stops once the adapter's item count equals it.
     */
    private int PageCount;

    /**
     * The index argument is ignored, so every call returns an identical fragment.
     */
    public static DraftBrokeFragment newInstance(int index) {
        return new DraftBrokeFragment();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_broke, container, false);
        mDraftRecyclerView = (RecyclerView) view.findViewById(R.id.draft_broke_recyclerView);
        mLoading = (LoadingLayout) view.findViewById(R.id.loading);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // When offline, adapter stays null, so onResume skips loading until a reload succeeds.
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
                    // initView only rebuilds the list and adapter, so reload is needed here to
                    // fetch page 1.
                    initView();
                    reload();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
        return view;
    }

    /**
     * Replaces the list and adapter without requesting anything. The first fetch comes from
     * onResume, which runs after onCreateView.
     */
    private void initView() {
        draftList = new ArrayList<>();
        curPage = 1;
        adapter = new DraftAdapter(getActivity(), draftList, this);
        mDraftRecyclerView.setAdapter(adapter);
        mDraftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDraftRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * Loads page 1 on every resume, so a draft edited in DraftDetailsActivity shows its new state
     */
    @Override
    public void onResume() {
        super.onResume();
        // adapter is null only when the view was created offline, in which case there is nothing
        // to refresh yet.
        if (adapter != null) {
            reload();
        }
    }

    /**
     * Shared by onResume, refresh and the reload button: it clears the rows, resets to page 1 and
     * fetches.
     */
    private void reload() {
        adapter.clear();
        curPage = 1;
        initDate();
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), DraftDetailsActivity.class);
        intent.putExtra("title", "爆料");
        // The draft's ID becomes the id query parameter of the releaseNews page; for example, ID
        // 42 ends the URL with releaseNews?id=42.
        intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "releaseNews?id=" + draftList.get(position).getID());
        getActivity().startActivity(intent);
    }

    private void initDate() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        // PageSize is sent as the string "10", while IsDraft goes as an int.
        params.put("PageSize", "10");
        // Falls back to an empty string when no userID has been saved.
        params.put("UserId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("IsDraft", 1);
        HttpRequest.post(TodayConfig.GETBROKELIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = ToolsUtils.parseXMLWithPull(new String(responseBody));
                    Log.i("我的草稿箱爆料列表", str);
                    JSONObject jsonObject = new JSONObject(str);
                    // Only an explicit Flag of 0 counts as success; a missing Flag reads as -1 and
                    // shows the error state.
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        JSONObject msgData = jsonObject.getJSONObject("MsgData");
                        JSONArray msgArr = msgData.getJSONArray("ListJson");
                        PageCount = msgData.getInt("PageCount");
                        for (int i = 0; i < msgArr.length(); i++) {
                            draftList.add(new Gson().fromJson(msgArr.getJSONObject(i).toString(), Draft.class));
                        }
                        // Empty is shown only when no draft has been collected since the last
                        // reset.
                        mLoading.setStatus(draftList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.addAllData(draftList);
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // For example, with PageCount 12 and 10 rows shown, curPage goes from 1 to 2 and page 2 is
        // requested; at 12 rows the footer reports no more data.
        if (PageCount == adapter.getItemCount()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            curPage++;
            initDate();
            // Closed at once, before the response arrives; new rows show up in onSuccess.
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        reload();
        // The refresh spinner is finished as soon as the request is sent, not when it completes.
        refreshlayout.finishRefresh();
    }
}
