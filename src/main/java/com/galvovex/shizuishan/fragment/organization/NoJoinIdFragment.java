/*
 * Shows a pull-to-refresh, paged list of the organizations the stored user has not joined, and
 * opens a station's detail page on tap. The list is requested with type 0 from the endpoint that
 * JoinIdFragment calls with type 1. onCreateView binds the views and runs initViews when online;
 * initViews builds a new list and adapter and fetches page 1, and refresh and load-more reset or
 * advance curPage before calling initData. Parsed rows accumulate in mList, which the adapter and
 * onItemClick both read, and finishLoadmore uses the response's PageCount to decide whether more
 * pages remain. Unlike the joined list, this list has no long-press action.
 */
package com.galvovex.shizuishan.fragment.organization;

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
import com.galvovex.shizuishan.adapter.NoOrganizationAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Organization;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class NoJoinIdFragment extends BaseFragment implements NoOrganizationAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Key for the int given to newInstance; onCreate copies it into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.noJoin_recyclerView)
    RecyclerView noJoinRecyclerView;
    Unbinder unbinder;
    /**
     * Key for the hidden flag written in onSaveInstanceState and read in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int mParam1;
    private OnFragmentInteractionListener mListener;
    private NoOrganizationAdapter adapter;
    /**
     * All rows loaded since the last initViews. onItemClick indexes it by adapter position, so its
     * order must follow the displayed rows.
     */
    private ArrayList<Organization> mList;
    /**
     * Scratch holder for the latest row parsed; each loop pass replaces it.
     */
    private Organization organization;
    /**
     * Page number sent as pageIndex, starting at 1. initViews and onRefresh set it back to 1, and
     * onLoadmore raises it by one.
     */
    private int curPage = 1;
    private boolean mFirstResume = true;

    @BindView(R.id.loading)
    LoadingLayout mLoading;

    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;

    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;





    /**
     * Puts param1 into the arguments bundle, where onCreate finds it again, even after recreation.
     */
    public static NoJoinIdFragment newInstance(int param1) {
        NoJoinIdFragment fragment = new NoJoinIdFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume through onRefresh. If the view started offline, the adapter is
        // still null at this point.
        // The first resume is skipped because initView already requested page 1.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }

        if (savedInstanceState != null) {
            // restore the hidden/shown state after the fragment is recreated
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            // On recreation, the saved hidden flag is reapplied through a transaction committed
            // here.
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
        // Lets onCreate decide whether to hide or show the recreated fragment.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nojoin, container, false);
        // Assigns the bound fields; onDestroyView releases this Unbinder, which sets them to null.
        unbinder = ButterKnife.bind(this, view);
        setStatusColor();

        // When offline, initViews is skipped, so the refresh listeners are never attached until
        // the reload action succeeds.
        if (NetworkUtil.isConnected(getActivity())) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }


        // Retry path: when online, it shows loading and runs initViews from page 1; otherwise it
        // keeps the no-network state and shows a toast.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener()

        {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Starts over from page 1 with a new list, adapter, layout manager, divider and listeners,
     * then fetches the first page.
     */
    private void initViews() {
        mLoading.setStatus(LoadingLayout.Success);
        mList = new ArrayList<>();
        curPage = 1;

        adapter = new NoOrganizationAdapter(getActivity(), mList, this);
        noJoinRecyclerView.setAdapter(adapter);
        noJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noJoinRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        initData();

    }

    /**
     * The latest response's PageCount. finishLoadmore treats it as the row total: with 13, page 1
     * brings 10 rows and page 2 brings 3, reaching 13 and ending load-more.
     */
    private int PageCount;

    /**
     * Same request as the joined list but with type 0. pageIndex follows curPage, PageSize is 10,
     * and UserId is read from the shared preferences, defaulting to an empty string.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", "10");

        params.put("UserId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("type", 0);

        HttpRequest.post(TodayConfig.GETORGANIZATION, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);

                        // The XML body becomes a JSON string first; a failure there throws into
                        // the catch below.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));

                        Log.i("未加入的组织列表", ToolsUtils.parseXMLWithPull(result));

                        // Only Flag 0 counts as success. A missing or non-integer value fails the
                        // unboxing cast and is caught, so the status stays unchanged.
                        if ((int) jsonObject.opt("Flag") == 0) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("MsgData");
                            JSONArray array = jsonObject2.getJSONArray("ListJson");
                            PageCount = jsonObject2.getInt("PageCount");

                            // Rows are converted with Gson and appended, so mList grows page by
                            // page.
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject object = array.getJSONObject(i);
                                Gson gson = new Gson();
                                organization = gson.fromJson(object.toString(), Organization.class);
                                mList.add(organization);
                            }

                            // Checked after appending, so the empty layout shows only when no rows
                            // at all have arrived.
                            if (mList.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);

                                // Hides the empty layout, shows loading and rebuilds from page 1.
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                        initViews();
                                    }

                                });
                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                adapter.addAllData(mList);
                            }

                        } else {

                            // A non-zero Flag switches the loading layout to its error state.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs after every success callback, whatever the body held.
                finishLoadmore();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the joined list, a null mLoading (views already unbound) returns before
                // finishLoadmore, so the load-more state is left untouched.
                if (mLoading == null) {
                    return;
                }
                mLoading.setStatus(LoadingLayout.Error);
                finishLoadmore();

            }
        });
    }

    /**
     * Empties the adapter, goes back to page 1 and fetches it. finishRefresh runs right after
     * initData returns, not when the response arrives.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        adapter.clear();
        curPage = 1;

        initData();

        refreshLayout.finishRefresh();
    }

    /**
     * Requests the following page; its rows are appended in initData's success handler.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        curPage++;

        initData();
    }

    // Runs once the page response has been handled, so the row count includes the new page.
    private void finishLoadmore() {
        // Page 1 and a missing layout or adapter end here without touching the load-more state.
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // Equal counts mark the list complete, and any other count just closes the current load;
        // for example, PageCount 13 with 10 rows keeps load-more open.
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }


    /**
     * Starts SettleDetailsActivity with a url ending in stationDetail?id= and the tapped row's
     * station id.
     */
    @Override
    public void onItemClick(View v, int position) {

        Intent intent = new Intent(getActivity(), SettleDetailsActivity.class);
        intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "stationDetail?id=" + mList.get(position).getStationID());
        getActivity().startActivity(intent);


    }

    /**
     * Passes the Uri to the stored host; it does nothing when no host implements the interface.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only for hosts that implement OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host so a detached fragment forwards nothing.
        mListener = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; later callbacks must not rely on them.
        unbinder.unbind();

    }

    @Override
    public void initImmersionBar() {
        // Colors the status bar red through ImmersionBar.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    /**
     * Host-side callback that receives the Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
