/*
 * Shows a paged list of the current user's reporter submissions, with pull-to-refresh and
 * load-more. initViews resets the list, page counter and adapter and then calls initData, which
 * posts the page request and, on response, parses Reporter items with Gson, appends them to mList
 * and hands mList to the adapter. curPage is shared by the refresh and load-more callbacks and
 * read by finishLoadmore to decide how to close the load-more footer, and PageCount from the last
 * response decides whether more data remains. The LoadingLayout switches between loading, success,
 * error and no-network states, and tapping an item opens its manuscript details.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.ReporterAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Reporter;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：小记者投稿
 */

public class ReporterSubmitActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, ReporterAdapter.OnRvItemClick {
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.reporter_recyclerView)
    RecyclerView reporterRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * 1-based page index sent as pageIndex; reset by initViews and onRefresh, incremented by
     * onLoadmore.
     */
    private int curPage = 1;
    /**
     * Total item count reported by the server, compared to the adapter's item count in
     * finishLoadmore.
     */
    private int PageCount;
    private ArrayList<Reporter> mList;
    private ReporterAdapter mAdapter;
    /**
     * Holds only the most recently parsed item.
     */
    private Reporter reporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_submit);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "小记者投稿");
        initBtnBack(this);
        //处理刘海屏
        NotchModelUtils.getNotch(this, statusView);
        // Without a connection the views are not initialized at all, so the reload listener is the
        // only path to initViews.
        if (NetworkUtil.isConnected(ReporterSubmitActivity.this)) {
            initViews();
        } else {
            loading.setStatus(LoadingLayout.No_Network);
        }
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(ReporterSubmitActivity.this)) {
                    loading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    loading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(ReporterSubmitActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        loading.setStatus(LoadingLayout.Success);
        // A fresh list and adapter replace the old ones, so a reload from the empty or error state
        // starts from page 1 with no items.
        mList = new ArrayList<>();
        curPage = 1;
        mAdapter = new ReporterAdapter(this, mList, this);
        reporterRecyclerView.setAdapter(mAdapter);
        reporterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reporterRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mAdapter.clear();
        curPage = 1;
        initData();
        // finishRefresh is called right after initData starts the request, so the refresh
        // indicator closes before the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page before requesting; finishLoadmore closes the footer when the response
        // or failure arrives.
        curPage++;
        initData();
    }

    private void finishLoadmore() {
        // Returns early on page 1, which covers the first load and refreshes, and when the views
        // or adapter do not exist yet.
        if (refreshLayout == null || mAdapter == null || curPage <= 1) {
            return;
        }
        //判断是否已加载全部条目
        if (PageCount == mAdapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void initData() {

        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        // Page size is sent as the string 10 while pageIndex is an int; UserId falls back to an
        // empty string when no userID is stored.
        params.put("PageSize", "10");
        params.put("UserId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("type", 0);

        HttpRequest.post(TodayConfig.GETREPORTERLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String s = new String(bytes);
                        Log.i("我的小记者投稿列表", ToolsUtils.parseXMLWithPull(s));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(s));
                        // The cast requires Flag to be present and an integer; otherwise the
                        // exception is caught and only printed, and finishLoadmore still runs
                        // after the catch.
                        int Flag = (int) jsonObject.opt("Flag");
                        if (Flag == 0) {
                            JSONObject msgData = jsonObject.getJSONObject("MsgData");
                            JSONArray listJson = msgData.getJSONArray("ListJson");
                            //可以分页显示条目的总数
                            PageCount = msgData.getInt("PageCount");
                            // Each entry is turned back into a string and parsed into a Reporter
                            // with Gson, then appended to mList.
                            for (int i = 0; i < listJson.length(); i++) {
                                JSONObject data = listJson.getJSONObject(i);
                                Gson gson = new Gson();
                                reporter = gson.fromJson(data.toString(), Reporter.class);
                                mList.add(reporter);
                            }
                            // An empty list after this page hides the loading layout and shows the
                            // empty layout, whose button restarts everything through initViews.
                            if (mList.size() == 0) {
                                loading.setStatus(LoadingLayout.Success);
                                loading.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loading.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);
                                        loading.setStatus(LoadingLayout.Loading);
                                        initViews();
                                    }
                                });
                            } else {
                                //根据加载状态设置相应UI显示
                                loading.setStatus(LoadingLayout.Success);
                                // Passes the whole accumulated mList, not just this page's items.
                                mAdapter.addAllData(mList);
                            }
                        } else {
                            // A nonzero Flag shows the error state, whose reload listener retries
                            // through initViews.
                            loading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finishLoadmore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                loading.setStatus(LoadingLayout.Error);
                finishLoadmore();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar red through statusView after the base setup.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }

    @Override
    public void onItemClick(View v, int position) {

        // Items with AuditStatus 2 also get a state extra of 2; both branches pass the item ID and
        // the same detail url, built from two config paths plus manuDetail?id= and that ID.
        if (mList.get(position).getAuditStatus() == 2) {
            Intent intent = new Intent(this, ReporterManuscriptDetailsActivity.class);
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION
                    + "manuDetail?id=" + mList.get(position).getID());
            intent.putExtra("state", 2);
            intent.putExtra("id", mList.get(position).getID());
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, ReporterManuscriptDetailsActivity.class);
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION
                    + "manuDetail?id=" + mList.get(position).getID());
            intent.putExtra("id", mList.get(position).getID());
            startActivity(intent);
        }
    }
}
