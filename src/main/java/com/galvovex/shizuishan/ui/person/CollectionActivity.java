/*
 * Shows the signed-in user's collected items in a paged list loaded by a server POST, with
 * pull-to-refresh, load-more and swipe-to-delete. onCreate finds the views by id, then either
 * calls initViews or shows the no-network state, and the reload listener retries the same path.
 * initViews builds the list and adapter, hooks up the swipe and refresh listeners and asks for
 * page 1 through initData, which appends each parsed Collection to collectionList. curPage and
 * PageCount are shared by initData and the refresh, load-more and result handlers, and each
 * handler resets or advances curPage before it calls initData.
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
import com.galvovex.shizuishan.adapter.CollectionAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Collection;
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
 * 我的收藏: paged list; swiping a row and tapping delete removes the collection
 */
public class CollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * These views are found by id in onCreate and stay null until setContentView has run.
     */
    View statusView;
    LoadingLayout loading;
    SmartRefreshLayout refreshLayout;
    RecyclerView collectionRecyclerView;
    /**
     * Rebuilt in initViews; the swipe delete handler reads rows from it by adapter position.
     */
    private List<Collection> collectionList;
    private CollectionAdapter adapter;
    /**
     * The 1-based page sent as pageIndex. It is reset to 1 by initViews, refresh and a return with
     * request code 110, and only load-more increments it.
     */
    private int curPage = 1;
    /**
     * Overwritten from MsgData.PageCount by every successful reply; the load-more handler compares
     * it with the adapter's item count.
     */
    private int PageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        statusView = findViewById(R.id.status_view);
        loading = (LoadingLayout) findViewById(R.id.loading);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        collectionRecyclerView = (RecyclerView) findViewById(R.id.collection_recyclerView);
        initTitle(this, R.id.menu_title, "我的收藏");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        // Starting offline skips initViews entirely, so adapter stays null until a reload
        // succeeds; onActivityResult checks for that.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            loading.setStatus(LoadingLayout.No_Network);
        }
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(CollectionActivity.this)) {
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
        collectionList = new ArrayList<>();
        adapter = new CollectionAdapter(this, collectionList);
        collectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectionRecyclerView.setAdapter(adapter);
        adapter.setOnDelListener(new CollectionAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // pos is the adapter position, used directly as an index into collectionList.
                deleteCollection(collectionList.get(pos));
            }

            @Override
            public void onTop(int pos) {
                // this list has no pin-to-top action
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Reset here as well, because initViews also runs from the reload listener after an
        // offline start.
        curPage = 1;
        initData();
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        // The stored user id, or an empty string when none is saved, is sent as userId.
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("pageIndex", curPage);
        // Each request asks for 10 rows of page curPage.
        params.put("PageSize", 10);
        HttpRequest.post(TodayConfig.GETCOLLECTIONLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is passed through parseXMLWithPull, and the returned string is what
                    // gets parsed as JSON.
                    String str = ToolsUtils.parseXMLWithPull(new String(responseBody));
                    Log.i("我的收藏列表", str);
                    JSONObject jsonObject = new JSONObject(str);
                    // Flag 0 marks success. A missing Flag reads as -1 and leads to the Error
                    // state.
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        JSONObject msgData = jsonObject.getJSONObject("MsgData");
                        JSONArray array = msgData.getJSONArray("ListJson");
                        PageCount = msgData.getInt("PageCount");
                        for (int i = 0; i < array.length(); i++) {
                            collectionList.add(new Gson().fromJson(array.getJSONObject(i).toString(), Collection.class));
                        }
                        // The Empty state is shown only when the list is still empty after this
                        // page has been appended.
                        loading.setStatus(collectionList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.addAllData(collectionList);
                    } else {
                        loading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * AddCollection is a toggle: collectionType 1 (collected now) removes the collection
     */
    private void deleteCollection(final Collection collection) {
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("collectionId", collection.getID());
        params.put("resType", collection.getResType());
        params.put("collectionType", 1);
        HttpRequest.post(TodayConfig.ADDCOLLECTION, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(new String(responseBody)));
                    // Success needs both Flag 0 and exactly this MsgData text. Any other reply
                    // shows ErrMsg and keeps the row.
                    if (jsonObject.optInt("Flag", -1) == 0 && "取消收藏成功".equals(jsonObject.optString("MsgData"))) {
                        // Removes the same object that was swiped, so every later row moves up one
                        // position.
                        collectionList.remove(collection);
                        adapter.notifyDataSetChanged();
                        showShortToast("取消收藏成功");
                    } else {
                        showShortToast(jsonObject.optString("ErrMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("请检查您的网络设置");
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the adapter before fetching page 1, so the fresh page replaces the old rows
        // instead of being added to them.
        adapter.clear();
        curPage = 1;
        initData();
        // The refresh indicator is closed right after initData returns, without waiting on the
        // reply callbacks.
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When the adapter holds exactly PageCount rows, no request is made and the footer shows
        // no more data; any other count fetches the next page.
        if (PageCount == adapter.getItemCount()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            curPage++;
            initData();
            refreshlayout.finishLoadmore();
        }
    }

    /**
     * An item opened from the list (request 110) may have been un-collected there, so reload
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // adapter is null if the activity started offline and was never reloaded, so the list is
        // reset only when it exists.
        if (requestCode == 110 && adapter != null) {
            adapter.clear();
            curPage = 1;
            initData();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar red and uses statusView as the spacer beneath it.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
