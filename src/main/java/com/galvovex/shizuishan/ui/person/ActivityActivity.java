/*
 * Lists the signed-in user's events, ten per page, fetched from TodayConfig.GETMYACTIVITYLIST with
 * the user id saved in preferences. onCreate checks the network and either builds the list or
 * shows the no-network state, and the reload button repeats that check. initViews makes a fresh
 * list and adapter and fetches page one. Pull-to-refresh restarts at page one, and load-more
 * fetches the next page until the adapter's item count equals PageCount.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.PersonActivityAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.PersonActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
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
 * 我的活动: the events the user took part in; a row opens the event page
 */
public class ActivityActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, PersonActivityAdapter.OnRvItemClick {
    View statusView;
    LoadingLayout loading;
    SmartRefreshLayout refreshLayout;
    RecyclerView activityRecyclerView;
    private List<PersonActivity> activityList;
    private PersonActivityAdapter adapter;
    /**
     * The page initData requests next. It starts at 1 and is reset to 1 by initViews and
     * onRefresh.
     */
    private int curPage = 1;
    /**
     * Set from MsgData.PageCount on each successful response and 0 until then; onLoadmore compares
     * it with the adapter's item count.
     */
    private int PageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        statusView = findViewById(R.id.status_view);
        loading = (LoadingLayout) findViewById(R.id.loading);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        activityRecyclerView = (RecyclerView) findViewById(R.id.activity_recyclerView);
        initTitle(this, R.id.menu_title, "我的活动");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            // Without a network, neither the adapter nor the refresh listeners exist until a
            // reload finds a connection and runs initViews.
            loading.setStatus(LoadingLayout.No_Network);
        }
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(ActivityActivity.this)) {
                    loading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    loading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Replaces the list and the adapter on every call, so a reload starts from an empty list.
        activityList = new ArrayList<>();
        adapter = new PersonActivityAdapter(this, activityList, this);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        curPage = 1;
        initData();
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        // The user id comes from shared preferences; an empty string is sent when none is stored.
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        HttpRequest.post(TodayConfig.GETMYACTIVITYLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body goes through ToolsUtils.parseXMLWithPull first, and only its result
                    // is read as JSON.
                    String str = ToolsUtils.parseXMLWithPull(new String(responseBody));
                    Log.i("我的活动列表", str);
                    JSONObject jsonObject = new JSONObject(str);
                    // Only Flag 0 counts as success; a missing Flag reads as -1 and shows the
                    // error state.
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        JSONObject msgData = jsonObject.getJSONObject("MsgData");
                        JSONArray array = msgData.getJSONArray("ListJson");
                        PageCount = msgData.getInt("PageCount");
                        for (int i = 0; i < array.length(); i++) {
                            // Each entry is serialised again and read by Gson into a
                            // PersonActivity, then appended to activityList, so pages accumulate
                            // in the same list.
                            activityList.add(new Gson().fromJson(array.getJSONObject(i).toString(), PersonActivity.class));
                        }
                        // Empty only when nothing has been loaded at all, e.g. page one returned
                        // no rows; a later empty page keeps Success.
                        loading.setStatus(activityList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.addAllData(activityList);
                    } else {
                        loading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, so the loading layout keeps whatever state
                    // it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any HTTP failure, on any page, switches the whole screen to the error state.
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        adapter.clear();
        curPage = 1;
        initData();
        // The refresh indicator is closed at once, without waiting for the request started above
        // to answer.
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Stops once the adapter holds PageCount items. For example, with PageCount 10 and 10 rows
        // shown it reports no more data; otherwise curPage goes from 1 to 2 and the next page is
        // requested.
        if (PageCount == adapter.getItemCount()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            curPage++;
            initData();
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SignUpActivity.class);
        // Reads from activityList by position, so row positions must match this list's order.
        intent.putExtra("id", activityList.get(position).getID());
        intent.putExtra("title", activityList.get(position).getName());
        startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // After the base setup, uses statusView as the status-bar view and colours it red.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
