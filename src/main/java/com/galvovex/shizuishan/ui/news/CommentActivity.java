/*
 * Shows one comment and its reply thread in a list, and lets a signed-in user reply to or report
 * any row. On create it binds views and fetches the user's comment-switch setting. It then puts
 * the comment passed in the intent into the list and requests that comment's replies, which the
 * adapter renders. The activity's mLists and the adapter's mData are the same list object, so
 * clearing one clears the other. A successful reply empties that list and reruns initData to
 * reload the thread from the server.
 */
package com.galvovex.shizuishan.ui.news;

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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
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
import com.galvovex.shizuishan.bean.CommentList;
import com.galvovex.shizuishan.ui.person.LoginActivity;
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

/**
 * 评论二级以下显示的详情页面
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.level_recyclerView)
    RecyclerView mLevelRecyclerView;
    @BindView(R.id.status_view)
    View mStatusView;
    /**
     * Renders mLists. It is created in initViews before initData runs, so the network callbacks
     * always find it set.
     */
    private LevelAdapter mLevelAdapter;
    /**
     * Index 0 is always the comment from the intent, because initData adds it to a list that is
     * either new or just cleared; replies follow in the order initData appends them.
     */
    private List<CommentList> mLists;
    /**
     * Scratch holder for the most recent comment parsed in initData.
     */
    private CommentList commentList;//单条评论
    /**
     * The open reply dialog; it is set to null once a reply has been sent.
     */
    private CommentDialog mDialog;//评论框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Must come before the calls below, which use mStatusView and the bound list.
        ButterKnife.bind(this);
        //实现全面屏沉侵式状态栏
        NotchModelUtils.getNotch(CommentActivity.this, mStatusView);
        initTitle(this, R.id.menu_title, "评论");
        initBtnBack(this);
        // getUserInfo and initViews each start their own request, and neither waits for the other.
        getUserInfo();
        initViews();
    }

    //设置状态栏的颜色
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Paints mStatusView red as the status bar background.
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)//顶部状态栏颜色
                .init();
    }

    //获取用户信息
    private void getUserInfo() {
        RequestParams params = new RequestParams();
        // Sends the stored userID, or an empty string when none is saved.
        params.put("id", AppSharePreferenceMgr.get(CommentActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String respose = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(respose));
                        // The response is passed through parseXMLWithPull, and the result is
                        // parsed as JSON, repeating the conversion already done for the log line
                        // above.
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(respose));//转JSON
                        int code = (int) object.opt("Flag");//得到返回结果
                        // Flag 0 marks success; any other value leaves the saved CmtType as it
                        // was.
                        if (code == 0) {
                            JSONObject jsonObject = object.getJSONObject("MsgData");//得到MsgData对应的JSONObject
                            // CmtType arrives as a string and is stored as an int. If it is not
                            // numeric, parseInt throws before the old value is removed, so the
                            // previous setting survives.
                            int data = Integer.parseInt(jsonObject.optString("CmtType"));//评论开关状态
                            AppSharePreferenceMgr.remove(CommentActivity.this,"CmtType");
                            AppSharePreferenceMgr.put(CommentActivity.this, "CmtType", data);
                        }
                    } catch (Exception e) {
                        // Any parse or cast failure lands here and is only printed.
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
    public Resources getResources() {
        // Every resource lookup goes through this override, so text sizes ignore the system font
        // scale.
        Resources res = super.getResources();
        //禁止字体大小随系统功能改变
        Configuration configuration = res.getConfiguration();
        // Writes the configuration only when it differs; for example, a scale of 1.3 is reset to 1
        // and the display metrics are applied again.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1; // 设置默认
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void initViews() {
        mLists = new ArrayList<>();
        // The adapter and the activity share mLists, so whatever is added to mLists is what the
        // adapter shows.
        mLevelAdapter = new LevelAdapter(this, mLists);
        mLevelRecyclerView.setAdapter(mLevelAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommentActivity.this);
        mLevelRecyclerView.setLayoutManager(layoutManager);
        //分割线
        RecyclerViewDivider divider = new RecyclerViewDivider(CommentActivity.this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(CommentActivity.this, R.color.divider));
        mLevelRecyclerView.addItemDecoration(divider);
        // Called last because initData adds to mLists and notifies mLevelAdapter, both created
        // above.
        initData();
    }

    @Override
    protected void initData() {
        // The tapped comment arrives as a serialized extra and becomes row 0, which the adapter
        // styles as the top-level comment.
        mLists.add((CommentList) getIntent().getSerializableExtra("list"));
        RequestParams params = new RequestParams();
        // Both ids come from the intent; the reply thread is requested by them.
        params.put("RelativeID", getIntent().getStringExtra("RelativeID"));
        params.put("CommentID", getIntent().getStringExtra("CommentID"));
        HttpRequest.post(TodayConfig.GETCOMMENTLISTBYCOMMENTID, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));
                        Log.i("评论详情列表", ToolsUtils.parseXMLWithPull(result));
                        int code = (int) jsonObject.get("Flag");
                        if (code == 0) {
                            JSONObject object = jsonObject.getJSONObject("MsgData");
                            JSONArray jsonArray = object.getJSONArray("ListJson");
                            // Each ListJson entry contributes its ChildList items first and then
                            // itself. With one entry holding two children, the list becomes:
                            // intent comment, child 1, child 2, entry.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                JSONArray jsonArray1 = object1.getJSONArray("ChildList");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject object2 = jsonArray1.getJSONObject(j);
                                    Gson gson = new Gson();
                                    commentList = gson.fromJson(object2.toString(), CommentList.class);
                                    mLists.add(commentList);
                                }
                                Gson gson = new Gson();
                                commentList = gson.fromJson(object1.toString(), CommentList.class);
                                mLists.add(commentList);
                            }
                            Log.i("评论详情列表2", mLists.size() + mLists.toString());
                            // Passes the same list the adapter already holds, so the effect is the
                            // redraw from notifyDataSetChanged.
                            mLevelAdapter.addAllData(mLists);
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

    /**
     * 添加评论,回复评论
     *
     * @param content       评论内容
     * @param answerCmtId   上一条评论id
     * @param AnswerCmtUser 上一条评论Id对应的评论用户Id
     */
    private void addComment(String content, String answerCmtId, String AnswerCmtUser, String RootID) {
        String id = getIntent().getStringExtra("RelativeID");//对应id
        String userID = AppSharePreferenceMgr.get(CommentActivity.this, "userID", "").toString();//用户id
        RequestParams params = new RequestParams();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("UserID", userID);
        hashMap.put("CmtContent", content);
        hashMap.put("RelativeID", id);
        hashMap.put("AnswerCmtID", answerCmtId);
        hashMap.put("AnswerCmtUserID", AnswerCmtUser);
        // A new comment starts with zero counters and an empty PicPath.
        hashMap.put("AnswerCount", "0");
        hashMap.put("ZanCount", "0");
        hashMap.put("CaiCount", "0");
        hashMap.put("SiteID", TodayConfig.SITEID);
        hashMap.put("PicPath", "");
        hashMap.put("RootID", RootID);
        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        params.put("CmtModel", s);
        // type comes from the intent, and is -1 when the caller passed none.
        params.put("type", getIntent().getIntExtra("type", -1));//评论类型，默认-1
        HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));
                        Log.i("添加评论", ToolsUtils.parseXMLWithPull(result));
                        int code = (int) jsonObject.opt("Flag");
                        // On success the list is emptied, which also empties mLists since they are
                        // one object, and initData refills it from the intent comment and the
                        // server.
                        if (code == 0) {
                            mLevelAdapter.clear();
                            initData();
                            showShortToast("评论成功");
                        } else {
                            // Any other Flag shows the server's ErrMsg as a toast.
                            String errorMag = (String) jsonObject.opt("ErrMsg");
                            showShortToast(errorMag);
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

    /**
     * Shows each CommentList as a row. Row 0 is the plain top comment, and later rows are replies
     * prefixed with the answered user's name; every row has a reply button and a report button.
     */
    public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<CommentList> mData;
        private Handler handler;
        private String dateString;

        public LevelAdapter(Context context, List<CommentList> list) {
            mContext = context;
            mData = list;
        }

        /**
         * Replaces the backing list reference and redraws all rows.
         */
        public void addAllData(List<CommentList> list) {
            mData = list;
            notifyDataSetChanged();
        }

        /**
         * Empties the backing list in place, which is also the activity's mLists.
         */
        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.comment_level_item, null);
            FontsViewHolder holder = new FontsViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FontsViewHolder) {
                // Position 0 holds the comment from the intent, so it gets its own background and
                // no reply prefix.
                if (position == 0) {
                    //一级评论的背景颜色
                    ((FontsViewHolder) holder).mLevelLayout.setBackgroundColor(mContext.getResources().getColor(R.color.login_btn));
                    ((FontsViewHolder) holder).mLevelContent.setText(mData.get(position).getXCmtContent());
                } else {
                    //二级以下评论的背景颜色
                    ((FontsViewHolder) holder).mLevelLayout.setBackgroundColor(mContext.getResources().getColor(R.color.level));
                    //富文本设置输入
                    String allContent = "回复@" + mData.get(position).getAnswerUserName() + ": " + mData.get(position).getXCmtContent();
                    // For user name Li and text hi, the text is 回复@Li: hi. The span runs from 3,
                    // just past the three-character prefix, to 3 plus the name length, here 5, so
                    // only the name is styled.
                    SpannableString spannableString = new SpannableString(allContent);
                    TextAppearanceSpan colorSpan = new TextAppearanceSpan(mContext, R.style.textStyle);
                    // The length is taken from "" + name, which matches the concatenation above,
                    // so a null name, printed as null, still keeps the span end inside the text.
                    spannableString.setSpan(colorSpan, 3, ("" + mData.get(position).getAnswerUserName()).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((FontsViewHolder) holder).mLevelContent.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
                ((FontsViewHolder) holder).mLevelTitle.setText("" + mData.get(position).getUserName());
                //单条评论创建时间
                ((FontsViewHolder) holder).mLevelTime.setText(DateFormat.getTime(mData.get(position).getCreateDate()));
                //用户头像，使用第三方框架Glide请求服务器图片
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getHeadPath())
                        .placeholder(R.drawable.person_tx)//请求开始前显示的图片
                        .transform(new GlideCircleTransform(mContext))//图片圆形显示
                        .error(R.drawable.person_tx)//请求失败时显示的图片
                        .into(((FontsViewHolder) holder).mLevelImage);//展示控件
                //回复评论,唤起键盘回复评论
                ((FontsViewHolder) holder).mAddLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty saved userID means the user is not signed in, and that branch
                        // opens LoginActivity instead.
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(CommentActivity.this, "userID", "").toString())) {
                            //回复评论,唤起键盘回复评论
                            mDialog = CommentDialog.newInstance(mLists.get(position).getID());
                            mDialog.show(getSupportFragmentManager(), "dialog");
                            mDialog.setOnSendListener(new CommentDialog.OnSendListener() {

                                @Override
                                public void sendComment(String content) {
                                    ArrayMap<String, String> properties = new ArrayMap<>();
                                    properties.put("targetURL", getIntent().getStringExtra("url"));
                                    properties.put("comment", content);
                                    // The analytics event is recorded before the request is sent,
                                    // whether or not the post later succeeds.
                                    SHWAnalytics.recordEvent("comment", properties, true);
                                    // Answers the tapped row's comment and user. RootID comes from
                                    // the intent, so every reply sent from this screen carries the
                                    // same root.
                                    addComment(content, mLists.get(position).getID(), mLists.get(position).getUserID(),getIntent().getStringExtra("RootID"));
                                    mDialog.dismiss();
                                    // Clearing the reference lets the next tap create a fresh
                                    // dialog.
                                    mDialog = null;
                                }
                            });
                        } else {
                            Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
                //举报评论
                ((FontsViewHolder) holder).mLevelReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(CommentActivity.this, "userID", "").toString())) {
                            Intent mIntent = new Intent(CommentActivity.this, ReportActivity.class);
                            // Falls back to -1 when the intent carries no type.
                            mIntent.putExtra("ModelType", getIntent().getIntExtra("type", -1));//举报文章or专题
                            // Each value below is prefixed with an empty string, so a null field
                            // is sent as the text null rather than as a missing extra.
                            mIntent.putExtra("UserName", "" + mLists.get(position).getUserName());//评论的用户名
                            mIntent.putExtra("CmtContent", "" + mLists.get(position).getCmtContent());//回复的评论的评论内容
                            mIntent.putExtra("RelativeID", "" + mLists.get(position).getID());//回复的评论内容的id
                            mIntent.putExtra("UserId", "" + mLists.get(position).getUserID());//评论用户的Id
                            mIntent.putExtra("XCmtContent", "" + mLists.get(position).getXCmtContent());//回复内容
                            startActivity(mIntent);
                        } else {
                            Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list reference is null.
            return mData != null ? mData.size() : 0;
        }

        /**
         * Its fields are filled by the generated binding through ButterKnife.bind in the
         * constructor.
         */
        class FontsViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.add_level)
            ImageView mAddLevel;


            public FontsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
