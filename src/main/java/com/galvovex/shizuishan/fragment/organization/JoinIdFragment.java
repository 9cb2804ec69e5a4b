/*
 * Shows a pull-to-refresh, paged list of the organizations the stored user has joined, and lets a
 * long press make one of them the main organization. The list is requested with type 1 from the
 * organization endpoint. onCreateView binds the views and, when the network is up, calls
 * initViews, which builds a fresh list and adapter and then calls initData for page 1. The refresh
 * and load-more callbacks reset or advance curPage and call initData again. Each response is
 * converted from XML to JSON and its rows are appended to mList, which the adapter and both click
 * handlers share; finishLoadmore then uses PageCount to close the load-more state.
 */
package com.galvovex.shizuishan.fragment.organization;

import android.content.Context;
import android.content.DialogInterface;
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
import com.galvovex.shizuishan.adapter.OrganizationAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Organization;
import com.galvovex.shizuishan.fragment.PersonFragment;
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

public class JoinIdFragment extends BaseFragment implements OrganizationAdapter.OnRvItemClick, OrganizationAdapter.OnRvItemLongClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Bundle key for the int passed to newInstance; onCreate reads it back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.joinId_recyclerView)
    RecyclerView joinIdRecyclerView;
    Unbinder unbinder;
    /**
     * Bundle key under which onSaveInstanceState stores whether the fragment was hidden.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int mParam1;
    private OnFragmentInteractionListener mListener;
    private OrganizationAdapter adapter;
    /**
     * Rows fetched so far. The adapter is built on this list, and onItemClick and onItemLongClick
     * index into it by adapter position, so its order must match the rows shown.
     */
    private ArrayList<Organization> mList;
    /**
     * Holds only the row parsed last in initData, because each loop pass overwrites it.
     */
    private Organization organization;
    /**
     * 1-based page index sent as pageIndex. initViews and onRefresh reset it to 1, onLoadmore adds
     * one, and finishLoadmore does nothing while it is 1.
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
     * Stores param1 in the arguments bundle, which the framework keeps across recreation, so
     * onCreate can read it back.
     */
    public static JoinIdFragment newInstance(int param1) {
        JoinIdFragment fragment = new JoinIdFragment();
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
        // Runs on every resume, so the list is reloaded through onRefresh each time the fragment
        // comes back to the foreground.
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

            // Reapplies the saved flag in its own transaction, so a fragment that was hidden
            // before recreation does not come back visible.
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
        // Read in onCreate when the fragment is recreated; the value is false when the fragment
        // was shown.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_joninid, container, false);
        // Fills the @BindView fields. The returned Unbinder is released in onDestroyView, and
        // after that these fields are null.
        unbinder = ButterKnife.bind(this, view);
        setStatusColor();

        // An offline start skips initViews, so adapter, mList and the refresh listeners stay unset
        // until a reload succeeds.
        if (NetworkUtil.isConnected(getActivity())) {
            initViews();

        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }


        // The loading layout's reload action retries the whole setup. When connected, it shows the
        // loading state and reruns initViews from page 1; otherwise it keeps the no-network state
        // and shows a short toast.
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
     * Builds new state: a new mList, curPage set to 1, a new adapter over that list, a layout
     * manager, a divider and both refresh listeners, then requests page 1. It is called from
     * onCreateView, from both reload handlers and after setMainStation succeeds, so each of these
     * starts over instead of appending.
     */
    private void initViews() {
        mLoading.setStatus(LoadingLayout.Success);

        mList = new ArrayList<>();
        curPage = 1;

        adapter = new OrganizationAdapter(getActivity(), mList, this, this);
        joinIdRecyclerView.setAdapter(adapter);
        joinIdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        joinIdRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        initData();

    }

    /**
     * Written from each response's PageCount. finishLoadmore compares it with the adapter's row count
     * to decide whether more pages exist.
     */
    private int PageCount;


    /**
     * Posts one page request. pageIndex is curPage, PageSize is fixed at 10, UserId comes from the
     * shared preferences with an empty string when absent, and type 1 selects joined
     * organizations.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", "10");

        params.put("UserId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("type", 1);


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

                        // ToolsUtils.parseXMLWithPull turns the body into a JSON string before it
                        // is read; a parse failure throws and lands in the catch below.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));

                        Log.i("已加入的组织列表", ToolsUtils.parseXMLWithPull(result));

                        // Flag 0 means success. The cast unboxes the value, so a missing or
                        // non-integer Flag throws, is caught below, and leaves the loading status
                        // as it was.
                        if ((int) jsonObject.opt("Flag") == 0) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("MsgData");
                            JSONArray array = jsonObject2.getJSONArray("ListJson");
                            PageCount = jsonObject2.getInt("PageCount");


                            // Each ListJson element is mapped onto Organization by Gson and
                            // appended, so after page 3 mList holds the rows of pages 1 to 3.
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject object = array.getJSONObject(i);
                                Gson gson = new Gson();
                                organization = gson.fromJson(object.toString(), Organization.class);

                                mList.add(organization);
                            }

                            // The check runs after appending, so the empty layout appears only
                            // when no page so far has returned any rows; an empty later page
                            // leaves the list on screen.
                            if (mList.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);

                                // The empty-state button swaps the empty layout back for the
                                // loading layout and restarts from page 1 through initViews.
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

                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reached for a null body, a parsed body and a caught exception alike, so every
                // successful HTTP response ends by updating the load-more state.
                finishLoadmore();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // mLoading is null once onDestroyView has unbound the views, so a late failure
                // only skips the status change and still calls finishLoadmore.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();

            }
        });
    }


    /**
     * Clears the adapter, rewinds to page 1 and requests that page again. finishRefresh is called
     * as soon as initData returns, not from the response handler.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        adapter.clear();
        curPage = 1;

        initData();

        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page; initData's handler appends its rows to mList and then calls
        // finishLoadmore.
        curPage++;

        initData();
    }

    /**
     * Closes the load-more state after a page beyond the first. It returns early on page 1 and
     * when the views or adapter are not set up, so it can run after unbinding. PageCount is
     * compared with the adapter's row count: with PageCount 25, 20 rows after page 2 give a plain
     * finish, and 25 rows after page 3 mark no more data.
     */
    private void finishLoadmore() {
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }


    /**
     * Opens SettleDetailsActivity with a url made of two TodayConfig parts, then stationDetail?id=
     * and the tapped row's station id; for example, station id 42 ends the url with
     * stationDetail?id=42.
     */
    @Override
    public void onItemClick(View v, int position) {


        Intent intent = new Intent(getActivity(), SettleDetailsActivity.class);
        intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "stationDetail?id=" + mList.get(position).getStationID());
        getActivity().startActivity(intent);


    }

    /**
     * Asks for confirmation first; only the dialog's positive button calls setMainStation, using
     * the pressed row's station and user ids. position is final so the listener can read it.
     */
    @Override
    public void onItemLongClick(View v, final int position) {

        showAlertDialog("", "确定要设置为主组织吗?", "取消",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        setMainStation(mList.get(position).getStationID(),mList.get(position).getUserID());
                    }
                });

    }

    /**
     * Posts stationId and userId. On Flag 0 it shows a toast, rebuilds the list from page 1
     * through initViews, and sends an empty message with what 0 to PersonFragment.handler;
     * otherwise it shows the server's ErrMsg. A transport failure is ignored.
     */
    private void setMainStation(String stationID,String userID) {

        RequestParams params = new RequestParams();
        params.put("stationId", stationID);
        params.put("userId", userID);

        HttpRequest.post(TodayConfig.SETMAINSTATION, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));

                        Log.i("设置为主组织", ToolsUtils.parseXMLWithPull(result));

                        if ((int) jsonObject.get("Flag") == 0) {

                            showShortToast("设置成功");

                            // Rebuilds the list starting again from the first page.
                            initViews();
                            PersonFragment.handler.sendEmptyMessage(0);
                        } else {
                            showShortToast((String) jsonObject.get("ErrMsg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Forwards the Uri to the host if one was stored in onAttach; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only when it implements the interface, so mListener can remain null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference, so onButtonPressed does nothing once the fragment is detached.
        mListener = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; callbacks that arrive later must check for that.
        unbinder.unbind();

    }

    @Override
    public void initImmersionBar() {
        // Colors the status bar red for this fragment through ImmersionBar.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }


    /**
     * Implemented by a host activity that wants the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
