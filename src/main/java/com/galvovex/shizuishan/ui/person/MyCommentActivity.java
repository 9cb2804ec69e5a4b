/*
 * Shows the replies in one comment thread and lets the user reply to a row or report it. initData
 * posts the thread's RootID and fills a list of MyComment rows, and the adapter shares that list
 * with the activity. A reply or report starts with initUser or initUser1. That call asks the
 * server whether the commented resource still exists and stores the answer in isDet. Then add or
 * report reads isDet and either opens the reply dialog or the report screen, or sends a user who
 * is not logged in to LoginActivity. A sent reply posts through addComment, may record an
 * analytics event through getNewsId, and reloads the thread.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.MyComment;
import com.galvovex.shizuishan.ui.news.ReportActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideCircleTransform;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.CommentDialog;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.shuwen.analytics.SHWAnalytics;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.myComment_recyclerView)
    RecyclerView mMyCommentRecyclerView;
    @BindView(R.id.status_view)
    View mStatusView;
    /**
     * This is the same List instance the adapter holds: its constructor and addAllData both
     * receive mLists. So mAdapter.clear() empties mLists too, and the activity reads rows by
     * position from it.
     */
    private List<MyComment> mLists;
    private MyCommentAdapter mAdapter;
    /**
     * Holds only the most recently parsed row; each loop pass in initData overwrites it.
     */
    private MyComment mMyComment;
    /**
     * Resource type code sent to the existence check, rewritten from a row's comment type by
     * initUser and initUser1 just before each request.
     */
    private int type;
    /**
     * String form of MsgData from the last existence check whose Flag was 0. add and report treat
     * the exact text "true" as "resource gone". A check with any other Flag leaves the earlier
     * value in place.
     */
    private String isDet;
    private CommentDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        // Must run before initTitle, the notch call and initViews, because they use the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "评论");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initViews();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontSize = configuration.fontScale;
        // updateConfiguration runs only when the scale differs, so the usual 1.0 case skips the
        // extra configuration update.
        if (fontSize != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
    /**
     * 状态栏沉浸
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void initViews() {
        // The adapter is attached over an empty list first, so the RecyclerView has an adapter
        // before the asynchronous load. initData fills the shared list later.
        mLists = new ArrayList<>();
        mAdapter = new MyCommentAdapter(this, mLists);
        mMyCommentRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMyCommentRecyclerView.setLayoutManager(layoutManager);
        mMyCommentRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)));
        initData();

    }

    /**
     * Fetches the comment list for the thread. mLists is emptied when a response arrives, so each
     * load replaces the rows instead of appending to rows from an earlier load.
     */
    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        // RootID identifies the thread. If the extra is absent this is null, and the null goes
        // into the request.
        String id = getIntent().getStringExtra("RootID");
        params.put("RootID", id);
        HttpRequest.post(TodayConfig.GETMYCOMMENTDETAILS, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        // The body is passed through ToolsUtils.parseXMLWithPull, and that result,
                        // not the raw body, is parsed as JSON.
                        String str = ToolsUtils.parseXMLWithPull(result);
                        JSONObject object = new JSONObject(str);
                        Log.i("我的评论详情列表", "" + ToolsUtils.parseXMLWithPull(result));
                        // The cast needs Flag to come back as an Integer. Only Flag 0 touches the
                        // list; any other value leaves the current rows and shows nothing.
                        int flag = (int) object.get("Flag");
                        if (flag == 0) {
                            JSONObject jsonObject1 = object.getJSONObject("MsgData");
                            JSONArray array = jsonObject1.getJSONArray("ListJson");
                            mLists.clear();
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object1 = array.getJSONObject(j);
                                Gson gson = new Gson();
                                mMyComment = gson.fromJson(object1.toString(), MyComment.class);
                                // Each ListJson element is mapped field by field onto MyComment by
                                // Gson and appended in server order.
                                mLists.add(mMyComment);
                            }
                            Log.i("我的评论详情列表2", "" + mLists.size() + mLists.toString());
                            // Passes back the same list the adapter already holds, so the call
                            // serves to trigger notifyDataSetChanged.
                            mAdapter.addAllData(mLists);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored; the list keeps its current contents.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
    /**
     * 回复评论前判断资源是否存在
     */
    private void initUser(final int position) {

        // Maps the row's comment type to the server's resource type: "0" stays 0, "1" becomes 3,
        // "2" stays 2, and any other number is sent unchanged. For example, a row with type "1"
        // posts type=3. A non-numeric type throws here, before any request.
        type = Integer.parseInt(mLists.get(position).getCommtentType());
        Log.i("类型", type + "===");
        if (type == 0) {
            type = 0;
        } else if (type == 1) {

            type = 3;
        } else if (type == 2) {

            type = 2;
        }
        RequestParams params = new RequestParams();

        Log.i("类型", type + "===");
        params.put("type", type);
        // resId is the row's RelativeID, the resource the comment belongs to, not the comment's
        // own ID.
        params.put("resId", mLists.get(position).getRelativeID());
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        String str = ToolsUtils.parseXMLWithPull(result);
                        JSONObject object = new JSONObject(str);
                        Log.i("资源是否删除", "" + ToolsUtils.parseXMLWithPull(result));
                        int flag = (int) object.get("Flag");
                        if (flag == 0) {

                            // MsgData is turned into text, so a JSON boolean true becomes "true",
                            // which add compares against.
                            isDet = "" + object.opt("MsgData");

                        }
                        // add runs after every parsed response, even when Flag is not 0, and then
                        // uses whatever isDet already holds.
                        add(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });

    }

    /**
     * Depends on isDet having been set by an earlier existence check. It runs from the initUser
     * response, not directly from a click.
     */
    private void add(final int position) {
        if (isDet.equals("true")) {
            showShortToast("此内容不存在");
        } else {
            // A stored userID that is empty, or that defaults to "", means the user is not logged
            // in, so the login screen opens instead of the reply dialog.
            if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(MyCommentActivity.this, "userID", "").toString())) {
                // The dialog is keyed by the row's comment ID; the text comes back through the
                // OnSendListener below.
                dialog = CommentDialog.newInstance(mLists.get(position).getID());
                dialog.show(getSupportFragmentManager(), "dialog");
                dialog.setOnSendListener(new CommentDialog.OnSendListener() {
                    @Override
                    public void sendComment(String commentStr) {
                        // Only replies to comments of type 0 look up the news item to record an
                        // analytics event. Other types go straight to addComment.
                        if (Integer.parseInt(mLists.get(position).getCommtentType()) == 0) {
                            getNewsId(mLists.get(position).getRelativeID(), commentStr);
                        }
                        // The list is cleared and reloaded right away, before addComment's
                        // response arrives. addComment reloads again on success, and each load
                        // replaces the rows, so they are not duplicated.
                        addComment(commentStr, mLists.get(position).getID(), mLists.get(position).getUserID(), mLists.get(position).getRootID());
                        // Dismissing and nulling the dialog comes before the reload, so the next
                        // reply creates a fresh dialog.
                        dialog.dismiss();
                        dialog = null;
                        mAdapter.clear();
                        initData();
                    }
                });
            } else {
                Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    private void getNewsId(String newsid, final String commentStr) {
        // Looks up the news item by id and records a "comment" analytics event with the reply text
        // and a target URL built from the item's newsType.
        RequestParams params = new RequestParams();
        params.put("id", newsid);
        HttpRequest.post(TodayConfig.GETNEWSBYID, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    if (bytes != null) {
                        String res = new String(bytes);
                        String resdata = ToolsUtils.parseXMLWithPull(res);
                        JSONObject object = new JSONObject(resdata);
                        Log.i("新闻地址", "" + ToolsUtils.parseXMLWithPull(res));
                        int flag = (int) object.get("Flag");
                        if (flag == 0) {

                            JSONObject object1 = object.getJSONObject("MsgData");

                            JSONObject listJs = object1.getJSONObject("ListJson");
                            // newsType 0 and 1 build the URL from MyApplication.IMAGEPATH plus the
                            // item's url, with the type appended. Type 3 uses the url as-is. Any
                            // other type, or an empty url, records nothing.
                            int newstype = listJs.getInt("newsType");
                            /* 获取新闻内容评论保存数据*/
                            if (newstype == 0 && !TextUtils.isEmpty("" + listJs.getString("url"))) {
                                ArrayMap<String, String> param = new ArrayMap<>();
                                // Example: url "abc" with newsType 0 gives IMAGEPATH +
                                // "abc&type=0" as targetURL.
                                param.put("targetURL", MyApplication.IMAGEPATH + listJs.getString("url") + "&type=0");
                                param.put("comment", commentStr);
                                SHWAnalytics.recordEvent("comment", param, true);

                            } else if (newstype == 1 && !TextUtils.isEmpty("" + listJs.getString("url"))) {
                                ArrayMap<String, String> param = new ArrayMap<>();
                                param.put("targetURL", MyApplication.IMAGEPATH + listJs.getString("url") + "&type=1");
                                param.put("comment", commentStr);
                                SHWAnalytics.recordEvent("comment", param, true);
                            } else if (newstype == 3 && !TextUtils.isEmpty("" + listJs.getString("url"))) {
                                ArrayMap<String, String> param = new ArrayMap<>();
                                // Type 3 items carry a URL that is sent without the IMAGEPATH
                                // prefix or a type suffix.
                                param.put("targetURL", listJs.getString("url"));
                                param.put("comment", commentStr);
                                SHWAnalytics.recordEvent("comment", param, true);
                            }


                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 举报前判断资源是否存在
     */
    private void initUser1(final int position) {
        // Same type mapping as initUser, so the report path checks the same resource the reply
        // path would.
        type = Integer.parseInt(mLists.get(position).getCommtentType());
        if (type == 0) {
            type = 0;
        } else if (type == 1) {

            type = 3;
        } else if (type == 2) {

            type = 2;
        }
        RequestParams params = new RequestParams();

        params.put("type", type);

        params.put("resId", mLists.get(position).getRelativeID());
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        String str = ToolsUtils.parseXMLWithPull(result);
                        JSONObject object = new JSONObject(str);
                        Log.i("资源是否删除", "" + ToolsUtils.parseXMLWithPull(result));
                        int flag = (int) object.get("Flag");
                        if (flag == 0) {

                            isDet = "" + object.opt("MsgData");

                        }
                        // As with add, report runs after every parsed response, whatever the Flag
                        // value.
                        report(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });


    }

    /**
     * Like add, it refuses when isDet is "true" and sends logged-out users to login. Otherwise it
     * opens the report screen with the row's details.
     */
    private void report(int position) {
        if (isDet.equals("true")) {
            showShortToast("此内容不存在");
        } else {
            if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(MyCommentActivity.this, "userID", "").toString())) {
                Intent intent = new Intent(MyCommentActivity.this, ReportActivity.class);
                // ModelType is the row's raw comment type as an int, not the remapped resource
                // type from initUser1.
                intent.putExtra("ModelType", Integer.parseInt("" + mLists.get(position).getCommtentType()));
                intent.putExtra("UserName", "" + mLists.get(position).getSendName());
                intent.putExtra("CmtContent", "" + mLists.get(position).getCmtContent());
                intent.putExtra("RelativeID", "" + mLists.get(position).getID());//评论id
                intent.putExtra("UserId", "" + mLists.get(position).getUserID());
                intent.putExtra("XCmtContent", "" + mLists.get(position).getXCmtContent());
                // Request code 200 is the one onActivityResult checks to re-validate the user
                // after the report screen closes.
                startActivityForResult(intent, 200);
            } else {
                Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);

                startActivity(intent);
                // The custom slide animation is applied only on the report path's login redirect,
                // not on the reply path's.
                overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
            }
        }
    }

    private void addComment(String commentStr, String mID, String mUserID, String rootID) {
        // The article ID comes from the launching Intent's RelativeID extra, not from the row.
        // Every reply in this screen therefore attaches to the same article.
        String id = getIntent().getStringExtra("RelativeID");
        String userid = AppSharePreferenceMgr.get(MyCommentActivity.this, "userID", "").toString();
        RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", userid);
        //评论的内容
        map.put("CmtContent", commentStr);
        //回答的文章的ID
        map.put("RelativeID", id);
        //回答的评论ID
        map.put("AnswerCmtID", mID);
        //回答的用户的ID
        map.put("AnswerCmtUserID", mUserID);
        // A new reply starts with zero answer, like and dislike counts and no picture. The server
        // receives these as string fields.
        map.put("AnswerCount", "0");
        map.put("ZanCount", "0");
        map.put("CaiCount", "0");
        map.put("SiteID", TodayConfig.SITEID);
        map.put("PicPath", "");
        map.put("RootID", rootID);
        Log.i("替换", "" + map.toString());
        Gson gson = new Gson();
        // The whole comment model is sent as one JSON string in the CmtModel parameter, next to
        // the type.
        String son = gson.toJson(map);
        Log.i("替换2", "" + son);
        params.put("CmtModel", son);
        // type is the launching Intent's int extra; -1 is sent when the extra is missing.
        params.put("type", getIntent().getIntExtra("type", -1));
        HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        String res = ToolsUtils.parseXMLWithPull(result);
                        JSONObject object1 = new JSONObject(res);
                        Log.i("添加评论", "" + ToolsUtils.parseXMLWithPull(result));
                        // On Flag 0 the list is cleared and reloaded so the new reply appears. Any
                        // other Flag shows the server's ErrMsg as a toast.
                        if ((int) object1.opt("Flag") == 0) {
                            mAdapter.clear();
                            initData();
                            showShortToast("评论成功");
                        } else {
                            showShortToast((String) object1.opt("ErrMsg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request code 200 whatever the result code, so the check follows every return
        // from the report screen.
        if (requestCode == 200) {
            getUserInfo();
        }
    }

    /**
     * Re-fetches the logged-in user's record. Flag 0 does nothing. A failure whose ErrMsg equals
     * the fixed text in the branch below closes this screen.
     */
    private void getUserInfo() {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(MyCommentActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String res = null;
                        res = new String(bytes);
                        Log.i("用户信息", "" + ToolsUtils.parseXMLWithPull(res));
                        JSONObject object2 = new JSONObject(ToolsUtils.parseXMLWithPull(res));
                        if ((int) object2.opt("Flag") == 0) {

                        } else {
                            if (object2.optString("ErrMsg").equals("该会员已停用")) {
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly on key down, without passing the event on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter
     */
    public class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Inflation context for rows and the Glide request.
         */
        private Context mContext;
        /**
         * Shared with the activity's mLists, so changes through either reference are seen by both.
         */
        private List<MyComment> mData;
        private String dateString;
        private Handler handler;

        public MyCommentAdapter(Context context, List<MyComment> data) {
            this.mContext = context;
            this.mData = data;
        }

        public void addAllData(List<MyComment> commonList) {
            // Replaces the reference and notifies. Given the same list it already holds, it only
            // redraws.
            this.mData = commonList;
            notifyDataSetChanged();
        }

        public void clear() {
            // Empties the shared list in place, so the activity's mLists is empty afterwards too.
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row view is not attached here; the RecyclerView
            // attaches it.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.comment_level_item, null);
            FontsViewHolder holder = new FontsViewHolder(mView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FontsViewHolder) {
                ((FontsViewHolder) holder).mAddLevel.setVisibility(View.VISIBLE);
                ((FontsViewHolder) holder).mLevelReport.setVisibility(View.VISIBLE);
                // Rows with comment type "2" hide both the reply and report buttons, so initUser
                // and initUser1 are never reached for them from this list.
                if (mData.get(position).getCommtentType().equals("2")) {
                    ((FontsViewHolder) holder).mAddLevel.setVisibility(View.GONE);
                    ((FontsViewHolder) holder).mLevelReport.setVisibility(View.GONE);
                }

                ((FontsViewHolder) holder).mLevelContent.setText(mData.get(position).getXCmtContent());
                ((FontsViewHolder) holder).mLevelTitle.setText("" + mData.get(position).getSendName());
                ((FontsViewHolder) holder).mLevelTime.setText(DateFormat.getTime(mData.get(position).getCreateDate()));
                // The sender's avatar path is joined to IMAGEPATH and cropped to a circle. The
                // default avatar shows while loading and when loading fails.
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getSendHeadPath())
                        .placeholder(R.drawable.person_tx)
                        .error(R.drawable.person_tx)
                        .transform(new GlideCircleTransform(mContext))
                        .into(((FontsViewHolder) holder).mLevelImage);
                ((FontsViewHolder) holder).mAddLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound; the listener
                        // reads mLists at that index when clicked.
                        initUser(position);
                    }
                });
                ((FontsViewHolder) holder).mLevelReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initUser1(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; an empty list also gives 0.
            return mData != null ? mData.size() : 0;
        }

        class FontsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.add_level)
            ImageView mAddLevel;
            @BindView(R.id.level_image)
            ImageView mLevelImage;
            @BindView(R.id.level_title)
            TextView mLevelTitle;
            @BindView(R.id.level_content)
            TextView mLevelContent;
            @BindView(R.id.level_time)
            TextView mLevelTime;
            @BindView(R.id.level_layout)
            RelativeLayout mLevelLayout;
            @BindView(R.id.level_report)
            ImageView mLevelReport;

            public FontsViewHolder(View itemView) {
                super(itemView);
                // Binds the @BindView fields to this row's views through the generated
                // FontsViewHolder binding. This happens once per holder, at creation.
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
