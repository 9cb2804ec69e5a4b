/*
 * Shows one column's news as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen that depends on each item's news type. onCreateView inflates and binds the layout once.
 * initView then builds the list and adapter and calls initData, which posts a page request. In its
 * callbacks the reply is parsed into newslist, fed to the adapter, and the loading or empty view
 * is set. onRefresh resets curPage to 1 and onLoadmore raises it before fetching again, and both
 * response callbacks end in finishLoadmore; the column id comes from the arguments that
 * newInstance sets.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.galvovex.shizuishan.adapter.FlashAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment showing the flash news list of a column.
 * Activities that contain this fragment may implement the
 * {@link FlashFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FlashFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FlashFragment extends BaseFragment implements FlashAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Argument key under which newInstance stores the column id that initData sends as ColumnId.
     */
    private static final String COLUMN = "column";

    /**
     * Set in onAttach only when the host activity implements the listener and cleared in onDetach,
     * so it may be null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Kept across view re-creation, so the layout is inflated and the list set up only the first
     * time onCreateView runs.
     */
    View rootView;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * Items parsed from responses; onItemClick reads positions from this list, so it has to line
     * up with what the adapter shows.
     */
    private List<NewsList> newslist;
    private NewsList mNewsList;
    private FlashAdapter adapter;
    /**
     * Page number sent as pageIndex; it starts at 1 and is reset to 1 by initView and onRefresh.
     */
    private int curPage = 1;
    /**
     * unbinder is set only on first inflation and unbinder1 on every onCreateView call; only
     * unbinder1 is released in onDestroyView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Value of MsgData.PageCount from the last successful reply; finishLoadmore compares it with
     * the adapter's item count.
     */
    private int PageCount;

    public FlashFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 under COLUMN in the arguments bundle so initData can read it, also after the
     * system re-creates the fragment from those arguments.
     */
    public static FlashFragment newInstance(String param1) {
        FlashFragment fragment = new FlashFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On re-creation the saved hidden flag is applied again with a transaction, so the
        // fragment comes back hidden or shown as it was.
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

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the hidden flag, which onCreate reads back.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Setup runs only on the first call; later calls reuse the cached view and its adapter and
        // do not call initView again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_flash, null);
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦" );
            // Without a connection the list is not set up at all and the loading layout shows its
            // no-network state; the reload listener below then runs initView once a connection is
            // present.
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
                        initView();
                    } else {
                        mLoading.setStatus(LoadingLayout.No_Network);
                        Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // isPrepared is inherited; loadData returns at once unless it is true and the fragment is
        // visible.
        isPrepared = true;
        loadData();
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Starts over with an empty list, page 1 and a fresh adapter bound to that list, then requests
     * the first page; the reload and empty-retry buttons also come through here.
     */
    private void initView() {
        newslist = new ArrayList<>();
        curPage = 1;
        adapter = new FlashAdapter(getActivity(), newslist, this);
        recommendRecyclerView.setAdapter(adapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The adapter is cleared and the page reset before fetching, and finishRefresh runs right
        // after the request is issued rather than in the response callbacks.
        adapter.clear();
        curPage = 1;
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request; the load-more indicator is closed by
        // finishLoadmore in either response callback.
        curPage++;
        initData();
    }

    private void finishLoadmore() {
        // Returns early when the views are unbound, no adapter exists yet or the first page is
        // showing, so a refresh or first load leaves the load-more footer alone.
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // For example, with PageCount 30 and 30 items in the adapter, load-more is switched off;
        // with 20 items the footer is closed and can fire again.
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            refreshLayout.finishLoadmore();
        }

    }


    private void initData() {
        RequestParams params = new RequestParams();
        // Each request asks for ten items of page curPage in the column given to newInstance;
        // getArguments returns null for a fragment built without arguments, which would throw
        // here.
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        params.put("ColumnId", getArguments().getString(COLUMN));
        HttpRequest.post(TodayConfig.NEWSLIST, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A null body leaves the list and loading state untouched; finishLoadmore
                    // still runs below.
                    if (responseBody != null) {
                        String responseText = new String(responseBody);
                        // The response text is passed through ToolsUtils.parseXMLWithPull and the
                        // resulting string is parsed as JSON; the same call is repeated for the
                        // log line.
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(responseText));
                        Log.i("快讯新闻列表", ToolsUtils.parseXMLWithPull(responseText));
                        // The cast needs Flag to be an Integer; a missing or differently typed
                        // Flag throws and is caught below, leaving the views as they were. Flag 0
                        // counts as success and any other value sets the error state.
                        int Flag = (int) data.opt("Flag");
                        if (Flag == 0) {
                            Log.i("快讯新闻列表2", newslist.size() + "" + newslist.toString());
                            JSONObject MsgData = data.getJSONObject("MsgData");
                            JSONArray json = MsgData.getJSONArray("ListJson");
                            PageCount = MsgData.getInt("PageCount");
                            // Each ListJson entry is turned back into text, mapped onto NewsList
                            // with Gson and appended to newslist.
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject item = json.getJSONObject(i);
                                Gson gson = new Gson();
                                mNewsList = gson.fromJson(item.toString(), NewsList.class);
                                newslist.add(mNewsList);

                            }
                            // An empty list after parsing hides the loading layout and shows the
                            // empty layout, whose button restores the loading state and calls
                            // initView to start again from page 1.
                            if (newslist.size() == 0) {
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
                                adapter.addAllData(newslist);
                            }

                            Log.i("快讯新闻列表2", newslist.size() + "" + newslist.toString());
                        }else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the view calls is printed and swallowed.
                    e.printStackTrace();
                }
                // Runs whether parsing succeeded or not, so the load-more footer is released in
                // every success callback.
                finishLoadmore();

            }

            @Override
            public void onFinish() {//完成后调用，失败，成功
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // mLoading is null once the views are unbound, so the check skips the state change
                // when the reply arrives after onDestroyView.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // The branch follows the item's news type: 0, 5, 3, 6 and any other unlisted type open
        // NewsDetailsActivity with path, title, image, id and comment flag; 1 opens
        // NewsImageActivity with id and path; 4 opens SpecialDetailsActivity with id, title and
        // image, so type 4 sends no urlPath. Concatenating with "" turns a null field into the
        // text "null".
        if (newslist.get(position).getNewsType() == 0 || newslist.get(position).getNewsType() == 5) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 1) {

            Intent intent = new Intent(getActivity(), NewsImageActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("htmlPath", "" + newslist.get(position).getFilePath());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 3 || newslist.get(position).getNewsType() == 6) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 4) {
            Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        }
    }

    /**
     * Forwards uri to the host activity when it implements OnFragmentInteractionListener and does
     * nothing otherwise.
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
        // Releases the binding made at the end of onCreateView, which sets the bound view fields
        // to null; unbinding the same binding twice throws IllegalStateException.
        unbinder1.unbind();
    }

    /**
     * Lets the hosting activity receive interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar with R.color.red when this fragment sets up its ImmersionBar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

}
