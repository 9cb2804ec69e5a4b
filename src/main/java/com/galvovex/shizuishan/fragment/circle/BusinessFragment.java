/*
 * Shows a paged list of posts of topic type "1" in a RecyclerView, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. onCreateView binds the views. If the network is connected
 * it calls initView, which builds a fresh list and adapter and then calls initData. initData posts
 * the page request, and its callbacks parse the reply, fill the list and set the LoadingLayout
 * state. onRefresh resets curPage to 1 and onLoadmore increments it before requesting again, and
 * finishLoadmore ends the load-more gesture. The refresh layout and the Handler are static, so a
 * message 1 refreshes whichever instance last ran onCreateView.
 */
package com.galvovex.shizuishan.fragment.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class BusinessFragment extends BaseFragment implements BusinessAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {
    /**
     * Argument key read into mParam1 in onCreate; newInstance sets no arguments, so mParam1 stays
     * null unless a caller supplies them.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key under which onSaveInstanceState stores isHidden(), so onCreate can restore the
     * hidden or shown state when the fragment is recreated.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private String mParam1;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;

    @BindView(R.id.business_recyclerView)
    RecyclerView mBusinessRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    private BusinessAdapter adapter;
    /**
     * Holds only the most recently parsed Post while onSuccess fills newslist.
     */
    private Post post;
    /**
     * Backing list given to the adapter in initView; onSuccess appends parsed posts to it, and
     * onItemClick reads the tapped post from it by position.
     */
    private List<Post> newslist;
    /**
     * Static so that the static handler can reach it; it is shared by every BusinessFragment and
     * is set in onCreateView.
     */
    private static SmartRefreshLayout mRefreshLayout;
    // Message 1 triggers an automatic refresh of the list
    public static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Requires onCreateView to have run first, because mRefreshLayout is null
                    // until then.
                    mRefreshLayout.autoRefresh();
                    break;

                default:
                    break;
            }

        }
    };
    private int curPage = 1; //当前页的编号，从1开始
    /**
     * Taken from MsgData.PageCount in the last successful response; finishLoadmore compares it with
     * the adapter's item count.
     */
    private int PageCount;

    public BusinessFragment() {
        // Required empty public constructor
    }
    /**
     * Creates the fragment with no arguments; all list data is fetched later over the network.
     */
    public static BusinessFragment newInstance() {
        BusinessFragment fragment = new BusinessFragment();

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // Only on recreation: the saved hidden flag is reapplied in a transaction, so the fragment
        // comes back hidden or shown as it was when saved.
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
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        // Looked up directly instead of bound, because the field is static; it must be set before
        // initView registers the refresh and load-more listeners.
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        unbinder=ButterKnife.bind(this, view);
        // Without a connection no request is sent and the LoadingLayout shows its no-network state
        // until the reload listener below succeeds.
        if (NetworkUtil.isConnected(getActivity())){
            initView();
        }else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // A reload reruns the whole setup through initView, replacing the list and adapter and
        // starting again at page 1.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initView();
                }else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(getActivity(),"网络不可用",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Resets to a new empty list and adapter at page 1, wires both listeners to this fragment,
     * then requests the first page.
     */
    private void initView() {
        newslist=new ArrayList<>();
        curPage = 1;
        adapter=new BusinessAdapter(getActivity(),newslist,this);
        mBusinessRecyclerView.setAdapter(adapter);
        mBusinessRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBusinessRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // Moves to the next page before requesting it; after pages 1 and 2 have loaded, curPage
        // becomes 3 and initData sends pageIndex 3.
        curPage++;
        initData();
    }

    /**
     * Runs after each page request returns, but does nothing for page 1, since that load comes
     * from initView or a refresh rather than the load-more gesture. When PageCount equals the
     * adapter's item count (for example 25 and 25), the layout is told there is no more data.
     * Otherwise only the footer animation stops, so another load-more can start.
     */
    private void finishLoadmore() {
        if (mRefreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        if (PageCount==adapter.getItemCount()){
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Empties the adapter before requesting page 1 again, so the refreshed rows replace the
        // old ones rather than follow them.
        adapter.clear();
        curPage=1;
        initData();
        // The refresh gesture is closed at once, without waiting for the asynchronous request to
        // return.
        refreshlayout.finishRefresh(); //结束刷新
    }

    /**
     * Requests page curPage of topic type 1, ten posts per page, with an empty userId. The
     * callbacks run later, after the request returns, by which time unbind may already have
     * cleared the view fields.
     */
    private void initData(){
        RequestParams params=new RequestParams();
        params.put("pageIndex",curPage);
        params.put("PageSize",10);
        params.put("TopicType","1");
        params.put("userId","");
        HttpRequest.post(TodayConfig.GETTOPIC,params,new HttpRequest.HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null mLoading means unbind has cleared the views, so the reply is dropped and
                // finishLoadmore is not reached on this path.
                if (mLoading == null) {
                    return;
                }
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        // The body goes through ToolsUtils.parseXMLWithPull, whose result must be
                        // JSON object text. A parse failure lands in the catch block, which only
                        // prints the stack trace and leaves the loading state unchanged.
                        JSONObject res =new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("商业街活动帖子列表",ToolsUtils.parseXMLWithPull(str));
                        // Flag 0 is taken as success and any other value sets the error state; if
                        // Flag is absent, opt returns null and the cast throws into the catch
                        // block.
                        if ((int) res.opt("Flag")==0){
                            JSONObject object=res.getJSONObject("MsgData");
                            JSONArray array=object.getJSONArray("ListJson");
                            PageCount=object.getInt("PageCount");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                // Each ListJson element is turned into a Post by Gson from its
                                // JSON text.
                                Gson gson = new Gson();
                                post = gson.fromJson(jo.toString(), Post.class);
                                newslist.add(post);
                            }
                            // Empty here when no post has been added to newslist, as when the
                            // first page's ListJson is empty. In that case the loading view is
                            // hidden and the empty layout with its reload button is shown.
                            if (newslist.size()==0){
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The empty-state button swaps the two views back and
                                        // restarts from page 1 through initView.
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                         initView();
                                    }
                                });
                            }else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // The adapter was created over newslist in initView and receives
                                // the list again here for display.
                                adapter.addAllData(newslist);
                            }
                        }else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every reply while views are bound, whether or not it parsed, so the
                // load-more footer is released.
                finishLoadmore();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (mLoading == null) {
                    return;
                }
                // A failed request shows the error state and still ends any load-more in progress.
                mLoading.setStatus(LoadingLayout.Error);
                finishLoadmore();
            }
        });
    }
    /**
     * Forwards a Uri to the host activity when it implements OnFragmentInteractionListener;
     * otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: a host that does not implement the interface leaves mListener
        // null.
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
        // Clears the bound view fields; the request callbacks check mLoading for null because of
        // this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages from the static handler, which all instances share, so a queued
        // refresh message is discarded.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent=new Intent(getActivity(),TopicDetailsActivity.class);
        intent.putExtra("id",newslist.get(position).getID().toString());
        startActivity(intent);
    }

    /**
     * Implemented by a host activity that wants the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
