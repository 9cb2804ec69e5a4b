/*
 * Shows a paged list of recommended items in a pull-to-refresh list and opens the right detail
 * screen when one is tapped. onCreateView inflates and caches the root view once, then initView
 * sets up the adapter and listeners and calls initData. initData posts the current page number to
 * the recommend-list endpoint and appends the parsed Recommend items to the shared newslist, which
 * the adapter was built on. Pull-down refresh resets curPage to 1 and pull-up load increments it,
 * each re-running initData. onItemClick reads the item's allType, newsType and newsStatus to pick
 * the activity and extras, and for live items it asks the server for the live video type through
 * getLiveType first.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import com.galvovex.shizuishan.adapter.NewsAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Recommend;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment implements NewsAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach, so it is null whenever no such host is attached.
     */
    private RecommendFragment.OnFragmentInteractionListener mListener;
    /**
     * Backing list for the adapter: initView creates it and passes this same instance to
     * NewsAdapter, and each successful page response appends to it; onItemClick indexes it by
     * adapter position.
     */
    private List<Recommend> newslist;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.recommend_loading)
    LoadingLayout mRecommendLoading;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page index sent as pageIndex; reset to 1 on refresh and increased by one on each
     * load-more.
     */
    private int curPage = 1;
    private NewsAdapter adapter;
    /**
     * Holds only the item most recently parsed in initData; every parsed item is also added to
     * newslist.
     */
    private Recommend mRecommend;
    /**
     * Cached across view re-creation so the layout is inflated and the first request is made only
     * once per fragment instance.
     */
    View rootView;
    Unbinder unbinder;
    /**
     * Bundle key under which onSaveInstanceState stores whether the fragment was hidden, read back
     * in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    Unbinder unbinderRoot;

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    public RecommendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("切换刷新", "推荐刷新啦");
        // Only a re-created fragment has saved state; there the stored hidden flag is applied in a
        // new transaction so the fragment returns hidden or shown as it was when
        // onSaveInstanceState ran.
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
       // Records isHidden() so onCreate can re-apply it; a fresh fragment has no bundle and skips
       // that step.
       outState.putBoolean(STATE_SAVE_IS_HIDDEN,isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and the first load run only when no cached view exists; later calls
        // reuse rootView and skip straight to detaching it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend, null);
            unbinder = ButterKnife.bind(this, rootView);
            Log.i("切换刷新", "快讯刷新啦");
            // With no connection the loading layout shows its no-network state, and no list or
            // adapter is set up until a reload succeeds.
            if (NetworkUtil.isConnected(getActivity())) {
                initView();
            } else {
                mRecommendLoading.setStatus(LoadingLayout.No_Network);
            }
            // 设置重新加载的触发
            mRecommendLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // The reload button re-checks connectivity; on success it shows the loading
                    // state and runs initView, which builds a new list and adapter and fetches
                    // page curPage.
                    if (NetworkUtil.isConnected(getActivity())) {
                        mRecommendLoading.setStatus(LoadingLayout.Loading);
                        initView();
                    } else {
                        mRecommendLoading.setStatus(LoadingLayout.No_Network);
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
        // isPrepared is an inherited flag that loadData checks together with the inherited
        // isVisible flag.
        isPrepared = true;
        loadData();
        unbinderRoot = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        // Returns early unless the view is ready and the fragment is visible; otherwise there is
        // nothing further in the body.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Each call replaces newslist and the adapter with fresh instances, so items from earlier
     * loads are no longer shown, and then sends the request for page curPage.
     */
    private void initView() {
        newslist = new ArrayList<>();
        adapter = new NewsAdapter(getActivity(), newslist, this);
        recommendRecyclerView.setAdapter(adapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 1-pixel divider in the divider colour; each initView call adds another decoration
        // to the same RecyclerView.
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the adapter and sets the page back to 1 before requesting, so the first page
        // starts again; the items already in newslist are not removed here.
        adapter.clear();
        curPage = 1;
        initData();
        // The request is asynchronous, so the refresh indicator is dismissed right after it is
        // sent, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with curPage at 1 this asks for page 2, the next 10 items given the
        // PageSize below.
        curPage = curPage + 1;
        initData();
        // As with refresh, the load-more indicator closes as soon as the request is sent.
        refreshLayout.finishLoadmore();
    }

    /**
     * 获取推荐列表接口
     */
    private void initData() {
        // Sends pageIndex = curPage and PageSize = 10; for curPage 3 the server is asked for page
        // 3 of 10-item pages.
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        HttpRequest.post(TodayConfig.GETRECOMMENDLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        // The body is XML; ToolsUtils.parseXMLWithPull extracts a JSON string from
                        // it, which is then parsed. Any failure while parsing, including a Flag
                        // that is not an Integer, lands in the catch below and leaves the list and
                        // loading state as they were.
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("推荐列表", ToolsUtils.parseXMLWithPull(str));
                        // Flag 0 marks success; any other value switches the loading layout to its
                        // error state.
                        if ((Integer) data.get("Flag") == 0) {
                            JSONArray array = data.getJSONArray("MsgData");
                            // Each element of the MsgData array is converted to a Recommend with
                            // Gson and appended to newslist, so a second page adds to the items of
                            // the first.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject itemObject = array.getJSONObject(i);
                                Gson gson = new Gson();
                                mRecommend = gson.fromJson(itemObject + "", Recommend.class);
                                newslist.add(mRecommend);
                            }
                            Log.i("推荐列表", newslist.size() + newslist.toString());
                            // An empty newslist after parsing hides the loading layout and shows
                            // the empty view, whose reload button shows loading again and calls
                            // initView to start over.
                            if (newslist.size() == 0){
                                mRecommendLoading.setStatus(LoadingLayout.Success);
                                mRecommendLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mRecommendLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mRecommendLoading.setStatus(LoadingLayout.Loading);
                                        initView();
                                    }
                                });
                            }else {
                                // When items exist the whole newslist, earlier pages included, is
                                // handed to the adapter through addAllData.
                                mRecommendLoading.setStatus(LoadingLayout.Success);
                                adapter.addAllData(newslist); }

                        } else {
                            mRecommendLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Guarded because the bound views may be unset by the time the failure callback
                // runs; a network failure shows the loading layout's error state.
                if (mRecommendLoading != null) {
                    mRecommendLoading.setStatus(LoadingLayout.Error);
                }
            }
        });

    }

    /**
     * 推荐列表点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        // Dispatch is by allType first and then by newsType or newsStatus. Article items (allType
        // 0) with newsType 0, 3, 5 or 6 open NewsDetailsActivity with the same extras; for
        // example, allType 0 with newsType 5 passes newsType 5, the file path as urlPath, title,
        // first image, id and the comment-closed flag.
        if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 0) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            // The comment-closed flag is passed unchanged, unlike the string fields, which have ""
            // prepended so they are passed as strings.
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 5) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 3) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 6) {
            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("newsType", newslist.get(position).getNewsType());
            intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("isComment",newslist.get(position).getIsCloseComment());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 4) {
            // newsType 4 opens SpecialDetailsActivity with only id, title and first image.
            Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("title", "" + newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 1) {
            // newsType 1 opens NewsImageActivity and passes the file path under the key htmlPath
            // rather than urlPath.
            Intent intent = new Intent(getActivity(), NewsImageActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("htmlPath", "" + newslist.get(position).getFilePath());
            Log.i("ID", newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 1) {
            Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 2) {
            // allType 2 branches on newsType: 0 opens SignUpActivity and 1 opens VoteActivity,
            // both receiving newsStatus as type; any other newsType does nothing.
            if (newslist.get(position).getNewsType() == 0) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                intent.putExtra("id", newslist.get(position).getID());
                intent.putExtra("title", newslist.get(position).getTitle());
                intent.putExtra("type", newslist.get(position).getNewsStatus());
                startActivity(intent);
            } else if (newslist.get(position).getNewsType() == 1) {
                // Voting requires a stored userID; when the stored value is empty the login screen
                // opens with the in/out animations instead of VoteActivity.
                if (!TextUtils.isEmpty("" + AppSharePreferenceMgr.get(getActivity(), "userID", ""))) {
                    Intent intent = new Intent(getActivity(), VoteActivity.class);
                    intent.putExtra("id", newslist.get(position).getID());
                    intent.putExtra("title", newslist.get(position).getTitle());
                    intent.putExtra("type", newslist.get(position).getNewsStatus());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                }
            }
        } else if (newslist.get(position).getAllType() == 3) {
            Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
            intent.putExtra("newsType", 3);
            // allType 3 builds the detail URL from two TodayConfig parts plus the onLineEduDetail
            // path and the item id, and PostDetailsActivity receives a fixed newsType 3 and type 2
            // rather than values from the item.
            intent.putExtra("urlPath", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "onLineEduDetail?id=" + newslist.get(position).getID());
            intent.putExtra("title", newslist.get(position).getTitle());
            intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
            intent.putExtra("id", newslist.get(position).getID());
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (newslist.get(position).getAllType() == 4) {
            // allType 4 branches on newsStatus: 0 opens NoLiveActivity, 1 goes through getLiveType
            // to pick a player, and 2 opens LiveReviewActivity with the file path as livePath;
            // other statuses do nothing.
            if (newslist.get(position).getNewsStatus() == 0) {
                Intent intent = new Intent(getActivity(), NoLiveActivity.class);
                intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
                intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
                intent.putExtra("id", "" + newslist.get(position).getID());
                intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
                startActivity(intent);
            } else if (newslist.get(position).getNewsStatus() == 1) {
                getLiveType("" + newslist.get(position).getID(), position);
            } else if (newslist.get(position).getNewsStatus() == 2) {
                Intent intent = new Intent(getActivity(), LiveReviewActivity.class);
                intent.putExtra("id", "" + newslist.get(position).getID());
                intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
                intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
                intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
                intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
                startActivity(intent);
            }
        } else if (newslist.get(position).getAllType() == 5) {
            // allType 5 opens LiveReviewActivity with the same extras as the allType 4, newsStatus
            // 2 case.
            Intent intent = new Intent(getActivity(), LiveReviewActivity.class);
            intent.putExtra("id", "" + newslist.get(position).getID());
            intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
            intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
            intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
            intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
            startActivity(intent);
        } else {
            // Every case not matched above opens NewsDetailsActivity with the article extras,
            // including allType 0 with a newsType other than 0, 1, 3, 4, 5 or 6 and any allType
            // above 5.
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
     * Posts the item id to the video-model endpoint and, once the response arrives, opens the live
     * player chosen from it. position is read from newslist only at that point, so it indexes
     * whatever the list holds then.
     */
    private void getLiveType(String id, final int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("直播类型", ToolsUtils.parseXMLWithPull(str));
                        // Only a Flag of 0 with a MsgData whose string form is not "null" opens a
                        // screen; otherwise the tap has no visible result.
                        if ((Integer) data.get("Flag") == 0) {
                            if (!("" + data.get("MsgData")).equals("null")) {
                                JSONObject object = data.getJSONObject("MsgData");
                                // LiveVideoType 1 opens the web-based LiveNowWebActivity; any
                                // other value opens LiveNowActivity. Both receive the same four
                                // extras, with the item id under liveId.
                                if (object.getInt("LiveVideoType") == 1) {
                                    Intent intent = new Intent(getActivity(), LiveNowWebActivity.class);
                                    intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
                                    intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
                                    intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
                                    intent.putExtra("liveId", "" + newslist.get(position).getID());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), LiveNowActivity.class);
                                    intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
                                    intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
                                    intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
                                    intent.putExtra("liveId", "" + newslist.get(position).getID());
                                    startActivity(intent);
                                }
                            }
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
     * Forwards the Uri to the host through mListener; does nothing when no listening host is
     * attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, and mListener simply stays
        // null.
        if (context instanceof RecommendFragment.OnFragmentInteractionListener) {
            mListener = (RecommendFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach keeps onButtonPressed from calling into an activity
        // that is no longer attached.
        mListener = null;
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar colour to R.color.red through ImmersionBar.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made last in onCreateView; rootView itself stays cached for the
        // next onCreateView.
        unbinderRoot.unbind();
    }

    /**
     * Implemented by the hosting activity to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
