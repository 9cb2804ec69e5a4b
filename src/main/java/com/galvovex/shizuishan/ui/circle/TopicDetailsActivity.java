/*
 * Shows one circle topic, identified by the "id" intent extra, and lets the user comment on it,
 * collect or uncollect it, share it and open its images. onCreate starts separate async posts for
 * the comment count, the deletion status, the collection state and the details; these finish in
 * any order, and the details reply fills the topic_* fields before initViews renders them. The
 * share, pen and collect buttons first ask the server again whether the resource was deleted
 * through isDelete(int), whose reply stores isDet and hands over to deleteOnClick with a flag (1
 * comment, 2 collect, 3 share). Each reply body is unwrapped by ToolsUtils and, where JSON is
 * expected, a Flag of 0 marks success and MsgData carries the payload.
 */
package com.galvovex.shizuishan.ui.circle;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.TopicImageAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.ui.news.ImageCommentActivity;
import com.galvovex.shizuishan.ui.news.ShowImageActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ShareUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.galvovex.shizuishan.view.FirstDialog;
import com.galvovex.shizuishan.view.ShareDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Passes itself to TopicImageAdapter as the click callback, so taps on list images come back to
 * onImageClick with their position.
 */
public class TopicDetailsActivity extends BaseActivity implements TopicImageAdapter.OnTIItemClick {
    /**
     * Views below are injected by ButterKnife.bind in onCreate and are null before that call, so
     * no method may touch them earlier.
     */
    @BindView(R.id.topic_title)
    TextView mTopicTitle;
    @BindView(R.id.topic_time)
    TextView mTopicTime;
    @BindView(R.id.topic_person)
    TextView mTopicPerson;
    @BindView(R.id.topic_content)
    TextView mTopicContent;
    @BindView(R.id.topic_center_layout)
    LinearLayout mTopicCenterLayout;
    @BindView(R.id.topic_image_recyclerView)
    RecyclerView mTopicImageRecyclerView;
    @BindView(R.id.comment_number)
    TextView mCommentNumber;
    /**
     * Disabled when tapped and enabled again only on the collect paths: isDisplay, the login
     * redirect, or a non-zero Flag in the addCollection reply.
     */
    @BindView(R.id.topic_collection)
    DrawableTextView mTopicCollection;
    @BindView(R.id.special_scrollView)
    NestedScrollView mSpecialScrollView;
    /**
     * Moves between Loading, No_Network, Error and Success; initViews is the only place that sets
     * Success.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Each text field is built as opt(...) + "", so a missing key becomes the string "null", not
     * Java null. isDet holds the latest MsgData from isDelete(int) ("true" when deleted), linkUrl
     * is the share target, and userStatus is the error text from getUserInfo ("" when collecting
     * may go ahead).
     */
    private String topic_title, topic_time, topic_content, topic_person, topic_imagePath, isDet, linkUrl, userStatus;
    /**
     * Full image URLs, each MyApplication.IMAGEPATH plus a relative path, in display order; the
     * adapter, the image viewer and the share thumbnail all read this list.
     */
    private ArrayList<String> listimg;
    private TopicImageAdapter imageAdapter;
    private FirstDialog mFirstDialog;
    /**
     * 1 when the current user has collected the topic, 0 otherwise; addCollection sends it
     * unchanged as collectionType, and the reply message decides the new value.
     */
    private int isCollection;
    /**
     * Read from "TopicSatus"; 0 and 2 block comment, collect and share with a toast, any other
     * value lets them proceed. optInt yields 0 when the key is absent.
     */
    private int topic_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "");
        // These requests run in parallel with initDetails. If isDelete finds the resource deleted
        // it closes the screen, whatever the other replies do.
        getCommentNumber();
        isDelete();
        // Collection state is asked for only when a non-empty "userID" is stored. Otherwise
        // isCollection stays 0 and the icon keeps its layout default.
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
            initCollection();
        }
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.news_image), 100);
        }
        // Details load only with a connection; without one the LoadingLayout shows its no-network
        // page, whose reload action calls the listener set below.
        if (NetworkUtil.isConnected(TopicDetailsActivity.this)) {
            initDetails();
        } else {
            //网络不可用
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        // A retry re-requests only the details. The comment count, the deletion check and the
        // collection state fetched in onCreate are not repeated.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(TopicDetailsActivity.this)) {
                    //重试
                    mLoading.setStatus(LoadingLayout.Loading);
                    initDetails();
                } else {
                    //网络不可用
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(TopicDetailsActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds a transparent status bar on top of whatever BaseActivity.initImmersionBar sets up.
        ImmersionBar.with(this).transparentStatusBar();
    }

    /**
     * Posts the topic id under "NewsID" to the comment-count endpoint and updates only the badge.
     * getCommentCount uses the same request to decide where to navigate.
     */
    private void getCommentNumber() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("NewsID", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        Log.i("评论数", bodyString);
                        // Badge rules: "0" hides it, a count above 999 shows "999+", any other
                        // count is shown as is. For example "1500" gives "999+" and "42" gives
                        // "42". A non-numeric reply makes parseInt throw, and the catch below only
                        // logs it.
                        if (!ToolsUtils.parseXMLWithPull(bodyString).equals("0")) {
                            mCommentNumber.setVisibility(View.VISIBLE);
                            if (Integer.parseInt(ToolsUtils.parseXMLWithPull(bodyString)) > 999) {
                                mCommentNumber.setText("999+");
                            } else {
                                mCommentNumber.setText(ToolsUtils.parseXMLWithPull(bodyString));
                            }
                        } else {
                            mCommentNumber.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the badge in whatever state it already had.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Startup deletion check, sent as type 3 with the topic id as resId. Unlike isDelete(int), it
     * acts at once: MsgData "true" shows the deleted toast and closes the screen. Any other
     * answer, or a failed request, does nothing.
     */
    private void isDelete() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 3);
        requestParams.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(bodyString));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(bodyString));
                        if ((Integer) object.get("Flag") == 0) {
                            String data = object.get("MsgData") + "";
                            if (data.equals("true")) {
                                Toast.makeText(TopicDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                                // The default -1 applies when the extra is absent. Only AdvertType
                                // 1 starts MainActivity before finishing, the same rule menu_back
                                // and onKeyDown use.
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    Intent intent = new Intent(TopicDetailsActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Log.i("新闻返回", "返回2");
                                } else {
                                    finish();
                                    Log.i("新闻返回", "返回3");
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
     * A reply with Flag 0 fills the topic fields and calls initViews. A non-zero Flag or an HTTP
     * failure shows the error page. An exception while parsing is only logged, so the layout stays
     * in its current state.
     */
    private void initDetails() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETTOPICDETAIL, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        Log.i("帖子详情", ToolsUtils.parseXMLWithPull(bodyString));
                        JSONObject obj = new JSONObject(ToolsUtils.parseXMLWithPull(bodyString));
                        // The cast assumes the JSON parser returned Flag as an Integer. Any other
                        // type throws, and the catch below handles it like a parse failure.
                        if ((Integer) obj.opt("Flag") == 0) {
                            JSONObject data = obj.getJSONObject("MsgData");
                            topic_title = data.opt("Title") + "";
                            topic_time = data.opt("CreateDate") + "";
                            topic_content = data.opt("TContent") + "";
                            topic_person = data.opt("UserName") + "";
                            topic_imagePath = data.opt("ImgPaths") + "";
                            linkUrl = data.opt("LinkUrl") + "";
                            // The key is spelled "TopicSatus" in the reply. A missing or
                            // non-numeric value gives 0, which deleteOnClick treats as not yet
                            // reviewed.
                            topic_status = data.optInt("TopicSatus");

                            // Must run after every field above is assigned, because initViews
                            // reads all of them.
                            initViews();
                        } else {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mLoading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Uses the parseXMLWithPullB variant and compares the bare text. "false" sets 0 and shows
     * collection_news; "true" sets 1 and shows collection_no. Any other reply changes neither
     * state nor icon.
     */
    private void initCollection() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        requestParams.put("collectionId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISCOLLECTION, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        Log.i("是否收藏", ToolsUtils.parseXMLWithPullB(bodyString));
                        if (ToolsUtils.parseXMLWithPullB(bodyString).equals("false")) {
                            isCollection = 0;
                            // setCompoundDrawablePadding takes pixels, so the gap between icon and
                            // text is 10 px whatever the screen density.
                            mTopicCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_news), null, null, null);
                            mTopicCollection.setCompoundDrawablePadding(10);
                        } else if (ToolsUtils.parseXMLWithPullB(bodyString).equals("true")) {
                            isCollection = 1;
                            mTopicCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_no), null, null, null);
                            mTopicCollection.setCompoundDrawablePadding(10);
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

    @Override
    protected void initViews() {
        // Set first, so the content page is already visible if a later step throws into
        // initDetails' catch.
        mLoading.setStatus(LoadingLayout.Success);

        // A new list on each call, so a reload replaces the images instead of adding them again.
        listimg = new ArrayList<>();

        mTopicTitle.setText(topic_title);
        //转换时间格式
        String topicTime = topic_time.replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(topicTime);
            mTopicTime.setText(sdf.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTopicPerson.setText("发帖: " + topic_person);
        mTopicContent.setText(topic_content);
        // Drops the last character, then splits on commas: "a.jpg,b.jpg," becomes "a.jpg,b.jpg"
        // and then two paths. A missing value, stored as "null", shrinks to "nul", which the next
        // check skips, so no images are added.
        String[] allPath = topic_imagePath.substring(0, topic_imagePath.length() - 1).split(",");
        if (!allPath[0].equals("nul")) {
            for (int i = 0; i < allPath.length; i++) {
                listimg.add(MyApplication.IMAGEPATH + allPath[i]);
            }
        }

        Log.i("图片列表", "===" + listimg.size() + listimg.toString());
        // With no images the list is hidden but still gets an adapter, backed by the empty list.
        if (listimg.size() == 0) {
            mTopicImageRecyclerView.setVisibility(View.GONE);
        }
        imageAdapter = new TopicImageAdapter(TopicDetailsActivity.this, listimg, this);
        mTopicImageRecyclerView.setAdapter(imageAdapter);
        LinearLayoutManager imageLinearLayoutManager = new LinearLayoutManager(TopicDetailsActivity.this);
        mTopicImageRecyclerView.setLayoutManager(imageLinearLayoutManager);
        // With nested scrolling off, the list moves with the surrounding NestedScrollView instead
        // of scrolling inside it.
        mTopicImageRecyclerView.setNestedScrollingEnabled(false);
        initData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens ShowImageActivity with the whole URL list and the tapped index. Both go into a Bundle
     * under "list_image" and "index", and that Bundle travels as the "bundle" extra.
     */
    @Override
    public void onImageClick(View view, int position) {
        Intent intent = new Intent(TopicDetailsActivity.this, ShowImageActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("list_image", listimg);
        mBundle.putInt("index", position);
        Log.i("图片地址", listimg.toString() + "=====" + position);
        intent.putExtra("bundle", mBundle);
        startActivity(intent);
    }

    /**
     * Share goes to isDelete(3) and the pen goes to isDelete(1). Collect first disables its button
     * so repeat taps are ignored until a reply re-enables it, then calls isDelete(2). The comment
     * icon goes to getCommentCount.
     */
    @OnClick({R.id.topic_share, R.id.topic_comment, R.id.comment_pen, R.id.topic_collection, R.id.menu_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_share:
                isDelete(3);
                break;
            case R.id.topic_comment://跳转评论列表
                getCommentCount();
                break;
            case R.id.comment_pen:
                isDelete(1);
                break;
            case R.id.topic_collection:
                mTopicCollection.setClickable(false);
                isDelete(2);
                break;
            case R.id.menu_back:
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(TopicDetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Sends the same request as getCommentNumber but uses the answer to navigate. A non-zero count
     * opens ImageCommentActivity with type 1 and the topic id. A zero count hides the badge and
     * goes straight to the comment dialog through isDelete(1).
     */
    private void getCommentCount() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("NewsID", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        Log.i("评论数", bodyString);
                        if (!ToolsUtils.parseXMLWithPull(bodyString).equals("0")) {
                            Intent intent = new Intent(TopicDetailsActivity.this, ImageCommentActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            startActivity(intent);
                        } else {
                            mCommentNumber.setVisibility(View.GONE);
                            //直接评论
                            isDelete(1);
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
     * 是否删除
     */
    private void isDelete(final int flag) {
        // The deletion status is asked again at tap time, since it may have changed after the page
        // opened. isDet is updated only when Flag is 0 and otherwise keeps its previous value.
        // deleteOnClick(flag) then runs whatever the Flag; flag is final so the anonymous handler
        // can read it.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 3);
        requestParams.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String bodyString = new String(responseBody);
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(bodyString));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(bodyString));
                        if ((Integer) object.get("Flag") == 0) {
                            isDet = object.opt("MsgData") + "";
                        }
                        deleteOnClick(flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure deleteOnClick never runs, so the tapped action simply doesn't happen.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Each flag applies the same gates in order. A deleted resource shows a toast and closes the
     * screen; status 0 shows a not-reviewed toast; status 2 shows a rejected toast. Only after
     * that does the action for the flag run.
     */
    private void deleteOnClick(int flag) {
        switch (flag) {
            case 1:
                if (isDet.equals("true")) {
                    Toast.makeText(TopicDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //评论
                    if (topic_status == 0) {
                        showShortToast("该帖未审核");
                    } else if (topic_status == 2) {
                        showShortToast("该帖已驳回");
                    } else {
                        // A logged-in user gets a FirstDialog. Its send listener posts the
                        // comment, dismisses the dialog and clears the reference, so each tap
                        // builds a new dialog. Without a stored user the login screen opens with
                        // the in/out animations.
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(TopicDetailsActivity.this, "userID", "").toString())) {
                            mFirstDialog = new FirstDialog();
                            mFirstDialog.show(getSupportFragmentManager(), "dialog");
                            mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
                                @Override
                                public void sendComment(String commentContent) {
                                    addComment(commentContent, "", "", "");
                                    mFirstDialog.dismiss();
                                    mFirstDialog = null;
                                }
                            });
                            //登录
                        } else {
                            Intent i0 = new Intent(TopicDetailsActivity.this, LoginActivity.class);
                            startActivity(i0);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        }
                    }

                }

                break;
            case 2:
                if (isDet.equals("true")) {
                    Toast.makeText(TopicDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //收藏
                    if (topic_status == 0) {
                        showShortToast("该帖未审核");
                    } else if (topic_status == 2) {
                        showShortToast("该帖已驳回");
                    } else {
                        // Collecting chains getUserInfo and then addCollection. The login branch
                        // re-enables the button itself, because no reply will reach isDisplay on
                        // that path.
                        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(TopicDetailsActivity.this, "userID", "").toString())) {
                            getUserInfo();
                        } else {
                            Intent i0 = new Intent(TopicDetailsActivity.this, LoginActivity.class);
                            startActivity(i0);
                            overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                            mTopicCollection.setClickable(true);
                        }
                    }

                }

                break;
            case 3:
                if (isDet.equals("true")) {
                    Toast.makeText(TopicDetailsActivity.this, "该资源已删除", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //分享
                    if (topic_status == 0) {
                        showShortToast("该帖未审核");
                    } else if (topic_status == 2) {
                        showShortToast("该帖已驳回");
                    } else {
                        // An image path of "null" means no thumbnail and an empty path is passed;
                        // otherwise the first image URL is the thumbnail. Only a linkUrl starting
                        // with "http:" is shared as is; any other value gets
                        // MyApplication.IMAGEPATH put in front.
                        if (!topic_imagePath.equals("null")) {
                            if (linkUrl.startsWith("http:")) {
                                openShareDialog(linkUrl, topic_title, topic_content, listimg.get(0));
                            } else {
                                openShareDialog(MyApplication.IMAGEPATH + linkUrl, topic_title, topic_content, listimg.get(0));
                            }
                            Log.i("帖子详情分享", linkUrl + "===" + topic_title + "===" + topic_content + "==" + MyApplication.IMAGEPATH + listimg.get(0));
                        } else {
                            if (linkUrl.startsWith("http:")) {
                                openShareDialog(linkUrl, topic_title, topic_content, "");
                            } else {
                                openShareDialog(MyApplication.IMAGEPATH + linkUrl, topic_title, topic_content, "");
                            }
                            Log.i("帖子详情分享", linkUrl + "===" + topic_title + "===" + topic_content + "==");
                        }
                    }

                }
                break;
        }
    }

    /**
     * Forces fontScale to 1 on every lookup, so the system font-size setting does not enlarge text
     * on this screen. updateConfiguration runs only when the scale differs, so later lookups skip
     * it.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Posts the stored user id. Flag 0 clears userStatus so addCollection will post; any other
     * Flag stores ErrMsg, which addCollection shows instead. In both cases addCollection is called
     * next.
     */
    private void getUserInfo() {
        RequestParams requestParams1 = new RequestParams();
        requestParams1.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, requestParams1, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String bodyString = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(bodyString));
                        JSONObject objt = new JSONObject(ToolsUtils.parseXMLWithPull(bodyString));
                        if ((Integer) objt.opt("Flag") == 0) {
                            objt.getJSONObject("MsgData");
                            userStatus = "";
                        } else {
                            userStatus = objt.opt("ErrMsg") + "";
                        }
                        addCollection();//添加收藏
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Shows ShareDialog and maps its choice to a platform: 1 WeChat friend, 2 WeChat Moments, 3
     * QQ, 4 Qzone, 5 Sina Weibo. Any other value does nothing. Each call passes the same url,
     * title, content and path along with R.drawable.default_photo.
     */
    private void openShareDialog(String url, String title, String content, String path) {
        new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int which) {
                switch (which) {
                    case 1:
                        //微信好友
                        ShareUtils.shareWeb(TopicDetailsActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        //朋友圈
                        ShareUtils.shareWeb(TopicDetailsActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        //qq
                        ShareUtils.shareWeb(TopicDetailsActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        //qq空间
                        ShareUtils.shareWeb(TopicDetailsActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QZONE);
                        break;
                    case 5:
                        //微博
                        ShareUtils.shareWeb(TopicDetailsActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.SINA);
                        break;
                }
            }
        }).show();
    }


    /**
     * 添加或取消收藏
     */
    private void addCollection() {
        // A non-empty userStatus from getUserInfo is shown as a toast and nothing is posted.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(TopicDetailsActivity.this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            requestParams.put("collectionId", getIntent().getStringExtra("id"));
            requestParams.put("resType", 1);
            // Sends the current state. A Flag-0 reply of "收藏成功" (collected) sets 1, and "取消收藏成功"
            // (collection cancelled) sets 0; each case repaints the icon and shows a matching
            // toast.
            requestParams.put("collectionType", isCollection);
            HttpRequest.post(TodayConfig.ADDCOLLECTION, requestParams, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        if (responseBody != null) {
                            String bodyString = new String(responseBody);
                            Log.i("添加收藏", ToolsUtils.parseXMLWithPull(bodyString));
                            JSONObject obj = new JSONObject(ToolsUtils.parseXMLWithPull(bodyString));
                            if ((Integer) obj.opt("Flag") == 0) {
                                if (obj.opt("MsgData").equals("收藏成功")) {
                                    isCollection = 1;
                                    isDisplay();
                                    Toast.makeText(TopicDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (obj.opt("MsgData").equals("取消收藏成功")) {
                                    isCollection = 0;
                                    isDisplay();
                                    Toast.makeText(TopicDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-zero Flag shows the server's ErrMsg and re-enables the
                                // button, leaving isCollection unchanged.
                                Toast.makeText(TopicDetailsActivity.this, (String) obj.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                mTopicCollection.setClickable(true);
                            }

                            // Runs after every branch, so the icon always matches isCollection and
                            // the button is clickable again, even for an unrecognised MsgData.
                            isDisplay();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }


    }

    /**
     * 更新收藏图标
     */
    private void isDisplay() {
        // A value of 1 shows collection_no; any other value shows collection_news. Both branches
        // re-enable clicks, which ends the lock set in onViewClicked.
        if (isCollection == 1) {
            mTopicCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_no), null, null, null);
            mTopicCollection.setCompoundDrawablePadding(10);
            mTopicCollection.setClickable(true);
        } else {
            mTopicCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collection_news), null, null, null);
            mTopicCollection.setCompoundDrawablePadding(10);
            mTopicCollection.setClickable(true);
        }

    }

    /**
     * Builds the comment as a string map that Gson turns into JSON, posted as "CmtModel" with type
     * 1. The user id comes from storage and RelativeID is the topic id. The counters start at "0"
     * and SiteID comes from TodayConfig.
     */
    private void addComment(final String content, String answerID, String answerUID, String rootID) {
        String newsID = getIntent().getStringExtra("id");
        //根据登录后id
        String UID = AppSharePreferenceMgr.get(TopicDetailsActivity.this, "userID", "").toString();
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> userLike = new HashMap<>();
        userLike.put("UserID", UID);
        userLike.put("CmtContent", content);
        userLike.put("RelativeID", newsID);
        userLike.put("AnswerCmtID", answerID);
        userLike.put("AnswerCmtUserID", answerUID);
        userLike.put("AnswerCount", "0");
        userLike.put("ZanCount", "0");
        userLike.put("CaiCount", "0");
        userLike.put("SiteID", TodayConfig.SITEID);
        userLike.put("PicPath", "");
        userLike.put("RootID", rootID);
        Log.i("替换", userLike.toString());
        Gson gson = new Gson();
        String strJson = gson.toJson(userLike);
        Log.i("替换2", strJson);
        requestParams.put("CmtModel", strJson);
        requestParams.put("type", 1);
        HttpRequest.post(TodayConfig.ADDCOMMENT, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String body = new String(responseBody);
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(body));
                        Log.i("添加评论", ToolsUtils.parseXMLWithPull(body));
                        // On success a toast confirms, getCommentNumber refreshes the badge, and
                        // the comment list opens with type 1 and the topic id. Otherwise the
                        // server's ErrMsg is shown.
                        if ((Integer) object.opt("Flag") == 0) {
                            Toast.makeText(TopicDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            //更新评论数
                            getCommentNumber();
                            //跳转评论列表
                            Intent intent = new Intent(TopicDetailsActivity.this, ImageCommentActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(TopicDetailsActivity.this, (String) object.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's ACTION_DOWN, using the same AdvertType rule as menu_back.
        // Returning true consumes the event so default back handling does not run as well; every
        // other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                Intent intent = new Intent(TopicDetailsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, so the share SDK receives the outcome of share flows
        // started through ShareUtils.shareWeb.
        UMShareAPI.get(TopicDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
