/*
 * Lists the videos of one site in pages of ten and plays them inside the list rows. onCreateView
 * finds the views; when online, initView builds the list and adapter and initData posts the first
 * page request, and otherwise the loading layout shows no network and its reload retries. Each
 * response is turned into JSON and its videos are appended to videoList, which the adapter reads
 * directly. Pull-to-refresh starts again at page 1, load-more asks for the next page, and the
 * shared player is released on refresh and on stop.
 */
package com.galvovex.shizuishan.fragment.interact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.holder.VideoViewHolder;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Video;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.MyVideoPlayerController;
import com.google.gson.Gson;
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

/**
 * 视频: the videos of one site (siteId, "" for all), played in the list rows
 */
public class VideoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private static final String SITE_ID = "siteId";
    RecyclerView mVideoRecyclerView;
    LoadingLayout mLoading;
    SmartRefreshLayout mRefreshLayout;
    private List<Video> videoList;
    private VideoAdapter adapter;
    /**
     * The page number sent as index; it starts at 1 and is reset to 1 by every refresh or reload.
     */
    private int curPage = 1;
    /**
     * Taken from each successful response; load-more stops once it equals the number of videos
     * held.
     */
    private int PageCount;

    public static VideoFragment newInstance(String siteId) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(SITE_ID, siteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        mVideoRecyclerView = (RecyclerView) view.findViewById(R.id.video_recyclerView);
        mLoading = (LoadingLayout) view.findViewById(R.id.loading);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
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
                    showShortToast("网络不可用");
                }
            }
        });
        return view;
    }

    private void initView() {
        // A reload replaces both the list and the adapter, so rows from an earlier attempt are
        // dropped.
        videoList = new ArrayList<>();
        adapter = new VideoAdapter();
        mVideoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVideoRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        curPage = 1;
        initData();
    }

    /**
     * Videos share the live list endpoint: videoType 1 are the plain videos, filtered by site
     */
    private void initData() {
        RequestParams params = new RequestParams();
        // index is the page number and size the page length, ten videos per request.
        params.put("index", curPage);
        params.put("size", 10);
        params.put("videoType", 1);
        params.put("SiteID", getArguments().getString(SITE_ID));
        HttpRequest.post(TodayConfig.GETLIVELIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded with the platform default charset before
                    // ToolsUtils.parseXMLWithPull turns it into the JSON text parsed below.
                    String str = ToolsUtils.parseXMLWithPull(new String(responseBody));
                    Log.i("视频列表", str);
                    JSONObject jsonObject = new JSONObject(str);
                    // A missing Flag counts as -1, so only an explicit Flag of 0 is success; any
                    // other value shows the error state.
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        JSONObject msgData = jsonObject.getJSONObject("MsgData");
                        JSONArray array = msgData.getJSONArray("ListJson");
                        PageCount = msgData.getInt("PageCount");
                        // Videos are appended, not replaced, so later pages extend the list;
                        // refresh clears it first.
                        for (int i = 0; i < array.length(); i++) {
                            videoList.add(new Gson().fromJson(array.getJSONObject(i).toString(), Video.class));
                        }
                        // Empty shows only when no video has been loaded at all, so an empty later
                        // page keeps the list visible.
                        mLoading.setStatus(videoList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.notifyDataSetChanged();
                    } else {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Switches the loading layout to its error state, also when a later page fails.
                mLoading.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The playing video sits in a row about to be cleared, so the shared player is released
        // first.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // Clearing and notifying before the request means the list shows empty until the new first
        // page arrives.
        videoList.clear();
        adapter.notifyDataSetChanged();
        curPage = 1;
        initData();
        // The refresh indicator closes at once; the request is still running and fills the list
        // when it returns.
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with PageCount 3 and three videos held, paging ends; otherwise the next page is
        // requested.
        if (PageCount == videoList.size()) {
            refreshlayout.finishLoadmoreWithNoMoreData();
        } else {
            curPage++;
            initData();
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the shared player when the fragment stops keeps a video from playing on after
        // it leaves the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new row gets its own controller, created once here rather than on every bind.
            VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.video_item, parent, false));
            holder.setController(new MyVideoPlayerController(getActivity()));
            return holder;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // Rows read videoList by position, so every change to that list must be followed by a
            // notify call.
            holder.bindData(videoList.get(position), getActivity());
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }
}
