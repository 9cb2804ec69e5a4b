/*
 * Shows a paged news list for one column, whose id comes from the fragment arguments, inside a
 * pull-to-refresh RecyclerView. The view is inflated once and cached. When the network is up,
 * initView wires the adapter and the refresh listeners. initData then posts a page request, parses
 * the reply into NewsList items appended to the shared newslist, and switches the LoadingLayout
 * between loading, error, empty and list states. Refresh resets curPage to 1, load-more increments
 * it, and finishLoadmore closes the footer after each reply. Tapping a row opens a detail activity
 * chosen by the item's news type.
 */
package com.galvovex.shizuishan.fragment.counties;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class DistrictFragment2 extends BaseFragment implements FlashAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Created in initView around newslist, so the adapter and this fragment hold the same list
     * object; it is null until the first initView, which is why finishLoadmore checks it.
     */
    private FlashAdapter adapter;

    /**
     * Argument key for the column id; initData reads it on every request and sends it as ColumnId,
     * so the fragment must be created through newInstance.
     */
    private static final String COLUMN = "column";
    /**
     * Bundle key that carries whether the fragment was hidden across state save and restore.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";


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
     * 1-based page number sent as pageIndex; load-more increments it, refresh and initView reset
     * it to 1, and finishLoadmore treats 1 or less as a first-page load.
     */
    private int curPage = 1;
    /**
     * 最大页数
     */
    private int PageCount;
    /**
     * Backing list handed to the adapter; each successful reply appends its parsed items here, and
     * onItemClick indexes it by row position.
     */
    private List<NewsList> newslist;
    /**
     * Holds only the most recently parsed item of the last reply.
     */
    private NewsList mNewsList;

    /**
     * Host activity when it implements the interface; set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public DistrictFragment2() {
    }

    /**
     * @param column 资讯对应的栏目
     * @return A new instance of fragment DistrictFragment2.
     */


    public static DistrictFragment2 newInstance(String column) {
        DistrictFragment2 fragment = new DistrictFragment2();
        Bundle args = new Bundle();
        // The column id travels in the arguments Bundle, so it is still there when the system
        // recreates the fragment.
        args.putString(COLUMN, column);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty; requests are started by initView, onRefresh and onLoadmore instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: reapplies the saved hidden flag with a hide or show transaction, so
        // a fragment that was hidden before the state save does not come back visible.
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
        // Records the current hidden flag for onCreate to restore.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }


    /**
     * Binding made on every onCreateView call; this is the one released in onDestroyView.
     */
    Unbinder unbinder1;
    /**
     * 主fragment的布局
     */
    View rootView;
    /**
     * Binding made only when rootView is first inflated.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated, bound and loaded only once; later calls reuse the cached
        // rootView and keep the list it already holds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_district_fragment2, null);
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");
            // Without a connection the first load is skipped and the loading view shows the
            // no-network state; its reload callback retries initView once the connection is back.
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
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on every call, so after onDestroyView has cleared the fields they point at
        // the cached views once more.
        unbinder1 = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Starts a fresh list: a new backing list and adapter, the page reset to 1, then the first
     * request; the reload and empty-page retry buttons also come through here.
     */
    private void initView() {
        newslist = new ArrayList<>();
        curPage = 1;
        adapter = new FlashAdapter(getActivity(), newslist, this);
        recommendRecyclerView.setAdapter(adapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        //刷新
        refreshLayout.setOnRefreshListener(this);
        //加载更多
        refreshLayout.setOnLoadmoreListener(this);

        //请求新闻列表
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //清空集合的数据，重新加载
        adapter.clear();
        // Asks the adapter to clear, then requests page 1 again; finishRefresh is called straight
        // after initData starts the request, not from the reply callbacks.
        curPage = 1;
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Moves to the next page; the reply callbacks call finishLoadmore to close the footer.
        curPage++;
        initData();
    }

    private void finishLoadmore() {
        // Skips when the views are unbound, no adapter exists yet, or the request was for page 1,
        // which is not a load-more.
        if (refreshLayout == null || adapter == null || curPage <= 1) {
            return;
        }
        // PageCount from the last reply is compared to the adapter's item count: with PageCount 23
        // and 23 rows, the footer switches to no-more-data; with 20 rows it only closes, and
        // further loads stay possible.
        if (PageCount == adapter.getItemCount()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Posts one page request: pageIndex is curPage, PageSize is fixed at 10, and ColumnId comes
     * from the arguments.
     */
    private void initData() {
        Log.i("县区Id", getArguments().getString(COLUMN) + "===");
        RequestParams params = new RequestParams();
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
                        String results = new String(responseBody);
                        // The body is passed through ToolsUtils.parseXMLWithPull, and the string
                        // it returns is parsed as a JSON object.
                        JSONObject get = new JSONObject(ToolsUtils.parseXMLWithPull(results));

                        Log.i("县区新闻列表", ToolsUtils.parseXMLWithPull(results));
                        // Flag 0 is the success path, and any other value sets the error state; an
                        // exception anywhere in parsing is caught and printed, leaving the loading
                        // state as it was.
                        if ((int) get.get("Flag") == 0) {

                            JSONObject msgData = get.getJSONObject("MsgData");

                            JSONArray listJson = msgData.getJSONArray("ListJson");

                            // Stored for the end-of-list check in finishLoadmore.
                            PageCount = msgData.getInt("PageCount");

                            for (int i = 0; i < listJson.length(); i++) {

                                JSONObject object = listJson.getJSONObject(i);

                                Gson gson = new Gson();

                                // Each ListJson entry is mapped onto NewsList by Gson and appended
                                // to newslist.
                                mNewsList = gson.fromJson(object.toString(), NewsList.class);

                                newslist.add(mNewsList);

                            }

                            Log.i("县区新闻列表", newslist.toString());
                            //如果集合为空，显示空白页，否则显示列表
                            if (newslist.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                // The retry button hides the empty layout, shows the loading view
                                // and calls initView, which resets the list and the page to 1.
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
                                // Hands newslist, which holds every item parsed so far, to the
                                // adapter.
                                adapter.addAllData(newslist);
                            }

                        } else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every successful HTTP reply, including a null body or a parse error,
                // so the load-more footer is closed for every page past the first.
                finishLoadmore();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // mLoading is null when the view bindings were cleared before the reply arrived.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
                finishLoadmore();
            }

            @Override
            public void onFinish() {
                super.onFinish();


            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Types 0 and 5 go straight to NewsDetailsActivity. Type 1 opens the image page, 3 and 6
        // and 4 get their own branches, and every other type falls back to NewsDetailsActivity
        // with the same extras as 0 and 5.
        if (newslist.get(position).getNewsType() != 0 && newslist.get(position).getNewsType() != 5) {

            if (newslist.get(position).getNewsType() == 1) {

                //如果是图片新闻，点击跳转到图片详情页面
                Intent intent = new Intent(getActivity(), NewsImageActivity.class);
                // The "" + prefix turns each value into a String, so a null value becomes the text
                // "null" rather than a missing extra.
                intent.putExtra("id", "" + newslist.get(position).getID());
                intent.putExtra("htmlPath", "" + newslist.get(position).getFilePath());
                Log.i("ID", newslist.get(position).getID());
                startActivity(intent);

            } else if (newslist.get(position).getNewsType() == 3 || newslist.get(position).getNewsType() == 6) {

                //如果是活动报名或者问卷调查，点击后跳到活动详情或者问卷调查
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("newsType", newslist.get(position).getNewsType());
                intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
                intent.putExtra("title", "" + newslist.get(position).getTitle());
                intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
                intent.putExtra("id", "" + newslist.get(position).getID());
                intent.putExtra("isComment", newslist.get(position).getIsCloseComment());
                startActivity(intent);
            } else if (newslist.get(position).getNewsType() == 4) {

                //如果是专题，点击后跳到专题页面
                Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
                intent.putExtra("id", "" + newslist.get(position).getID());
                intent.putExtra("title", "" + newslist.get(position).getTitle());
                intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
                startActivity(intent);

            } else {

                //如果是文章新闻，点击后跳到文章详情页面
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

    // 这里通讯通过 onButtonPressed 在 Activity 和 Fragment 之间进行沟通
    public void onButtonPressed(Uri uri) {
        // Does nothing unless the host activity implements OnFragmentInteractionListener.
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
        // Clears the view fields through the latest binding; the cached rootView is kept, and the
        // next onCreateView binds the fields again.
        unbinder1.unbind();
    }

    //设置状态栏颜色
    @Override
    public void initImmersionBar() {
        // Sets the status bar colour to R.color.red through ImmersionBar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }

    // Activity与 Fragment之间进行沟通的接口
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity to receive the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }


}
