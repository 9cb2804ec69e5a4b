/*
 * Shows a paged news list for one column in a RecyclerView inside a pull-to-refresh layout, and
 * the column id comes from the fragment arguments. onCreateView inflates the layout once and
 * caches it, then initView builds a fresh list and adapter and calls initData, which posts the
 * page request and appends the parsed items. Pull-to-refresh resets curPage to 1 and load-more
 * increments it before calling initData again; finishLoadmore then compares the server's PageCount
 * with the adapter's item count to end paging. A LoadingLayout and an empty layout show the
 * network, error and empty states, and tapping an item opens a screen chosen by its news type.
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

public class DistrictFragment extends BaseFragment implements FlashAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {
    /**
     * Argument key under which newInstance stores the column id that initData later sends as
     * ColumnId.
     */
    private static final String COLUMN = "column";
    /**
     * Bundle key for the hidden flag written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach; onButtonPressed does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Cached root view: once inflated it is reused on later onCreateView calls, so initView and
     * the first load run only on the first call.
     */
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding that is redone on every onCreateView; onDestroyView releases this one.
     */
    Unbinder unbinder1;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    private FlashAdapter adapter;
    /**
     * One-based page number sent as pageIndex; initView and onRefresh reset it to 1, and
     * onLoadmore increments it.
     */
    private int curPage = 1;
    /**
     * Backing list handed to the adapter in initView and appended to by each successful response;
     * onItemClick indexes into it by adapter position.
     */
    private List<NewsList> newslist;
    private NewsList mNewsList;
    /**
     * Stays 0 until the first successful response sets it.
     */
    private int PageCount;

    public DistrictFragment() {
        // Required empty public constructor
    }


    /**
     * initData reads the column from getArguments(), so the fragment must be created here, or
     * otherwise given the same argument, before it loads.
     */
    public static DistrictFragment newInstance(String param1) {
        DistrictFragment fragment = new DistrictFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在Activity被系统回收的时候，隐藏上个Fragment实例状态或是显示上个Fragment实例状态
        if (savedInstanceState != null) {
            // getBoolean returns false when the key is absent, so in that case the fragment is
            // shown.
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
        // Records whether the fragment is hidden, so onCreate can repeat the same hide or show
        // after the activity is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflated with a null parent, so the caller attaches the returned view; the removal
            // below keeps the cached view from being added twice.
            rootView = inflater.inflate(R.layout.fragment_district, null);
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");

            // Loading starts only on a connected device; otherwise the loading layout shows its
            // no-network state and the reload listener below retries.
            if (NetworkUtil.isConnected(getActivity())) {
                initView();
            } else {
                mLoading.setStatus(LoadingLayout.No_Network);
            }
            mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Each successful retry goes through initView, which builds a new list and
                    // adapter and restarts at page 1.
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
        // Rebinds the views to this instance on every call, including when the cached view is
        // reused.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Left empty; the first request starts from onCreateView through initView.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Resets the list, the page and the adapter, registers this fragment for refresh and
     * load-more, then requests page 1. The reload button and the empty-state retry button call it
     * again.
     */
    private void initView() {
        newslist = new ArrayList<>();
        curPage = 1;
        adapter = new FlashAdapter(getActivity(), newslist, this);
        recommendRecyclerView.setAdapter(adapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getActivity(), R.color.divider)));
        //为SmartRefreshLayout设置刷新监听事件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The adapter is cleared before page 1 is requested again, so refreshed items do not
        // follow the old ones.
        adapter.clear();
        curPage = 1;
        initData();
        // The refresh indicator closes at once, before the asynchronous request returns.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Moves to the next page; the response adds to the same list, and finishLoadmore closes
        // the load-more indicator when it arrives.
        curPage += 1;
        initData();
    }

    private void finishLoadmore() {
        // Page 1, from the first load or a refresh, has no load-more to finish, and the same holds
        // before the views and adapter exist.
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // Example: PageCount 23 with 23 items in the adapter disables further load-more, while 20
        // items only closes the indicator and allows another pull.
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Posts one page request for this fragment's column and appends the parsed items when Flag is
     * 0; both the success and the failure callbacks end in finishLoadmore.
     */
    private void initData() {
        Log.i("县区Id", getArguments().getString(COLUMN) + "===");
        RequestParams params = new RequestParams();
        // Pages are requested 10 items at a time.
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
                if (responseBody != null) {
                    try {
                        String string = new String(responseBody);
                        // The body is XML; parseXMLWithPull turns it into a JSON string. Any parse
                        // or cast failure below is caught and only printed, and the loading state
                        // stays as it was.
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        Log.i("县区新闻列表", ToolsUtils.parseXMLWithPull(string));
                        // The cast needs Flag to be an Integer in the JSON; any other type throws
                        // and lands in the catch.
                        int flag = (int) data.get("Flag");
                        if (flag == 0) {
                            JSONObject data1 = data.getJSONObject("MsgData");
                            JSONArray listJson = data1.getJSONArray("ListJson");
                            // PageCount is taken from each response and overwrites the previous
                            // value; finishLoadmore compares it with the adapter's item count to
                            // decide whether more pages remain.
                            PageCount = data1.getInt("PageCount");
                            for (int i = 0; i < listJson.length(); i++) {
                                JSONObject jsonObject = listJson.getJSONObject(i);
                                Gson gson = new Gson();
                                mNewsList = gson.fromJson(jsonObject.toString(), NewsList.class);
                                newslist.add(mNewsList);
                            }
                            Log.i("县区新闻列表", newslist.toString());
                            // An empty list after appending means no items have arrived so far;
                            // the loading layout is hidden and the empty layout with its retry
                            // button is shown.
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
                                        // Retry rebuilds everything through initView, which starts
                                        // again from page 1.
                                        initView();
                                    }
                                });
                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                adapter.addAllData(newslist);
                            }
                        } else {
                            // A non-zero Flag shows the error state.
                            mLoading.setStatus(LoadingLayout.Error);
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // mLoading is checked for null because the response can arrive after the views
                // have been unbound.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Types 0, 5, 3, 6 and any type not listed open NewsDetailsActivity with the type, file
        // path, title, image, id and comment flag. Type 1 opens NewsImageActivity with the id and
        // the file path as htmlPath, and type 4 opens SpecialDetailsActivity with the id, title
        // and image.
        if (newslist.get(position).getNewsType() == 0 || newslist.get(position).getNewsType() == 5) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            // Concatenating with an empty string turns each extra into a String, so a null field
            // arrives as the text "null".
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 1) {
            //图片新闻
            Intent intent = new Intent(getActivity(), NewsImageActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("htmlPath", "" + newslist.get(position).getFilePath());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 3 ||
                newslist.get(position).getNewsType() == 6) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            startActivity(intent);
        } else if (newslist.get(position).getNewsType() == 4) {
            // 专题新闻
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
            intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        }
    }

    /**
     * Forwards a URI to the host activity when it implements OnFragmentInteractionListener.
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
        // Releases the binding from the latest onCreateView; rootView itself stays cached for the
        // next onCreateView.
        unbinder1.unbind();
    }

    /**
     * Gives the status bar the shared red color through ImmersionBar.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * A host activity implements this to receive URIs from onButtonPressed; onAttach detects it
     * with instanceof.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
