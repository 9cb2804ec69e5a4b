/*
 * Shows a pull-to-refresh, paged list of activities loaded from the server, and opens a sign-up or
 * vote screen when an item is tapped. onCreateView checks connectivity and then either calls
 * initView or shows the no-network state with a retry. initView builds the list, the adapter and
 * the refresh listeners, and requests a page. Each request posts curPage with a page size of 10,
 * and the success callback appends the parsed entries to mList and hands them to the adapter.
 * finishLoadmore then settles the load-more footer. curPage, PageCount, mList and adapter are
 * shared by the refresh, load-more and response code.
 */
package com.galvovex.shizuishan.fragment.interact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galvovex.shizuishan.adapter.ActivityAdpater;
import com.galvovex.shizuishan.bean.ActivityList;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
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
 * Receives its own item taps, pull-down refreshes and pull-up load-more events by implementing the
 * adapter callback and both SmartRefreshLayout listeners.
 */
public class ActivityFragment extends Fragment implements ActivityAdpater.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Bundle key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.activity_recyclerView)
    RecyclerView mActivityRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    private ActivityAdpater adapter;
    /**
     * 1-based page number sent as "index"; onLoadmore raises it, onRefresh sets it back to 1, and
     * finishLoadmore skips all work while it is 1 or less.
     */
    private int curPage = 1;
    /**
     * Taken from MsgData.PageCount of each successful reply and compared with the adapter's item
     * count to decide whether paging has ended.
     */
    private int PageCount;
    /**
     * Holds the parsed entries; onItemClick reads from it by the tapped adapter position.
     */
    private List<ActivityList> mList;
    private ActivityList mActivityList;


    public static ActivityFragment newInstance() {
        ActivityFragment fragment = new ActivityFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the hidden/shown state after the fragment is recreated
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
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

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        // Binding must happen before any @BindView field is touched below; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Offline, initView is not called, so mList and adapter stay null until a reload succeeds.
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // Each retry tap rechecks connectivity: if connected it shows the loading state and
        // rebuilds through initView, otherwise it stays in the no-network state and shows a toast.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initView();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void initView() {
        // Each call replaces mList and the adapter, so a reload starts from an empty list; curPage
        // is not reset here, so the request uses whatever page it currently holds.
        mList = new ArrayList<>();
        adapter = new ActivityAdpater(getActivity(), mList, this);
        mActivityRecyclerView.setAdapter(adapter);
        mActivityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initDates();
    }

    /**
     * The page counter is advanced before the request.
     */
    public void onLoadmore(RefreshLayout refreshlayout) {
        curPage++;
        initDates();
    }

    private void finishLoadmore() {
        // Page 1 (first load or refresh) has no load-more in progress, and a null layout or
        // adapter means the views are unbound or the list was never built. If PageCount equals the
        // item count, paging is marked finished. For example, PageCount 20 with 20 items stops
        // further pulls, while 20 with 10 items allows another pull.
        if (mRefreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        if (PageCount == adapter.getItemCount()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging restarts at 1 after the adapter is emptied. finishRefresh runs right after the
        // request is sent, not when the reply arrives.
        adapter.clear();
        curPage = 1;
        initDates();
        refreshlayout.finishRefresh();
    }

    public void onItemClick(View v, int position) {
        // Type 0 opens sign-up with no login check. Type 1 opens voting only when a non-empty
        // userID is stored in shared preferences, and otherwise opens login with a custom
        // transition. Any other type does nothing, and the activity status travels as the "type"
        // extra.
        if (mList.get(position).getActivityType() == 0) {
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            intent.putExtra("id", mList.get(position).getID());
            intent.putExtra("title", mList.get(position).getName());
            intent.putExtra("type", mList.get(position).getActivityStatus());
            startActivity(intent);
        } else if (mList.get(position).getActivityType() == 1) {
            if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())) {
                Intent intent = new Intent(getActivity(), VoteActivity.class);
                intent.putExtra("id", mList.get(position).getID());
                intent.putExtra("title", mList.get(position).getName());
                intent.putExtra("type", mList.get(position).getActivityStatus());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
            }
        }
    }

    private void initDates() {
        RequestParams params = new RequestParams();
        params.put("index", curPage);
        params.put("size", 10);
        HttpRequest.post(TodayConfig.GETACTIVITYLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body only settles the footer; the list and the loading state are left as
                // they are.
                if (responseBody == null) {
                    finishLoadmore();
                    return;
                }
                try {
                    String response = new String(responseBody);
                    // The body is passed through ToolsUtils.parseXMLWithPull and the result is
                    // parsed as JSON. Flag 0 means success, and any other value shows the error
                    // state.
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                    Log.i("活动列表", ToolsUtils.parseXMLWithPull(response));
                    int Falg = (int) jsonObject.get("Flag");
                    if (Falg == 0) {
                        JSONObject msgObject = jsonObject.getJSONObject("MsgData");
                        JSONArray jsonArray = msgObject.getJSONArray("ListJson");
                        PageCount = msgObject.getInt("PageCount");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            mActivityList = gson.fromJson(jsonObject2.toString(), ActivityList.class);
                            // Each element is turned back into a string and mapped by Gson onto
                            // ActivityList, then appended, so successive pages accumulate in
                            // mList.
                            mList.add(mActivityList);
                        }
                        Log.i("活动列表", mList.toString());
                        // An empty list after appending means no entries at all. The loading
                        // layout is hidden and the empty view is shown, and its button restores
                        // the loading view and calls initView again.
                        if (mList.size() == 0) {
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
                            // The whole accumulated mList is passed to addAllData, not only this
                            // page's entries.
                            adapter.addAllData(mList);
                        }
                    } else {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    // Parse or format errors are only logged; the loading layout keeps its current
                    // status, and the footer is still settled below.
                    e.printStackTrace();
                }
                finishLoadmore();
            }


            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Guarded because the reply can arrive after onDestroyView has unbound the views.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();

            }
        });
    }

    /**
     * Passes the Uri to the host activity only when onAttach found that it implements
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
        // After unbinding, the bound view fields are cleared, which is why finishLoadmore and
        // onFailure check them for null.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
