/*
 * Shows a picture-gallery news item loaded from the server: onCreate fires independent
 * asynchronous posts keyed by the intent extra "id" for analytics, the comment badge, a deletion
 * check, favourite state, read marking and the gallery itself. Each response updates views on its
 * own. The gallery response fills imgUrls and the title, source and time, then initData binds them
 * to a swipeable pager whose selected page drives the caption, the counter and the download
 * target. Share, comment and favourite clicks re-run the deletion check through isDelete(int),
 * which stores the answer in isDet and dispatches to deleteOnClick.
 */
package com.galvovex.shizuishan.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.bean.NewsPhotos;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.BuriedPoint;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.SDFileHelper;
import com.galvovex.shizuishan.utils.ShareUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.DrawableTextView;
import com.galvovex.shizuishan.view.FirstDialog;
import com.galvovex.shizuishan.view.PhotoViewViewPager;
import com.galvovex.shizuishan.view.ShareDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.shuwen.analytics.SHWAnalytics;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsImageActivity extends AppCompatActivity {

    @BindView(R.id.news_image_scrollView)
    ScrollView mNewsImageScrollView;
    @BindView(R.id.news_image_top)
    RelativeLayout mNewsImageTop;
    @BindView(R.id.photos_title)
    TextView mPhotosTitle;
    @BindView(R.id.photos_source)
    TextView mPhotosSource;
    @BindView(R.id.photos_time)
    TextView mPhotosTime;
    @BindView(R.id.photos_content)
    TextView mPhotosContent;
    @BindView(R.id.photos_layout)
    LinearLayout mPhotosLayout;
    @BindView(R.id.photos_index)
    TextView mPhotosIndex;
    @BindView(R.id.photos_viewPager)
    PhotoViewViewPager mPhotosViewPager;
    @BindView(R.id.comment_number)
    TextView mCommentNumber;
    @BindView(R.id.photos_collection)
    DrawableTextView mPhotosCollection;
    @BindView(R.id.news_image_text)
    LinearLayout mNewsImageText;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.photo_line)
    View mPhotoLine;

    /**
     * Gallery entries in server order; filled only by the gallery response and shared by the pager
     * adapter, the caption updates, sharing (entry 0 gives the thumbnail) and downloading.
     */
    private List<NewsPhotos> imgUrls = new ArrayList<>();
    private NewsPhotos mNewsPhotos;
    private IBrowserAdapter adapter;
    /**
     * Page last chosen in the pager; stays 0 until the user swipes, so a download before any swipe
     * saves the first image.
     */
    private int currentIndex;
    private PhotoViewAttacher mAttacher;
    //软件是否是隐藏的
    private boolean isHidden = false;
    /**
     * Favourite state as the server reported it: 0 for not collected, 1 for collected. It starts
     * at 0, and it is sent unchanged as collectionType when the favourite button is pressed.
     */
    private int isCollection;
    /**
     * Empty when the user-info check passed; otherwise holds the server's ErrMsg, which
     * addCollection shows instead of posting.
     */
    private String userStatus;
    private FirstDialog mFirstDialog;
    private String title;
    private String source;
    private String time;
    /**
     * The deletion check's MsgData as text, written by isDelete(int) when Flag is 0; deleteOnClick
     * treats the text "true" as deleted.
     */
    private String isDet;
    /**
     * IsCloseComment from the gallery data; 1 blocks the comment dialog, and optInt gives 0 when
     * the key is absent.
     */
    private int isComment;

    /**
     * The calls below only start asynchronous requests or local writes, so their responses can
     * arrive in any order. The favourite lookup runs only when a userID is stored, so for a guest
     * isCollection stays 0 and the default button image is kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_image);
        ButterKnife.bind(this);
        // Passes the status-bar placeholder view so its height can be adjusted on notched screens
        // before the immersion bar uses it.
        NotchModelUtils.getNotch(this, mStatusView);
        getPoint();
        getCommentNumber();
        isDelete();
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
            //是否被收藏
            initCollection();
        }
        //添加已读
        initReads();
        //图片新闻的页面数据
        initViews();
    }

    /**
     * Records the "comeIn" analytics event with content type 3 and the page URL, built as
     * IMAGEPATH + htmlPath + "&type=1". It uses the logged-in payload when a userID is stored and
     * the guest payload otherwise.
     */
    private void getPoint() {
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
            SHWAnalytics.recordEvent("comeIn", BuriedPoint.login(this, getIntent().getStringExtra("id"), 3,
                    MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
        } else {
            SHWAnalytics.recordEvent("comeIn", BuriedPoint.noLogin(this, getIntent().getStringExtra("id"), 3,
                    MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
        }
    }

    /**
     * Refetches the count on every resume, so the badge reflects comments posted in
     * ImageCommentActivity after returning from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCommentNumber();

    }

    /**
     * 获得评论数量
     */
    private void getCommentNumber() {
        RequestParams params = new RequestParams();
        params.put("NewsID", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String json = new String(responseBody);
                        Log.i("评论数", json);
                        // The reply body is XML; parseXMLWithPull pulls out its text, which here
                        // is the bare count.
                        if (!ToolsUtils.parseXMLWithPull(json).equals("0")) {
                            mCommentNumber.setVisibility(View.VISIBLE);
                            if (Integer.parseInt(ToolsUtils.parseXMLWithPull(json))>999){
                                mCommentNumber.setText("999"+"+");
                            }else {
                                mCommentNumber.setText(ToolsUtils.parseXMLWithPull(json));
                            }
                        } else {
                            mCommentNumber.setVisibility(View.GONE);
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
     * 添加已读
     */
    private void initReads() {
        TodayConfig.insertRead(this, getIntent().getStringExtra("id").toString(), 0);
    }

    /**
     * 是否被删除
     */
    private void isDelete() {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resData = new String(responseBody);
                        JSONObject jsonObj = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(resData));
                        //解析得到的json数据
                        if ((Integer) jsonObj.get("Flag") == 0) {
                            if ((jsonObj.get("MsgData")+"").equals("true")){
                                Toast.makeText(NewsImageActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                                // AdvertType 1 marks an entry from an advert, where no main screen
                                // is below this one, so MainActivity is started before finishing;
                                // other entries simply finish back to the caller.
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    Intent intent = new Intent(NewsImageActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Log.i("新闻返回","返回2");
                                }else {
                                    NewsImageActivity.this.finish();
                                    Log.i("新闻返回","返回3");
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
     * Asks whether this user has collected this news item and sets isCollection and the button
     * icon to match. Note that the collected state (1) uses the collection_no drawable and the
     * uncollected state (0) uses collection, the same pairing isDisplay uses. A reply other than
     * "true" or "false" changes nothing.
     */
    private void initCollection() {
        //判断是否被收藏
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString());
        params.put("collectionId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISCOLLECTION, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resData = new String(responseBody);
                        Log.i("是否收藏", ToolsUtils.parseXMLWithPullB(resData));
                        // parseXMLWithPullB is the variant used for this boolean reply; the result
                        // is compared as the literal text "true" or "false".
                        if (ToolsUtils.parseXMLWithPullB(resData).equals("false")) {
                            //没有被收藏
                            isCollection = 0;
                            Drawable drawable = getResources().getDrawable(R.drawable.collection);
                            mPhotosCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            // The 10 px padding matches isDisplay so the icon spacing is identical
                            // whichever path set it.
                            mPhotosCollection.setCompoundDrawablePadding(10);

                        } else if (ToolsUtils.parseXMLWithPullB(resData).equals("true")) {
                            //已经被收藏
                            isCollection = 1;
                            Drawable drawable = getResources().getDrawable(R.drawable.collection_no);
                            mPhotosCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            mPhotosCollection.setCompoundDrawablePadding(10);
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
     * Turns on the immersive status bar, then fetches the gallery. On Flag 0 it reads
     * MsgData.ListJson: each GroupImgFile element is mapped to NewsPhotos with Gson and appended,
     * and Title, Source and CreateDate are kept only when non-empty. initData then runs on the
     * same response. A non-zero Flag leaves the page blank.
     */
    private void initViews() {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        RequestParams params = new RequestParams();
        params.put("NewsId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GROUPIMG, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resData = new String(responseBody);
                        JSONObject jsonObj = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                        Log.i("组图新闻", ToolsUtils.parseXMLWithPull(resData));
                        //解析得到的json数据
                        if ((Integer) jsonObj.get("Flag") == 0) {
                            JSONObject jsonObject = jsonObj.getJSONObject("MsgData");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("ListJson");
                            JSONArray jsonArray = jsonObject1.getJSONArray("GroupImgFile");
                            // Appends rather than replaces, so imgUrls holds exactly one
                            // response's images only because this request is made once per
                            // activity.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                Gson gson = new Gson();
                                mNewsPhotos = gson.fromJson(json.toString(), NewsPhotos.class);
                                imgUrls.add(mNewsPhotos);
                            }
                            // The casts to String throw if a key is missing or holds JSON null,
                            // which aborts the rest of the parse through the catch.
                            if (!TextUtils.isEmpty((String) jsonObject1.get("Title"))){
                                title = (String) jsonObject1.get("Title");
                            }
                            if (!TextUtils.isEmpty((String) jsonObject1.get("Source"))){
                                source = (String) jsonObject1.get("Source");
                            }
                            if (!TextUtils.isEmpty((String) jsonObject1.get("CreateDate"))){
                                time = (String) jsonObject1.get("CreateDate");
                            }
                            //是否可以评论
                            isComment = jsonObject1.optInt("IsCloseComment");
                            initData();
                        }
                        Log.i("组图新闻", imgUrls.size() + "=====" + title);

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

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.news_title)
                .init();

    }

    /**
     * Always true here; kept as a hook that initViews checks before setting up the immersion bar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * Binds the parsed gallery to the views and pager; it must run after imgUrls, title, source
     * and time are set, which is why initViews calls it only inside the successful parse. The
     * first caption comes from entry 0, matching the page the pager opens on.
     */
    private void initData() {
        //设置数据
        mPhotosTitle.setText(title);
        mPhotosSource.setText(source);
        mPhotosContent.setText(imgUrls.get(0).getFileExplain().toString());
        // CreateDate arrives with a 'T' between date and time; replacing it lets the "yyyy-MM-dd
        // HH:mm" pattern match. parse(String) stops after the minutes and ignores any trailing
        // seconds, so reformatting shows the value to the minute.
        String timeDate = time.replace("T", " ");
        //将字符串转换为date类型
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateNew = format.parse(timeDate);
            //把date类型转换为String
            String newTime = format.format(dateNew);
            mPhotosTime.setText(newTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The adapter is given the same list object, so the pager and the index listener see one
        // list.
        adapter = new IBrowserAdapter(NewsImageActivity.this, imgUrls);
        mPhotosViewPager.setAdapter(adapter);             //设置图片适配器
        // Captured as final for the listener below; the list is not changed after this point, so
        // the total stays correct.
        final int size = imgUrls.size();
        Log.i("index", size + "===");
        if (size > 0) {
            //显示第一张图片的索引
            mPhotosIndex.setVisibility(View.VISIBLE);
            // The counter is 1-based while pager positions are 0-based, so the first page reads
            // "1/size", for example "1/5" for five images.
            mPhotosIndex.setText("1/" + size);
        } else {
            //不显示图片索引
            mPhotosIndex.setVisibility(View.GONE);
        }
        // On each page change it records the position for downloads, updates the counter as
        // position+1 over size (position 2 of 5 shows "3/5") and swaps in that image's caption.
        mPhotosViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                //设置监听事件改变图片对应的下标变化
                currentIndex = arg0;
                arg0 %= size;
                mPhotosIndex.setText(arg0 + 1 + "/" + size);
                mPhotosContent.setText(imgUrls.get(currentIndex).getFileExplain().toString());
                // Scrolls the caption area back to the top each time the page changes, so a long
                // caption left scrolled down on the last page does not stay offset.
                mNewsImageScrollView.scrollTo(0,1);
                Log.i("滑动变化", "滑动啦");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 点击的监听事件
     */
    @OnClick({R.id.photos_back, R.id.photos_share, R.id.photos_comment,R.id.comment_pen, R.id.photos_collection,R.id.photos_download })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photos_back:
                // Same login split as getPoint, but records "leave" so entry and exit events pair
                // up for this page.
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.login(this, getIntent().getStringExtra("id"), 3,
                            MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
                } else {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.noLogin(this, getIntent().getStringExtra("id"), 3,
                            MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
                }
                if (getIntent().getIntExtra("AdvertType", -1) == 1){
                    Intent intent = new Intent(NewsImageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.photos_share:
                isDelete(3);
                break;
            case R.id.comment_pen:
                isDelete(1);
                break;
            case R.id.photos_comment:
                getCommentCount();
                break;
            case R.id.photos_collection:
                // Disabled at once so repeated taps cannot queue several toggle requests; it is
                // re-enabled by isDisplay, by the login redirect, or by a non-zero Flag from the
                // toggle request.
                mPhotosCollection.setClickable(false);
                isDelete(2);
                break;
            case R.id.photos_download:
                downloadImage();
                break;
            default:
                break;
        }
    }

    /**
     * 查看评论
     */
    private void getCommentCount() {
        RequestParams params = new RequestParams();
        params.put("NewsID", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETCOMMENTNUMBER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String json = new String(responseBody);
                        Log.i("评论数", json);
                        if (!ToolsUtils.parseXMLWithPull(json).equals("0")) {
                            //跳转到图片评论列表
                            Intent intent = new Intent(NewsImageActivity.this, ImageCommentActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            startActivity(intent);
                        } else {
                            //跳转到评论页面
                            mCommentNumber.setVisibility(View.GONE);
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
     * 是否被删除
     */
    private void isDelete(final int flag) {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("resId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resData = new String(responseBody);
                        JSONObject jsonObj = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(resData));
                        //解析得到的json数据
                        if ((Integer) jsonObj.get("Flag") == 0) {
                            // opt returns null for a missing key, and concatenation turns it into
                            // the text "null", which deleteOnClick treats as not deleted.
                            isDet = jsonObj.opt("MsgData")+"";
                        }
                        deleteOnClick(flag);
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
     * Acts on the stored deletion answer for the action code. A deleted item shows a toast and
     * closes for every code. Otherwise code 1 needs a stored userID and open comments to show the
     * comment dialog, code 2 needs a userID to start the favourite toggle, and code 3 shares. A
     * guest is sent to login for codes 1 and 2.
     */
    private void deleteOnClick(int flag) {
        switch (flag) {
            case 1:
                //评论
                if (isDet.equals("true")){
                    Toast.makeText(NewsImageActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                    NewsImageActivity.this.finish();
                }else {
                    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
                        if (isComment == 1){
                            Toast.makeText(NewsImageActivity.this,"该新闻不允许评论",Toast.LENGTH_SHORT).show();
                        }else {
                            //如果有用户登录--显示评论
                            mFirstDialog = new FirstDialog();
                            mFirstDialog.show(getSupportFragmentManager(), "dialog");
                            // The listener records a "comment" analytics event with the page URL
                            // and text, then posts a top-level comment and closes the dialog;
                            // clearing the field lets a later tap build a fresh dialog.
                            mFirstDialog.setOnSendListener(new FirstDialog.OnSendListener() {
                                @Override
                                public void sendComment(String msg) {
                                    //用户评论埋点
                                    ArrayMap<String, String> params = new ArrayMap<>();
                                    //targetURL
                                    params.put("targetURL", MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1);
                                    //comment
                                    params.put("comment", msg);
                                    SHWAnalytics.recordEvent("comment", params, true);
                                    addComment(msg, "", "", "");
                                    mFirstDialog.dismiss();
                                    mFirstDialog = null;
                                }
                            });
                        }
                    } else {
                        //如果没有用户登录--跳到登录页面
                        Intent intent = new Intent(NewsImageActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Slides in the login screen using the app's enter and exit animations
                        // instead of the default transition.
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                    }
                }
                break;
            case 2:
                if (isDet.equals("true")){
                    Toast.makeText(NewsImageActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                    NewsImageActivity.this.finish();
                }else {
                    if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
                        //如果有用户登录--点击收藏
                        getUserInfo();
                    } else {
                        //如果没有用户登录--跳到登录页面
                        Intent intent = new Intent(NewsImageActivity.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        // This path makes no request that would re-enable the button, so it is
                        // re-enabled here before leaving for login.
                        mPhotosCollection.setClickable(true);
                    }
                }
                break;
            case 3:
                if (isDet.equals("true")){
                    Toast.makeText(NewsImageActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                    NewsImageActivity.this.finish();
                }else {
                    //用户点击分享埋点
                    SHWAnalytics.recordEvent("forward", true);
                    // Shares the page URL with the gallery title, a fixed description and the
                    // first image as thumbnail; it depends on imgUrls having loaded.
                    openShareDialog(MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1, title, "今日石嘴山", MyApplication.IMAGEPATH + imgUrls.get(0).getFilePath());
                    Log.i("组图新闻分享", MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1 + "===" + title + "==" + MyApplication.IMAGEPATH + imgUrls.get(0).getFilePath());
                }
                break;
        }
    }

    /**
     * 发表评论
     *
     * @param msg 评论的内容
     */
    private void addComment(String msg, String CmtId, final String UserId, final String Uid) {
        //发表评论---ADDCOMMENT
        final String newsID = getIntent().getStringExtra("id");
        String userID = AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString();
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserID", userID);
        map.put("CmtContent", msg);
        map.put("RelativeID", newsID);
        map.put("AnswerCmtID", CmtId);
        map.put("AnswerCmtUserID", UserId);
        map.put("AnswerCount", "0");
        map.put("ZanCount", "0");
        map.put("CaiCount", "0");
        map.put("SiteID", TodayConfig.SITEID);
        map.put("PicPath", "");
        map.put("RootID", Uid);
        Log.i("替换", map.toString());
        Gson gson = new Gson();
        // Gson serialises the map as one flat JSON object of string values; it is sent as a single
        // form field rather than as separate parameters.
        String json = gson.toJson(map);
        Log.i("替换2", json);
        params.put("CmtModel", json);
        params.put("type", 0);
        HttpRequest.post(TodayConfig.ADDCOMMENT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resData = new String(responseBody);
                        JSONObject jsonObj = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                        Log.i("添加评论", ToolsUtils.parseXMLWithPull(resData));
                        if ((Integer) jsonObj.opt("Flag") == 0) {
                            Toast.makeText(NewsImageActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            //评论成功之后获得评论数
                            getCommentNumber();
                            Intent intent = new Intent(NewsImageActivity.this, ImageCommentActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("url", MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1);
                            startActivity(intent);
                        } else {
                            Toast.makeText(NewsImageActivity.this, (String) jsonObj.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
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
     * 获取用户信息  GetManager
     */
    private void getUserInfo() {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String resData = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(resData));
                        //解析得到的json数据
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                        if ((Integer) jsonObject.opt("Flag") == 0) {
                            userStatus = "";
                        } else {
                            userStatus = jsonObject.opt("ErrMsg") + "";
                        }
                        addCollection();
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
     * Opens the share picker. The picker's id selects the SHARE_MEDIA target: 1 WEIXIN, 2
     * WEIXIN_CIRCLE, 3 QQ, 4 QZONE, 5 SINA. Every target gets the same URL, title, text, thumbnail
     * and default_photo fallback image. An id outside 1 to 5 does nothing.
     */
    private void openShareDialog(final String url, final String title, final String content, final String path) {
        final ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int id) {
                //分享类型：1微信，2朋友圈，3qq好友,4qq空间,5新浪
                switch (id) {
                    case 1:
                        //分享到微信
                        ShareUtils.shareWeb(NewsImageActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        //分享到朋友圈
                        ShareUtils.shareWeb(NewsImageActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        //分享到qq好友
                        ShareUtils.shareWeb(NewsImageActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        //分享到qq空间
                        ShareUtils.shareWeb(NewsImageActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QZONE);
                        break;
                    case 5:
                        //分享到新浪
                        ShareUtils.shareWeb(NewsImageActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.SINA);
                        break;
                }
            }
        });
        shareDialog.show();
    }


    /**
     * 禁令app字体大小不跟随系统字体大小调节发生变化：
     */
    @Override
    public android.content.res.Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Pager adapter that builds one zoomable image page per gallery entry. The page view itself
     * serves as the page key, and pages are created and removed on demand by the pager.
     */
    class IBrowserAdapter extends PagerAdapter {

        private Activity context;
        private List<NewsPhotos> picUrls;

        public IBrowserAdapter(Activity context, List<NewsPhotos> picUrls) {
            this.context = context;
            this.picUrls = picUrls;
        }

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the view itself as the key
            // object.
            return arg0 == arg1;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // Inflates item_browse without a parent; the view is attached to the container
            // explicitly below.
            View view = View.inflate(context, R.layout.item_browse, null);
            final ImageView pvShowImage = (ImageView) view
                    .findViewById(R.id.pv_show_image);
            // Entry paths are relative; IMAGEPATH is prefixed to make the full URL, the same way
            // the download and share paths are built.
            String picUrl = MyApplication.IMAGEPATH + picUrls.get(position).getFilePath().toString();
            Glide.with(context).load(picUrl).placeholder(R.drawable.default_photo).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    mAttacher = new PhotoViewAttacher(pvShowImage);
                    mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            // 点击图片切换文字区域的显示与隐藏
                            if (isHidden) {
                                mNewsImageText.setVisibility(View.GONE);
                            } else {
                                mNewsImageText.setVisibility(View.VISIBLE);
                            }
                            isHidden = !isHidden;//置反
                        }
                    });
                    return false;
                }
            }).into(pvShowImage);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view the pager created for this position so off-screen pages do not pile
            // up in the container.
            container.removeView((View) object);

        }

    }

    /**
     * 继续收藏方法
     */
    private void addCollection() {
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(NewsImageActivity.this, userStatus, Toast.LENGTH_SHORT).show();
        } else {
            //调接口--获得结果
            final RequestParams params = new RequestParams();
            params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
            params.put("collectionId", getIntent().getStringExtra("id"));
            params.put("resType", 0);
            params.put("collectionType", isCollection);
            HttpRequest.post(TodayConfig.ADDCOLLECTION, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String resData = new String(responseBody);
                            Log.i("添加收藏", ToolsUtils.parseXMLWithPull(resData));
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(resData));
                            if ((Integer) jsonObject.opt("Flag") == 0) {
                                // The outcome is read from the exact reply text: "收藏成功" sets the
                                // state to collected and "取消收藏成功" sets it to not collected. Any
                                // other text with Flag 0 changes nothing and leaves the button
                                // disabled.
                                if (jsonObject.opt("MsgData").equals("收藏成功")) {
                                    //刷新收藏状态
                                    isCollection = 1;
                                    isDisplay();
                                    Toast.makeText(NewsImageActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                } else if (jsonObject.opt("MsgData").equals("取消收藏成功")) {
                                    //刷新收藏状态
                                    isCollection = 0;
                                    isDisplay();
                                    Toast.makeText(NewsImageActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(NewsImageActivity.this, (String) jsonObject.opt("ErrMsg"), Toast.LENGTH_SHORT).show();
                                mPhotosCollection.setClickable(true);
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

    }

    /**
     * 判断收藏状态的方法
     */
    private void isDisplay() {
        if (isCollection == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.collection_no);
            mPhotosCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mPhotosCollection.setCompoundDrawablePadding(10);
            mPhotosCollection.setClickable(true);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.collection);
            mPhotosCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mPhotosCollection.setCompoundDrawablePadding(10);
            mPhotosCollection.setClickable(true);
        }
    }

    /**
     * 图片下载方法
     */
    private void downloadImage(){
        if (currentIndex >= imgUrls.size()) {
            return;
        }
        SDFileHelper sdFileHelper = new SDFileHelper(this);
        String fileName = imgUrls.get(currentIndex).getId();//这里是图片名字
        Log.i("图片下载地址",MyApplication.IMAGEPATH + imgUrls.get(currentIndex).getFilePath());
        sdFileHelper.savePicture(fileName+".jpg", MyApplication.IMAGEPATH + imgUrls.get(currentIndex).getFilePath());
    }

    /**
     * Handles Back like the on-screen back button: it records "leave", opens MainActivity first
     * for advert entries, finishes and consumes the key. Other keys, and other Back actions, go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(NewsImageActivity.this, "userID", "").toString())) {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.login(this, getIntent().getStringExtra("id"), 3,
                            MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
                } else {
                    SHWAnalytics.recordEvent("leave", BuriedPoint.noLogin(this, getIntent().getStringExtra("id"), 3,
                            MyApplication.IMAGEPATH + getIntent().getStringExtra("htmlPath") + "&type=" + 1), true);
                }
                if (getIntent().getIntExtra("AdvertType", -1) == 1){
                    Intent intent = new Intent(NewsImageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes results on to UMShareAPI so the share flows started from openShareDialog receive
     * their callbacks from the apps they opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(NewsImageActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state registered for this activity in initImmersionBar.
        ImmersionBar.with(this).destroy();
    }

}
