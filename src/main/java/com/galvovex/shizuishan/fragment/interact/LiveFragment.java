/*
 * Shows a pull-to-refresh, paged list of live broadcasts and replays, and routes a tapped item to
 * a waiting, live or replay screen. onCreateView checks connectivity and then either calls
 * initView or shows the no-network state with a retry. initView resets paging, rebuilds the list
 * and adapter, and requests a page with fixed video filters. Each successful reply is appended to
 * mLists and handed to the adapter, and finishLoadmore then settles the footer. For a broadcast
 * that is currently live, a second request (getLiveType) decides between a web player and a native
 * player.
 */
package com.galvovex.shizuishan.fragment.interact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.LiveAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.LiveList;
import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built on BaseFragment, which supplies showShortToast and the loadData and initImmersionBar hooks
 * overridden here. It implements the adapter click callback and both SmartRefreshLayout listeners.
 */
public class LiveFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, LiveAdapter.OnRvItemClick {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    @BindView(R.id.live_recyclerView)
    RecyclerView mLiveRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    private LiveAdapter adapter;
    /**
     * 1-based page number sent as "index"; initView and onRefresh set it to 1, and onLoadmore
     * raises it before requesting.
     */
    private int curPage = 1;
    /**
     * Copied from MsgData.PageCount on each successful reply and compared with the adapter's item
     * count in finishLoadmore.
     */
    private int PageCount;
    /**
     * Accumulates parsed entries across pages; onItemClick and getLiveType index into it by
     * adapter position.
     */
    private ArrayList<LiveList> mLists;
    private LiveList mLiveList;
    private OnFragmentInteractionListener mListener;


    /**
     * Left empty because the list is loaded through initView from onCreateView and the reload
     * handlers instead.
     */
    @Override
    protected void loadData() {

    }

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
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
        // Saves the hidden state that onCreate reapplies.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // The @BindView fields are only usable after this bind; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        // Offline, nothing is built, and adapter and mLists stay null until a reload succeeds.
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // Each retry tap rechecks the network and either rebuilds through initView or stays in the
        // no-network state with a short toast.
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

    private void initView() {
        mLists = new ArrayList<>();
        // Unlike onLoadmore, each rebuild here starts again from page 1 with a fresh list and
        // adapter.
        curPage = 1;
        adapter = new LiveAdapter(getActivity(), mLists, this);
        mLiveRecyclerView.setAdapter(adapter);
        mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        // Returns early on page 1, where no load-more is pending, and when the views or adapter
        // are gone. Otherwise equality of PageCount and item count marks paging finished; for
        // example, PageCount 30 with 30 items stops further pulls, while 30 with 20 lets another
        // pull through.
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
        // The adapter is emptied and paging restarts. finishRefresh is called immediately after
        // the request is sent, not when the reply arrives.
        adapter.clear();
        curPage = 1;
        initDates();
        refreshlayout.finishRefresh();
    }

    private void initDates() {
        RequestParams params = new RequestParams();
        params.put("index", curPage);
        params.put("size", 10);
        // Every page request carries videoType 0 and isLookBack 1 along with index and a page size
        // of 10.
        params.put("videoType", 0);
        params.put("isLookBack", 1);
        HttpRequest.post(TodayConfig.GETLIVELIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body only settles the footer, leaving the list and loading state
                // unchanged.
                if (responseBody == null) {
                    finishLoadmore();
                    return;
                }
                try {
                    String response = new String(responseBody);
                    // The body goes through ToolsUtils.parseXMLWithPull before JSON parsing. Flag
                    // 0 means success, and anything else shows the error state.
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                    Log.i("直播列表", ToolsUtils.parseXMLWithPull(response));
                    int Falg = (int) jsonObject.get("Flag");
                    if (Falg == 0) {
                        JSONObject msgObject = jsonObject.getJSONObject("MsgData");
                        JSONArray jsonArray = msgObject.getJSONArray("ListJson");
                        PageCount = msgObject.getInt("PageCount");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            // Each array element is mapped by Gson onto LiveList and appended, so
                            // pages build up in mLists.
                            mLiveList = gson.fromJson(jsonObject2.toString(), LiveList.class);
                            mLists.add(mLiveList);
                        }
                        Log.i("直播列表", mLists.toString());
                        // No entries at all hides the loading layout and shows the empty view. Its
                        // button brings the loading view back and calls initView, which restarts
                        // from page 1.
                        if (mLists.size() == 0) {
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
                            // addAllData receives the full accumulated mLists, not only the
                            // entries from this reply.
                            adapter.addAllData(mLists);
                        }
                    } else {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    // Errors are only logged; the loading status is left unchanged, and the footer
                    // is still settled below.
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
                // Null check covers replies that arrive after onDestroyView has unbound the views.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();

            }
        });
    }

    public void onItemClick(View v, int position) {
        // VideoType 2 opens the replay screen with the video path. For other types, broadcast
        // status 0 opens the not-yet-live screen and status 1 defers to getLiveType; any other
        // status does nothing. Extras are mostly prefixed with "" so they travel as strings.
        if (mLists.get(position).getVideoType() != 2) {
            if (mLists.get(position).getTlecastStatus() == 0) {
                Intent intent = new Intent(getActivity(), NoLiveActivity.class);
                intent.putExtra("liveTitle", "" + mLists.get(position).getTitle());
                intent.putExtra("liveInfo", "" + mLists.get(position).getTlecastInformation());
                intent.putExtra("id", "" + mLists.get(position).getID());
                intent.putExtra("liveImage", mLists.get(position).getBannerPath());
                startActivity(intent);
            } else if (mLists.get(position).getTlecastStatus() == 1) {
                // The position is passed along so that the reply handler can read the same entry's
                // fields when it starts the player.
                getLiveType(""+mLists.get(position).getID(),position);
            }
        } else {
            Intent intent = new Intent(getActivity(), LiveReviewActivity.class);
            intent.putExtra("liveTitle", "" + mLists.get(position).getTitle());
            intent.putExtra("liveInfo", "" + mLists.get(position).getTlecastInformation());
            intent.putExtra("liveImage", mLists.get(position).getBannerPath());
            intent.putExtra("livePath", "" + mLists.get(position).getVideoPath());
            intent.putExtra("id", "" + mLists.get(position).getID());
            startActivity(intent);
        }
    }

    /**
     * Asks the server for the video model of a live broadcast and opens a player for the entry at
     * position. A null body, a non-zero Flag, a null MsgData, a parse error or a failed request
     * all end silently without opening anything.
     */
    private void getLiveType(String id, final int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody == null) {
                    return;
                }
                try {
                    String response = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                    Log.i("直播类型", ToolsUtils.parseXMLWithPull(response));
                    int Falg = (int) jsonObject.get("Flag");
                    if (Falg == 0) {
                        // String concatenation turns a JSON null MsgData into the text "null",
                        // which is treated as having no model.
                        if (("" + jsonObject.get("MsgData")).equals("null")) {
                            return;
                        }
                        JSONObject msgObject = jsonObject.getJSONObject("MsgData");
                        int LiveVideoType = msgObject.getInt("LiveVideoType");
                        // LiveVideoType 1 opens the web player and any other value opens the
                        // native player; both receive the same path, title, info and id extras.
                        if (LiveVideoType == 1) {
                            Intent intent = new Intent(getActivity(), LiveNowWebActivity.class);
                            intent.putExtra("livePath", "" + mLists.get(position).getVideoPath());
                            intent.putExtra("liveTitle", "" + mLists.get(position).getTitle());
                            intent.putExtra("liveInfo", "" + mLists.get(position).getTlecastInformation());
                            intent.putExtra("liveId", "" + mLists.get(position).getID());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LiveNowActivity.class);
                            intent.putExtra("livePath", "" + mLists.get(position).getVideoPath());
                            intent.putExtra("liveTitle", "" + mLists.get(position).getTitle());
                            intent.putExtra("liveInfo", "" + mLists.get(position).getTlecastInformation());
                            intent.putExtra("liveId", "" + mLists.get(position).getID());
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Calls the host activity's listener only if onAttach stored one.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as the listener only when it implements OnFragmentInteractionListener;
        // onDetach clears it.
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
        // After unbinding, the bound view fields are cleared, so later network callbacks rely on
        // the null checks in finishLoadmore and onFailure.
        unbinder.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar to the red colour resource through ImmersionBar for this fragment.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
