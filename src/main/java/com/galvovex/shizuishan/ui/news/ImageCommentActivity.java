/*
 * Shows a paged list of comments for one item, whose id comes in the launching intent's "id"
 * extra, and lets a logged-in user post a comment, reply, report or open a comment's full reply
 * thread. onCreate binds the views and, when online, initViews builds an adapter over commentlist
 * and calls initData, which posts a page request and appends the parsed CommentList objects. The
 * activity and adapter hold one shared list object, so adapter.clear() also empties commentlist,
 * and curPage is reset to 1 alongside it. New comments and replies go through addComment, whose
 * success callback clears the list and reloads page 1. A user counts as logged in when the
 * "userID" preference is non-empty.
 */
package com.galvovex.shizuishan.ui.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.CommentList;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideCircleTransform;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.CommentDialog;
import com.galvovex.shizuishan.view.FirstDialog;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuwen.analytics.SHWAnalytics;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文评论列表
 */
public class ImageCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Switches among loading, empty, error, no-network and success states around the list.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Spacer under the status bar; it is passed to NotchModelUtils.getNotch and coloured in
     * initImmersionBar.
     */
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.image_comment_recyclerView)
    RecyclerView mImageCommentRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page index sent as pageIndex. onLoadmore increments it before requesting, while
     * refresh, initViews and a successful post reset it to 1.
     */
    private int curPage = 1;
    /**
     * PageCount from the most recent successful page response.
     */
    private int PageCount;
    /**
     * The last CommentList parsed in initData; each parsed item is also appended to commentlist.
     */
    private CommentList mCommentList;
    /**
     * Reply dialog for the row whose reply button was tapped; it is set to null after a reply is
     * sent.
     */
    private CommentDialog mDialog;
    /**
     * Dialog for a new top-level comment; it is set to null after sending.
     */
    private FirstDialog mFirstDialog;
    /**
     * Rows in display order. This is the same object the adapter holds as mData, so clearing
     * either one clears both.
     */
    private ArrayList<CommentList> commentlist;
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the @BindView fields can find their
        // views.
        setContentView(R.layout.activity_image_comment);
        initTitle(this, R.id.menu_title, "评论");
        initBtnBack(this);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        // Without a connection no request is made and the loading layout shows its no-network
        // state; the reload listener below retries.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Each retry checks the network again. When online it shows the loading state and
                // runs initViews, which starts over with a fresh list at page 1.
                if (NetworkUtil.isConnected(ImageCommentActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(ImageCommentActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Forces a font scale of 1.0 so comment text ignores the system font size setting. For
     * example, with a user setting of 1.3 the configuration is rewritten to 1.0 and reapplied with
     * the current display metrics before res is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // The configuration is updated only when the scale differs, so in the usual case res is
        // returned untouched.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(configuration, metrics);
        }
        return res;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView)
                .statusBarColor(R.color.red)//此属性是顶部状态栏的颜色,后常量参数为颜色可选
                .init();
    }

    /**
     * Builds a new empty list and adapter, resets paging and registers the refresh and load-more
     * listeners before fetching page 1.
     */
    @Override
    protected void initViews() {
        // A new list is created so the adapter built next and initData both work on it.
        commentlist = new ArrayList<>();
        curPage = 1;
        adapter = new CommentAdapter(this, commentlist);
        mImageCommentRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImageCommentActivity.this);
        mImageCommentRecyclerView.setLayoutManager(linearLayoutManager);
        //设置分割线
        mImageCommentRecyclerView.addItemDecoration(new RecyclerViewDivider(ImageCommentActivity.this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)));
        mRefreshLayout.setOnRefreshListener(this);//刷新
        mRefreshLayout.setOnLoadmoreListener(this);//加载更多
        initData();
    }

    /**
     * Pull-to-refresh empties the shared list, returns to page 1 and fetches again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        adapter.clear();
        curPage = 1;
        initData();
        // The refresh indicator is closed at once; the request finishes later in its own callback.
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page; initData appends its rows after the existing ones.
        curPage++;
        initData();
        refreshlayout.finishLoadmore();
    }

    /**
     * Requests page curPage, 10 rows per page, for the item in the intent's "id" extra, then
     * appends each ListJson entry to commentlist.
     */
    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        params.put("RelativeID", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETCOMMENTLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject data;
                try {
                    if (responseBody != null) {
                        String res = new String(responseBody);
                        // The body text is passed through ToolsUtils.parseXMLWithPull, and the
                        // returned string is parsed as JSON.
                        data = new JSONObject(ToolsUtils.parseXMLWithPull(res));
                        Log.i("评论列表", ToolsUtils.parseXMLWithPull(res));
                        // Flag 0 marks success. Any other flag leaves the list and the loading
                        // status as they were.
                        if ((Integer) data.get("Flag") == 0) {
                            data = data.getJSONObject("MsgData");
                            JSONArray array = data.getJSONArray("ListJson");
                            PageCount = data.getInt("PageCount");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Gson gson = new Gson();
                                // Gson maps each JSON entry onto a CommentList by field name.
                                mCommentList = gson.fromJson(object.toString(), CommentList.class);
                                commentlist.add(mCommentList);
                            }
                            // This check runs after appending. A later page with no rows therefore
                            // still shows Success when earlier rows exist, and Empty appears only
                            // when the whole list is empty.
                            if (commentlist.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Empty);

                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // Passes the same list the adapter already holds, so the main
                                // effect is notifyDataSetChanged.
                                adapter.addAllData(commentlist);
                            }
                            Log.i("图文评论列表2", commentlist.size() + commentlist.toString());
                        }
                    }
                } catch (Exception e) {

                    // Parse or cast errors are only printed; the loading layout keeps whatever
                    // status it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request switches the loading layout to its error state.
                mLoading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Button for a new top-level comment. A logged-in user gets FirstDialog; anyone else is sent
     * to LoginActivity.
     */
    @OnClick(R.id.add_comment)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
            mFirstDialog = new FirstDialog();
            mFirstDialog.show(getSupportFragmentManager(), "dialog");
            mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
                @Override
                public void sendComment(String content) {
                    ArrayMap<String, String> commentProperties = new ArrayMap<>();
                    commentProperties.put("targetURL", getIntent().getStringExtra("url"));
                    commentProperties.put("comment", content);
                    // Records the comment with the source URL from the intent's "url" extra before
                    // sending it.
                    SHWAnalytics.recordEvent("comment", commentProperties, true);
                    // Empty reply id, reply user and root make this a top-level comment rather
                    // than a reply.
                    addComment(content, "", "", "");
                    // The dialog is dismissed and dropped as soon as the request starts, not when
                    // it succeeds.
                    mFirstDialog.dismiss();
                    mFirstDialog = null;
                }
            });


        } else {
            Intent intent = new Intent(ImageCommentActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
        }

    }

    /**
     * 评论数据
     */

    private void addComment(String content, String answerCmtId, String AnswerCmtUserId, String rootID) {
        // Serialises the comment model to JSON under CmtModel. A top-level post passes empty
        // answerCmtId, AnswerCmtUserId and rootID. A reply passes the parent comment's ID as both
        // answerCmtId and rootID, and the parent's author as AnswerCmtUserId.
        String id = getIntent().getStringExtra("id");
        String userID = AppSharePreferenceMgr.get(ImageCommentActivity.this, "userID", "").toString();
        RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", userID);
        map.put("CmtContent", content);
        map.put("RelativeID", id);
        map.put("AnswerCmtID", answerCmtId);
        map.put("AnswerCmtUserID", AnswerCmtUserId);
        // AnswerCount, ZanCount and CaiCount are each sent as the string "0" for a new comment.
        map.put("AnswerCount", "0");
        map.put("ZanCount", "0");
        map.put("CaiCount", "0");
        map.put("SiteID", TodayConfig.SITEID);
        map.put("PicPath", "");
        map.put("RootID", rootID);
        Log.i("替换", map.toString());
        Gson gson = new Gson();
        String data = gson.toJson(map);
        Log.i("替换2", data);
        params.put("CmtModel", data);
        // An intent "type" of 1 is sent as 1. Any other value, including the -1 default when the
        // extra is absent, is sent as 0.
        if (getIntent().getIntExtra("type", -1) == 1) {
            params.put("type", 1);
        } else {
            params.put("type", 0);
        }

        // The post runs asynchronously, so callers continue before any response arrives.
        HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject data;
                if (responseBody != null) {
                    try {
                        String res = new String(responseBody);
                        data = new JSONObject(ToolsUtils.parseXMLWithPull(res));
                        Log.i("添加评论", ToolsUtils.parseXMLWithPull(res));
                        // On success the list is cleared and page 1 is fetched again so the new
                        // comment appears; otherwise the server's ErrMsg is shown as a toast.
                        if (((Integer) data.opt("Flag")) == 0) {
                            adapter.clear();
                            curPage = 1;
                            initData();

                            showShortToast("评论成功");
                        } else {
                            showShortToast((String) data.opt("ErrMsg"));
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
     * 评论适配器
     */
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Context used to inflate rows and to start Glide loads.
         */
        private Context mContext;
        /**
         * Backing list; after addAllData it is the activity's commentlist itself.
         */
        private List<CommentList> mData;

        /**
         * 图文评论数构造函数
         */
        public CommentAdapter(Context context, List<CommentList> dataList) {
            this.mContext = context;
            this.mData = dataList;

        }

        /**
         * Replaces the reference instead of copying, so later changes to dataList appear directly
         * in the adapter.
         */
        public void addAllData(List<CommentList> dataList) {
            this.mData = dataList;
            notifyDataSetChanged();
        }

        /**
         * Empties the list in place, which also empties the activity's commentlist when both refer
         * to the same object.
         */
        public void clear() {

            mData.clear();
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row uses comment_list_item and a FontsViewHolder, so the view type argument is
            // ignored.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
            FontsViewHolder viewHolder = new FontsViewHolder(mView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            // Both optional sections are made visible first because a recycled row may still be
            // GONE from an earlier bind.
            if (viewHolder instanceof FontsViewHolder) {
                ((FontsViewHolder) viewHolder).mMoreComment.setVisibility(View.VISIBLE);
                ((FontsViewHolder) viewHolder).mThreeComment.setVisibility(View.VISIBLE);
                ((FontsViewHolder) viewHolder).mCommentTitle.setText(mData.get(i).getUserName());
                ((FontsViewHolder) viewHolder).mCommentContent.setText(mData.get(i).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentTime.setText(DateFormat.getTime(mData.get(i).getCreateDate()));
                // The avatar URL is MyApplication.IMAGEPATH plus the comment's head path, drawn as
                // a circle with person_tx as placeholder and error image.
                Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getHeadPath())
                        .placeholder(R.drawable.person_tx)
                        .error(R.drawable.person_tx)
                        .transform(new GlideCircleTransform(mContext))
                        .into(((FontsViewHolder) viewHolder).mCommentImage);
                // The reply preview depends on the child count. With 0 the whole reply section is
                // hidden; with 1 the second row is filled and the third hidden; with 2 or more
                // both rows are filled from the first two children.
                if (mData.get(i).getChildList().size() == 0) {
                    ((FontsViewHolder) viewHolder).mMoreComment.setVisibility(View.GONE);
                } else if (mData.get(i).getChildList().size() == 1) {
                    ((FontsViewHolder) viewHolder).mThreeComment.setVisibility(View.GONE);
                    ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                    ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                    ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getTime(mData.get(i).getChildList().get(0).getCreateDate()));
                    Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getChildList().get(0).getHeadPath())
                            .placeholder(R.drawable.person_tx)
                            .error(R.drawable.person_tx)
                            .transform(new GlideCircleTransform(mContext))
                            .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
                } else if (mData.get(i).getChildList().size() >= 2) {
                    ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                    ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                    ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getTime(mData.get(i).getChildList().get(0).getCreateDate()));
                    Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getChildList().get(0).getHeadPath())
                            .placeholder(R.drawable.person_tx)
                            .error(R.drawable.person_tx)
                            .transform(new GlideCircleTransform(mContext))
                            .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
                    ((FontsViewHolder) viewHolder).mCommentThreeTitle.setText(mData.get(i).getChildList().get(1).getUserName());
                    ((FontsViewHolder) viewHolder).mCommentThreeContent.setText(mData.get(i).getChildList().get(1).getXCmtContent());
                    ((FontsViewHolder) viewHolder).mCommentThreeTime.setText(DateFormat.getTime(mData.get(i).getChildList().get(1).getCreateDate()));
                    Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getChildList().get(1).getHeadPath())
                            .placeholder(R.drawable.person_tx)
                            .error(R.drawable.person_tx)
                            .into(((FontsViewHolder) viewHolder).mCommentThreeImage);

                } else {
                    ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                    ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                    ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getTime(mData.get(i).getChildList().get(0).getCreateDate()));
                    Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getChildList().get(0).getHeadPath())
                            .placeholder(R.drawable.person_tx)
                            .error(R.drawable.person_tx)
                            .transform(new GlideCircleTransform(mContext))
                            .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
                    ((FontsViewHolder) viewHolder).mCommentThreeTitle.setText(mData.get(i).getChildList().get(1).getUserName());
                    ((FontsViewHolder) viewHolder).mCommentThreeContent.setText(mData.get(i).getChildList().get(1).getXCmtContent());
                    ((FontsViewHolder) viewHolder).mCommentThreeTime.setText(DateFormat.getTime(mData.get(i).getChildList().get(1).getCreateDate()));
                    Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(i).getChildList().get(1).getHeadPath())
                            .placeholder(R.drawable.person_tx)
                            .error(R.drawable.person_tx)
                            .transform(new GlideCircleTransform(mContext))
                            .into(((FontsViewHolder) viewHolder).mCommentThreeImage);
                }

                /**
                 * 回复评论
                 */
                ((FontsViewHolder) viewHolder).mAddComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(ImageCommentActivity.this, "userID", "").toString())) {
                            // Opens the reply dialog for the comment at position i, as captured
                            // when this row was bound.
                            mDialog = CommentDialog.newInstance(commentlist.get(i).getID());
                            mDialog.show(getSupportFragmentManager(), "dialog");

                            mDialog.setOnSendListener(new CommentDialog.OnSendListener() {
                                @Override
                                public void sendComment(String content) {
                                    ArrayMap<String, String> commentProperties = new ArrayMap<>();
                                    commentProperties.put("targetURL", getIntent().getStringExtra("url"));
                                    commentProperties.put("comment", content);
                                    SHWAnalytics.recordEvent("comment", commentProperties, true);
                                    // Replies to top-level comment i: its ID is both the answered
                                    // comment and the root, and its author is the answered user.
                                    addComment(content,
                                            commentlist.get(i).getID(),
                                            commentlist.get(i).getUserID(),
                                            commentlist.get(i).getID());
                                    //刷新数据
                                    mDialog.dismiss();
                                    mDialog = null;
                                    // Clears the list and scrolls to the top right away; the
                                    // refetch itself happens when addComment's request succeeds.
                                    adapter.clear();
                                    curPage = 1;
                                    mImageCommentRecyclerView.smoothScrollToPosition(0);
                                }
                            });
                        } else {
                            Intent intent = new Intent(ImageCommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
                /**
                 * 第一条评论举报
                 */
                ((FontsViewHolder) viewHolder).mCommentReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(ImageCommentActivity.this, "userID", "").toString())) {
                            // Each report handler sends the name, content, ID, UserID and
                            // XCmtContent of the comment or reply it belongs to.
                            Intent intent = new Intent(ImageCommentActivity.this, ReportActivity.class);
                            // Every report raised from this screen sends ModelType 0.
                            intent.putExtra("ModelType", 0);
                            // Prefixing with "" turns each value into a String, so a null field
                            // arrives as the text "null".
                            intent.putExtra("UserName", "" + commentlist.get(i).getUserName());
                            intent.putExtra("CmtContent", "" + commentlist.get(i).getCmtContent());
                            intent.putExtra("RelativeID", "" + commentlist.get(i).getID());
                            intent.putExtra("UserId", "" + commentlist.get(i).getUserID());
                            intent.putExtra("XCmtContent", "" + commentlist.get(i).getXCmtContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ImageCommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
                /**
                 * 第二条评论举报
                 */
                ((FontsViewHolder) viewHolder).mCommentTwoReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(ImageCommentActivity.this, "userID", "").toString())) {
                            Intent intent = new Intent(ImageCommentActivity.this, ReportActivity.class);
                            intent.putExtra("ModelType", 0);
                            // The second row reports child 0 of comment i.
                            intent.putExtra("UserName", "" + commentlist.get(i).getChildList().get(0).getUserName());
                            intent.putExtra("CmtContent", "" + commentlist.get(i).getChildList().get(0).getCmtContent());
                            intent.putExtra("RelativeID", "" + commentlist.get(i).getChildList().get(0).getID());
                            intent.putExtra("UserId", "" + commentlist.get(i).getChildList().get(0).getUserID());
                            intent.putExtra("XCmtContent", "" + commentlist.get(i).getChildList().get(0).getXCmtContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ImageCommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
                /**
                 * 第三条评论举报
                 */
                ((FontsViewHolder) viewHolder).mCommentThreeReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(ImageCommentActivity.this, "userID", "").toString())) {
                            Intent intent = new Intent(ImageCommentActivity.this, ReportActivity.class);
                            intent.putExtra("ModelType", 0);
                            // The third row reports child 1 of comment i.
                            intent.putExtra("UserName", "" + commentlist.get(i).getChildList().get(1).getUserName());
                            intent.putExtra("CmtContent", "" + commentlist.get(i).getChildList().get(1).getCmtContent());
                            intent.putExtra("RelativeID", "" + commentlist.get(i).getChildList().get(1).getID());
                            intent.putExtra("UserId", "" + commentlist.get(i).getChildList().get(1).getUserID());
                            intent.putExtra("XCmtContent", "" + commentlist.get(i).getChildList().get(1).getXCmtContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ImageCommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
                /**
                 * 点击查看更多评论
                 */
                ((FontsViewHolder) viewHolder).mOpenMoreComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full thread for comment i, passing the comment object itself
                        // plus the item id and url from this screen's intent.
                        Intent intent = new Intent(ImageCommentActivity.this, CommentActivity.class);
                        intent.putExtra("list", (Serializable) commentlist.get(i));
                        intent.putExtra("RelativeID", getIntent().getStringExtra("id"));
                        intent.putExtra("CommentID", commentlist.get(i).getID().toString());
                        intent.putExtra("RootID", commentlist.get(i).getID());
                        // A missing type extra is forwarded as 0.
                        intent.putExtra("type", getIntent().getIntExtra("type", 0));
                        intent.putExtra("url", getIntent().getStringExtra("url"));
                        startActivity(intent);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list has been set.
            return mData != null ? mData.size() : 0;
        }

        /**
         * Holds one row's views: the top-level comment plus preview rows for children 0 and 1.
         */
        class FontsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.comment_image)
            ImageView mCommentImage;
            @BindView(R.id.comment_title)
            TextView mCommentTitle;
            @BindView(R.id.comment_report)
            ImageView mCommentReport;
            @BindView(R.id.add_comment)
            ImageView mAddComment;
            @BindView(R.id.comment_layout)
            RelativeLayout mCommentLayout;
            @BindView(R.id.comment_content)
            TextView mCommentContent;
            @BindView(R.id.comment_time)
            TextView mCommentTime;
            @BindView(R.id.one_comment)
            LinearLayout mOneComment;
            @BindView(R.id.comment_two_image)
            ImageView mCommentTwoImage;
            @BindView(R.id.comment_two_title)
            TextView mCommentTwoTitle;
            @BindView(R.id.comment_two_report)
            ImageView mCommentTwoReport;
            @BindView(R.id.add_two_comment)
            ImageView mAddTwoComment;
            @BindView(R.id.comment_two_content)
            TextView mCommentTwoContent;
            @BindView(R.id.comment_two_time)
            TextView mCommentTwoTime;
            @BindView(R.id.two_comment)
            RelativeLayout mTwoComment;
            @BindView(R.id.comment_three_image)
            ImageView mCommentThreeImage;
            @BindView(R.id.comment_three_title)
            TextView mCommentThreeTitle;
            @BindView(R.id.comment_three_report)
            ImageView mCommentThreeReport;
            @BindView(R.id.add_three_comment)
            ImageView mAddThreeComment;
            @BindView(R.id.comment_three_content)
            TextView mCommentThreeContent;
            @BindView(R.id.comment_three_time)
            TextView mCommentThreeTime;
            @BindView(R.id.three_comment)
            RelativeLayout mThreeComment;
            @BindView(R.id.open_more_comment)
            TextView mOpenMoreComment;
            @BindView(R.id.more_comment)
            LinearLayout mMoreComment;

            public FontsViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the matching _ViewBinding class and fills the @BindView
                // fields from itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
