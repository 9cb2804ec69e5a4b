/*
 * Shows the drafts of the user whose id is stored under userID as a list that can be pulled to
 * refresh and scrolled to load more. Once the view exists and the network is up, initView builds a
 * fresh list and adapter and calls initDate. initDate posts the page number and user id, turns the
 * response into JSON, appends each row to draftList and switches among the loading, empty and
 * error views. The request callback, onLoadmore, onRefresh and finishLoadmore all share curPage,
 * PageCount, draftList and adapter. initView must run first, because it creates the adapter those
 * methods use and installs the refresh and load-more listeners.
 */
package com.galvovex.shizuishan.fragment.draft;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DraftFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, DraftAdapter.OnRvItemClick{

    /**
     * Bundle key under which newInstance stores param1 and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private int mParam1;
    @BindView(R.id.draft_recyclerView)
    RecyclerView mDraftRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    private List<Draft> draftList; //草稿箱列表
    /**
     * Holds only the most recently parsed row; every row is also appended to draftList.
     */
    private Draft draft;
    /**
     * Replaced each time initView runs and null before that, which finishLoadmore checks for.
     */
    private DraftAdapter adapter;

    /**
     * One-based page index sent as pageIndex; initView and onRefresh reset it to 1 and onLoadmore
     * increments it.
     */
    private int curPage = 1;
    private boolean mFirstResume = true;
    /**
     * Key under which onSaveInstanceState records isHidden() for onCreate to restore.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Taken from MsgData.PageCount on each successful response and compared with the adapter's
     * item count in finishLoadmore; it is 0 until the first response.
     */
    private int PageCount;
    public DraftFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment DraftFragment.
     */
    public static DraftFragment newInstance(int param1) {
        DraftFragment fragment = new DraftFragment();
        Bundle args = new Bundle();
        // Keeps param1 in the arguments bundle so it survives when the system recreates the
        // fragment through the empty constructor.
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; loading starts from onViewCreated instead, after the network check.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }

        // A non-null bundle means the fragment is being recreated, so the hidden flag saved by
        // onSaveInstanceState is applied again and the fragment comes back hidden or shown as it
        // was.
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
    public void onSaveInstanceState(Bundle outState){
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_draft, container, false);
        // Fills the @BindView fields; they are only usable between here and onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no connection nothing is requested, initView does not run, and the list stays
        // unbuilt until a reload succeeds.
        if (NetworkUtil.isConnected(getActivity())) {
            initView();
        } else {
            //网络连接异常
            mLoading.setStatus(LoadingLayout.No_Network);

        }
        // Reload on the loading view checks the network again: when connected it shows the spinner
        // and rebuilds from page 1 through initView; otherwise it stays on no-network and shows a
        // short toast.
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
    }
    private void initView() {
        // The status is set to Success before the request, so the list area shows while page 1
        // loads.
        mLoading.setStatus(LoadingLayout.Success);
        // A new list and adapter on every call, so a reload drops rows from earlier requests; the
        // adapter gets the same list that initDate appends to and onItemClick reads.
        draftList = new ArrayList<>();
        curPage = 1;
        adapter = new DraftAdapter(getActivity(), draftList,this);
        mDraftRecyclerView.setAdapter(adapter);
        mDraftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDraftRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        // Until this runs, onRefresh and onLoadmore are never called.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from DraftDetailsActivity reloads page 1. The refresh
        // listener is set only by initView, so with no network on first load this triggers no
        // request.
        // The first resume is skipped because initView already requested page 1.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            mRefreshLayout.autoRefresh();  //自动刷新
        }

    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens the draft in DraftDetailsActivity with a page title and a URL made from the two
        // config path constants, releaseManu?id= and the draft's ID; position is looked up in
        // draftList.
        Intent intent = new Intent(getActivity(), DraftDetailsActivity.class);
        intent.putExtra("title","投稿");
        intent.putExtra("url",TodayConfig.ATTENTIONPATH+TodayConfig.ALLATTENTION+"releaseManu?id="+draftList.get(position).getID());
        getActivity().startActivity(intent);


    }

    /**
     * 我的草稿箱
     */
    private void initDate(){
        // Requests page curPage with a page size of 10. For example, after two load-mores curPage
        // is 3, so pageIndex=3 is posted.
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", "10");
        // The user id comes from shared preferences under userID, with a default when nothing is
        // stored.
        params.put("UserId",AppSharePreferenceMgr.get(getActivity(),"userID","").toString());
        HttpRequest.post(TodayConfig.GETMYDRAFLIST, params, new HttpRequest.HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // A null body skips parsing but still reaches finishLoadmore.
                if(responseBody != null) {

                    try {
                        String str = new String(responseBody);
                        // The body is passed through ToolsUtils.parseXMLWithPull and the returned
                        // string is parsed as JSON; the log line repeats the same conversion.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("我的草稿箱投稿列表",ToolsUtils.parseXMLWithPull(str));

                        // Flag 0 means success. opt returns the raw value, so a missing Flag
                        // unboxes null and a non-integer Flag fails the cast; either one throws
                        // inside the try and leaves the loading status as it was.
                        if((Integer) jsonObject.opt("Flag") == 0 ) {
                            JSONObject msgData = jsonObject.getJSONObject("MsgData");
                            JSONArray msgArr = msgData.getJSONArray("ListJson");
                            PageCount = msgData.getInt("PageCount");
                            for (int i = 0; i < msgArr.length();i++){
                                JSONObject data = msgArr.getJSONObject(i);
                                Gson gson = new Gson();
                                draft = gson.fromJson(data.toString(),Draft.class);
                                // Rows are appended in response order, so pages build up in
                                // draftList across load-mores.
                                draftList.add(draft);
                            }
                            // The test is on the whole list, not on this page's rows, so an empty
                            // later page does not bring up the empty view while earlier rows are
                            // present.
                            if (draftList.size()==0){
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                // The empty view's reload button gives the screen back to the
                                // loading layout and rebuilds from page 1 through initView; unlike
                                // the loading view's reload, it does not check the network first.
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                        initView();
                                    }
                                });
                            }else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // Passes the whole draftList to the adapter, not just this page's
                                // rows.
                                adapter.addAllData(draftList);
                            }



                        }else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }


                    } catch (Exception e) {
                        // Parse and cast errors are only printed; the view keeps its current
                        // status.
                        e.printStackTrace();
                    }
                }
                // Every path through onSuccess ends here, whether it succeeded, had a null body or
                // caught an exception.
                finishLoadmore();

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (mLoading != null) {
                    // After the error status is shown, the footer is closed the same way as on
                    // success.
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();
            }
        });
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before requesting it; curPage stays advanced even if that request
        // fails.
        curPage++;
        initDate();
    }

    private void finishLoadmore() {
        // Returns at once for page 1, so the first load and refreshes leave the footer alone; it
        // also returns once onDestroyView has cleared the views or while no adapter exists.
        if (mRefreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // PageCount is treated as the total row count. With PageCount 25 and 25 adapter items the
        // footer is marked as having no more data; otherwise only its spinner stops and more loads
        // can follow.
        if(PageCount== adapter.getItemCount()){
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }else{
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the adapter and restarts from page 1.
        adapter.clear();
        curPage = 1;
        initDate();
        // Called right after the request is posted, so the header closes before the response
        // arrives; the rows appear when onSuccess runs.
        refreshlayout.finishRefresh();
    }





    /**
     * Forwards only when onAttach found that the host implements OnFragmentInteractionListener;
     * otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity it has left.
        mListener = null;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Releases the player held by the NiceVideoPlayerManager singleton every time the fragment
        // stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A response arriving after this finds null fields, so the
        // failure callback checks the loading view before using it.
        unbinder.unbind();
    }

    /**
     * Callback for the hosting activity, picked up in onAttach when the
     * activity implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    @Override
    public void initImmersionBar(){
        // Colours the status bar with R.color.red through ImmersionBar.
        ImmersionBar.with(this).
                        statusBarColor(R.color.red).init();
    }
}
