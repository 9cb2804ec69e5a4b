/*
 * Shows a paged news list for one column, whose id comes from the fragment arguments, inside a
 * pull-to-refresh RecyclerView. onCreateView inflates and binds the layout once and caches it.
 * initView builds a fresh list and adapter and calls initData, which posts the page number, a page
 * size of 10 and the column id, then parses the reply into NewsList items. Refresh resets curPage
 * to 1 and load-more advances it, both through initData, and finishLoadmore settles the footer
 * from the response handler. Parsed items collect in newslist, which is handed to the adapter and
 * read by onItemClick to open a screen chosen by news type.
 */
package com.galvovex.shizuishan.fragment.counties;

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
 * 快讯
 */
public class DistrictFragment1 extends BaseFragment  implements FlashAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Page index sent as pageIndex. It starts at 1, initView and onRefresh reset it to 1, and each
     * load-more raises it by one. finishLoadmore treats any value of 1 or less as a first-page
     * load.
     */
    private int curPage = 1;


    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds only the item parsed most recently in initData; each parsed item is also appended to
     * newslist.
     */
    private NewsList mNewsList;
    private FlashAdapter adapter;
    /**
     * Parsed items in arrival order. onItemClick indexes it by the clicked position, so positions
     * must line up with it. initView recreates it empty.
     */
    private List<NewsList> newslist;


    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    private static final String COLUMN = "column";

    /**
     * Set from MsgData.PageCount on each reply with Flag 0. finishLoadmore compares it with the
     * adapter's item count, not with curPage.
     */
    private int PageCount;//总页码

    /**
     * Cached across onCreateView calls, so the layout is inflated and the first request sent only
     * once per fragment instance.
     */
    View rootView;
    Unbinder unbinder;
    /**
     * Binding from the latest onCreateView. onDestroyView releases this one, which sets the view
     * fields to null.
     */
    Unbinder unbinder1;


    /**
     * Stores the column id under the key that initData reads back as "column". initData calls
     * getString on the arguments, so it needs a fragment built here.
     */
    public static DistrictFragment1 newInstance(String param1) {
        DistrictFragment1 fragment = new DistrictFragment1();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {


    }

    public DistrictFragment1() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only runs on recreation: reads the flag written by onSaveInstanceState and hides or
        // shows this fragment to match it. On a first creation there is no bundle, so nothing is
        // committed.
        if (savedInstanceState != null) {
            // 恢复隐藏状态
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

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether the fragment is hidden so that onCreate can restore it.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //判断rootview是否等于空，如果不等于空则 处理冲突
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_district_fragment1, null);
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");
            // The first request goes out only when connected. Otherwise the loading view shows its
            // no-network state, and the reload listener below retries.
            if (NetworkUtil.isConnected(getActivity())) {
                initView();
            } else {
                mLoading.setStatus(LoadingLayout.No_Network);
            }
            //网络请求失败时的重新加载
            mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retries through initView, which rebuilds the list and adapter, so a reload
                    // starts again at page 1.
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
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached root that is still attached to its former container must be removed first,
        // because adding a view that already has a parent throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on every call, including when the cached root is reused, so the view fields
        // are set again after onDestroyView has cleared them.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        // Starts a new list at page 1 each time, so this also serves as the full reset used by the
        // reload and empty-view buttons.
        newslist = new ArrayList<>();
        curPage = 1;
        adapter = new FlashAdapter(getActivity(), newslist, this);
        recommendRecyclerView.setAdapter(adapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.addItemDecoration(
                new RecyclerViewDivider(
                        getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        // This fragment is its own refresh and load-more listener; both callbacks go through
        // initData.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initData();

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the adapter and restarts at page 1 before requesting. finishRefresh runs right
        // after initData returns, not from the response handler.
        adapter.clear();
        curPage = 1;
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // Advances the page before requesting it. The footer is finished later, when the response
        // handler calls finishLoadmore.
        curPage += 1;
        initData();
    }

    private void finishLoadmore() {
        // Skips first-page loads and the case where the views are gone after onDestroyView.
        // Example: with PageCount 23 and 23 adapter items, the footer shows no more data; with 20
        // items it only ends the current load.
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }


    private void initData() {
        // The request carries the current page, a fixed size of 10 and the column id. The literal
        // "column" is the same key as COLUMN.
        Log.i("县区Id",getArguments().getString("column")+"===");
        RequestParams params = new RequestParams();
        params.put("pageIndex",curPage);
        params.put("PageSize",10);
        params.put("ColumnId",getArguments().getString("column"));

        HttpRequest.post(TodayConfig.NEWSLIST, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (responseBody != null) {
                    try {
                        String string = new String(responseBody);
                        // The body is passed through ToolsUtils.parseXMLWithPull and the result is
                        // parsed as JSON. Any parse error lands in the catch below and leaves the
                        // loading status as it was.
                        JSONObject jBase = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        Log.i("县区新闻列表", ToolsUtils.parseXMLWithPull(string));
                        // Flag 0 selects the success path, and any other integer shows the error
                        // state. The cast needs Flag to be an Integer; any other type throws
                        // ClassCastException, which the catch handles.
                        if ((int) jBase.get("Flag") == 0) {
                            JSONObject data1 = jBase.getJSONObject("MsgData");
                            JSONArray array = data1.getJSONArray("ListJson");
                            PageCount = data1.getInt("PageCount");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                Gson gson = new Gson();
                                // Gson maps each ListJson element to a NewsList, which is appended
                                // to newslist.
                                mNewsList = gson.fromJson(data.toString(), NewsList.class);
                                newslist.add(mNewsList);
                            }
                            Log.i("县区新闻列表", newslist.toString());
                            // If newslist is empty after parsing, the loading view is hidden and
                            // the empty layout is shown. Its button runs initView again from page
                            // 1.
                            if (newslist.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                        initView();
                                    }
                                });
                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // Hands newslist to the adapter. The loading status becomes
                                // Success in both branches.
                                adapter.addAllData(newslist);
                            }

                        } else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called after every success callback, whether parsing worked or not, so a pending
                // load-more is settled.
                finishLoadmore();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Settles the footer first. mLoading is null once the views are unbound, so the
                // status update is skipped in that case.
                finishLoadmore();
                if (mLoading == null) {
                    return;
                }
                mLoading.setStatus(LoadingLayout.Error);
            }
        });

    }


    @Override
    public void onItemClick(View v, int position) {
        // Chooses the screen by the item's news type. Types 0, 5, 3, 6 and any unlisted type open
        // NewsDetailsActivity with type, path, title, image, id and comment flag. Type 1 opens
        // NewsImageActivity, and type 4 opens SpecialDetailsActivity. Prefixing a value with ""
        // turns a null field into the text "null".
        if (newslist.get(position).getNewsType() == 0 || newslist.get(position).getNewsType() == 5) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 1) {
            //图集新闻
            Intent intent = new Intent(getActivity(), NewsImageActivity.class);
            // Image galleries get only the id and the file path, which is passed as htmlPath.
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
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 4) {
            //专题
            Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
            // Specials get the id, title and image but no file path.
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
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        }
    }

    /**
     * Forwards to the host only while attached. mListener is set in onAttach when the context
     * implements the interface, and onDetach clears it.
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
        // Releases the binding from the latest onCreateView and sets the five view fields to null.
        // rootView stays cached for the next onCreateView.
        unbinder1.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar red while this fragment sets up its bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

    private OnFragmentInteractionListener mListener;

    /**
     * Implemented by activities that host this fragment to receive interaction events.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
