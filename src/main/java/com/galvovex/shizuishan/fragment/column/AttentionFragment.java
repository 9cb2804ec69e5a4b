/*
 * Shows a paged list of items for the stored user, fetched by posting the userID with a page index
 * and a page size of 10, and opens a screen chosen by each row's type codes when it is tapped.
 * Becoming visible while resumed, or receiving the sticky EventBus Integer 101, checks the stored
 * userID: if it is empty the user is sent to LoginActivity, otherwise initView rebuilds the
 * adapter and fetches page 1. Pull-to-refresh resets curPage to 1 and load-more increments it, and
 * both then send the same initData request. Each response body goes through
 * ToolsUtils.parseXMLWithPull into JSON, where a Flag of 0 means success. A live item that is in
 * progress needs a second request, getLiveType, to choose between two player screens.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's row-click callback and as the refresh layout's refresh and load-more
 * listener; initView registers it for all three.
 */
public class AttentionFragment extends BaseFragment implements NewsAdapter.OnRvItemClick, OnRefreshListener, OnLoadmoreListener {

  /**
   * Bundle key under which onSaveInstanceState stores isHidden(), read back in onCreate after
   * recreation.
   */
  private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
  /**
   * Page index sent as pageIndex, starting at 1; initView and onRefresh reset it to 1 and
   * onLoadmore increments it.
   */
  private int curPage = 1;
  /**
   * These views are assigned by AttentionFragment_ViewBinding during ButterKnife.bind and set back
   * to null on unbind, so they are usable only between onCreateView and onDestroyView.
   */
  @BindView(R.id.recommend_recyclerView) RecyclerView recommendRecyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recommend_loading) LoadingLayout mRecommendLoading;
  @BindView(R.id.empty_reload_btn) TextView mEmptyReloadBtn;
  @BindView(R.id.empty_layout) LinearLayout mEmptyLayout;

  private OnFragmentInteractionListener mListener;
  /**
   * Kept across onCreateView calls, so inflation and the first fetch happen once per fragment
   * instance and later calls reuse the same view.
   */
  View rootView;
  /**
   * Result of the bind that runs only when the view is first inflated.
   */
  Unbinder unbinder;
  /**
   * Result of the bind that runs on every onCreateView.
   */
  Unbinder unbinder1;
  private NewsAdapter adapter;
  /**
   * Rows received since the last initView; each successful page appends to it, and onItemClick and
   * getLiveType index into it by adapter position.
   */
  private List<Recommend> newslist;
  /**
   * Holds the item most recently parsed in the response loop.
   */
  private Recommend mRecommend;

  /**
   * Sets the status bar color to R.color.red through ImmersionBar.
   */
  @Override public void initImmersionBar() {
    ImmersionBar.with(this).statusBarColor(R.color.red).init();
  }

  public static AttentionFragment newInstance() {
    AttentionFragment fragment = new AttentionFragment();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i("切换刷新", "推荐刷新啦");
    // On recreation the saved hidden flag is applied again with a hide or show transaction, so the
    // fragment's visibility matches what it was before.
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

  /**
   * Records whether the fragment is hidden so that onCreate can restore that state.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    if (rootView == null) {
      // Inflated without a parent; the host attaches the returned view itself.
      rootView = inflater.inflate(R.layout.fragment_recommend, null);
      unbinder = ButterKnife.bind(this, rootView);
      Log.i("切换刷新", "快讯刷新啦");
      // With no connection the loading layout shows its no-network state, and initView waits until
      // the reload button is pressed.
      if (NetworkUtil.isConnected(getActivity())) {
        initView();
      } else {
        mRecommendLoading.setStatus(LoadingLayout.No_Network);
      }
      // A reload retries only when a connection exists; otherwise it keeps the no-network state
      // and shows a short toast.
      mRecommendLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
        @Override public void onReload(View v) {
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
    // A reused rootView can still be attached to the container from an earlier view creation, and
    // it must be detached first, because adding a view that already has a parent throws
    // IllegalStateException.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    // 注册事件
    EventBus.getDefault().register(this);
    isPrepared = true;
    loadData();
    // Binds the same view a second time and reassigns the @BindView fields; onDestroyView releases
    // this Unbinder.
    unbinder1 = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override protected void loadData() {
    if (!isPrepared || !isVisible) {
      return;
    }
  }

  @Override public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
  }

  /**
   * Called when the host changes whether the user can see this fragment.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Acts only when the fragment is both visible and resumed, so a hint that arrives before
    // onResume does nothing here.
    if (isVisibleToUser && isResumed()) {
      // The userID preference defaults to an empty string, so an absent value also leads to
      // LoginActivity.
      if (TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())) {//userID
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.getIntExtra("attentionFragment", 1);
        startActivity(intent);
        // Applies the in/out animations to the LoginActivity transition and has to follow
        // startActivity directly.
        getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
      } else {
        // For a stored user, each time the fragment becomes visible the adapter is rebuilt and
        // page 1 is fetched again.
        initView();
      }
    }
  }

  /**
   * Because the subscription is sticky, an Integer posted with postSticky before registration is
   * delivered as soon as onCreateView registers. Delivery is on the main thread because the
   * handler touches views and starts activities. Only the value 101 triggers the same login check
   * that setUserVisibleHint performs.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onMessageEvent(Integer event) {
    if (event == 101) {

      if (TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())) {//userID
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.getIntExtra("attentionFragment", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
      } else {
        initView();
      }
    }
  }

  /**
   * Every call replaces newslist with a new empty list and creates a new adapter over it, so
   * earlier rows disappear. It then resets curPage to 1 and starts the request.
   */
  private void initView() {
    newslist = new ArrayList<>();
    curPage = 1;
    // Passing this fragment as the callback routes row taps to onItemClick.
    adapter = new NewsAdapter(getActivity(), newslist, this);
    recommendRecyclerView.setAdapter(adapter);
    recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recommendRecyclerView.addItemDecoration(
            new RecyclerViewDivider(getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadmoreListener(this);
    initData();
  }

  /**
   * finishRefresh is called right after initData returns, not from the response callback.
   */
  @Override public void onRefresh(RefreshLayout refreshLayout) {
    adapter.clear();
    curPage = 1;
    initData();
    refreshLayout.finishRefresh();
  }

  /**
   * Example: after the first page, curPage goes from 1 to 2 and the request sends pageIndex 2 with
   * PageSize 10.
   */
  @Override public void onLoadmore(RefreshLayout refreshLayout) {
    curPage++;
    initData();
    refreshLayout.finishLoadmore();
  }

  private void initData() {
    RequestParams params = new RequestParams();
    params.put("pageIndex", curPage);
    params.put("PageSize", 10);
    // Sends the stored userID, which is an empty string when no user is stored.
    params.put("userid", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
    // The request's outcome arrives later in these callbacks; onStart and onFinish only defer to
    // the base handler.
    HttpRequest.post(TodayConfig.GETMEMBERLIST, params, new HttpRequest.HttpResponseHandler() {
      @Override public void onStart() {
        super.onStart();
      }

      @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (null != responseBody) {
          try {
            String str = new String(responseBody);
            // The raw body is passed through ToolsUtils.parseXMLWithPull, and the result must be
            // JSON text for JSONObject to parse it.
            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(str));
            Log.i("关注列表", ToolsUtils.parseXMLWithPull(str));
            // The cast requires Flag to be a JSON integer; any other type throws
            // ClassCastException, which the catch below handles without changing any state.
            int flag = (int) jsonObject.get("Flag");
            // A Flag of 0 means success; any other value puts the loading layout in its error
            // state.
            if (flag == 0) {
              JSONArray jsonArray = jsonObject.getJSONArray("MsgData");
              // Each MsgData element is turned back into a string and mapped onto Recommend by
              // Gson.
              for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                Gson gson = new Gson();
                mRecommend = gson.fromJson("" + jsonObjectData, Recommend.class);
                newslist.add(mRecommend);
              }
              Log.i("关注列表", newslist.size() + newslist.toString());
              // The size is checked after appending, so the empty view appears only when no rows
              // have arrived since the last initView; an empty later page takes the else branch.
              if (newslist.size() == 0) {
                mRecommendLoading.setStatus(LoadingLayout.Success);
                mRecommendLoading.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                // The empty view's button hides the empty view, shows the loading state and starts
                // again from page 1 through initView.
                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    mRecommendLoading.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                    mRecommendLoading.setStatus(LoadingLayout.Loading);
                    initView();
                  }
                });
              } else {
                mRecommendLoading.setStatus(LoadingLayout.Success);
                adapter.addAllData(newslist);
              }
            } else {
              mRecommendLoading.setStatus(LoadingLayout.Error);
            }
          } catch (Exception e) {
            // Parse errors are only printed, and the loading layout keeps whatever status it
            // already had.
            e.printStackTrace();
          }
        }
      }

      @Override public void onFinish() {
        super.onFinish();
      }

      // The null check covers a response that arrives after onDestroyView has cleared the bound
      // views.
      @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (mRecommendLoading != null) {
          mRecommendLoading.setStatus(LoadingLayout.Error);
        }
      }
    });
  }

  /**
   * Routes first by getAllType, then by getNewsType or getNewsStatus inside some types. AllType 0
   * with NewsType 0, 3, 5 or 6 opens NewsDetailsActivity, 4 opens SpecialDetailsActivity and 1
   * opens NewsImageActivity. AllType 0 with any other NewsType, and any AllType outside 0–5, reach
   * the final NewsDetailsActivity branch. For example, AllType 4 with NewsStatus 1 calls
   * getLiveType instead of starting an activity directly.
   */
  @Override public void onItemClick(View v, int position) {
    if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 0) {
      Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
      intent.putExtra("newsType", newslist.get(position).getNewsType());
      intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
      intent.putExtra("title", "" + newslist.get(position).getTitle());
      intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
      intent.putExtra("id", "" + newslist.get(position).getID());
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
      // SpecialDetailsActivity receives only id, title and image, with no urlPath or comment flag.
      Intent intent = new Intent(getActivity(), SpecialDetailsActivity.class);
      intent.putExtra("id", "" + newslist.get(position).getID());
      intent.putExtra("title", "" + newslist.get(position).getTitle());
      intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
      startActivity(intent);

    } else if (newslist.get(position).getAllType() == 0 && newslist.get(position).getNewsType() == 1) {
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
      // Only NewsType 0 and 1 are handled here, so any other value makes the tap do nothing.
      if (newslist.get(position).getNewsType() == 0) {
        //报名
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        intent.putExtra("id", newslist.get(position).getID());
        intent.putExtra("title", newslist.get(position).getTitle());
        intent.putExtra("type", newslist.get(position).getNewsStatus());
        startActivity(intent);
      } else if (newslist.get(position).getNewsType() == 1) {
        //投票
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
      //帖子
      Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
      // PostDetailsActivity receives a fixed newsType of 3 and type of 2 rather than values taken
      // from the item.
      intent.putExtra("newsType", 3);
      intent.putExtra("urlPath", "" + newslist.get(position).getFilePath());
      intent.putExtra("title", "" + newslist.get(position).getTitle());
      intent.putExtra("imagePath", "" + newslist.get(position).getImgOne());
      intent.putExtra("id", "" + newslist.get(position).getID());
      intent.putExtra("type", 2);
      startActivity(intent);

    } else if (newslist.get(position).getAllType() == 4) {
      //直播
      if (newslist.get(position).getNewsStatus() == 0) {
        //未开始
        Intent intent = new Intent(getActivity(), NoLiveActivity.class);
        intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
        intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
        intent.putExtra("id", "" + newslist.get(position).getID());
        intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
        startActivity(intent);
      } else if (newslist.get(position).getNewsStatus() == 1) {
        //进行中
        getLiveType("" + newslist.get(position).getID(), position);
      } else if (newslist.get(position).getNewsStatus() == 2) {
        //已结束
        Intent intent = new Intent(getActivity(), LiveReviewActivity.class);
        intent.putExtra("id", "" + newslist.get(position).getID());
        intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
        intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
        intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
        intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
        startActivity(intent);
      }

    } else if (newslist.get(position).getAllType() == 5) {
      // AllType 5 opens LiveReviewActivity with the same extras as a live item with status 2.
      Intent intent = new Intent(getActivity(), LiveReviewActivity.class);
      intent.putExtra("id", "" + newslist.get(position).getID());
      intent.putExtra("liveTitle", "" + newslist.get(position).getTitle());
      intent.putExtra("liveInfo", "" + newslist.get(position).getTlecastInformation());
      intent.putExtra("liveImage", "" + newslist.get(position).getImgOne());
      intent.putExtra("livePath", "" + newslist.get(position).getFilePath());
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
   * Asks the server for the item's video model. On a Flag of 0 with non-null MsgData it opens
   * LiveNowWebActivity when LiveVideoType is 1 and LiveNowActivity for any other value; other
   * flags and failures open nothing. The position is read again inside the callback, so newslist
   * must still hold that row when the response arrives.
   */
  private void getLiveType(String id, int position) {

    RequestParams params = new RequestParams();
    params.put("id", id);
    //执行Post请求方法
    HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler() {

      @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (null != responseBody) {
          try {
            String str = new String(responseBody);
            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(str));
            Log.i("直播类型", ToolsUtils.parseXMLWithPull(str));
            int flag = (int) jsonObject.get("Flag");
            // MsgData is converted to a string to detect a JSON null, because getJSONObject would
            // throw on it.
            if (flag == 0 && !("" + jsonObject.get("MsgData")).equals("null")) {

              JSONObject jsonObjectData = jsonObject.getJSONObject("MsgData");

              int tLiveVideoType = jsonObjectData.getInt("LiveVideoType");

              if (tLiveVideoType == 1) {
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
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      // A failed request is ignored, so the tap has no visible result.
      @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

      }
    });
  }

  /**
   * Forwards a Uri to the host activity when that activity implements
   * OnFragmentInteractionListener.
   */
  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The listener is optional: a host that does not implement the interface leaves it null, and
    // onButtonPressed then does nothing.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared so that the fragment keeps no reference to the detached host.
    mListener = null;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Only the second binding is released here. Unregistering from EventBus pairs with the
    // registration in onCreateView.
    unbinder1.unbind();
    // 反注册事件
    EventBus.getDefault().unregister(this);
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
}
