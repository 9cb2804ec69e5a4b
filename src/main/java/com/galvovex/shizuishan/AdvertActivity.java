/*
 * Shows an advert image with a skip countdown, then moves on to MainActivity when the countdown
 * ends or the skip label is tapped. onCreate reads the launching Intent's extras PicType,
 * advertTime and imageUrl to choose the layout and start an AdvertTimeUtils timer. The click
 * handler reads advertType, advertLink and the JSON string in the data extra to decide where a tap
 * on the image goes. The timer is the state every path shares: each tap that leaves the screen
 * cancels it first, so its onFinish cannot also open MainActivity on top of the chosen page. For a
 * live advert that is on air, the target page is chosen only after getLiveType's network request
 * answers.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VideoDetailsActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Missing int extras fall back to -1 or 0. A launch without PicType therefore shows the split
 * layout, and one without advertType takes the internal-link route.
 */
public class AdvertActivity extends Activity {
    /**
     * Upper image of the split layout, and also a tap target.
     */
    @BindView(R.id.advert_image)
    ImageView mAdvertImage;
    @BindView(R.id.advert_bottom)
    ImageView mAdvertBottom;
    /**
     * Countdown label that also works as the skip button.
     */
    @BindView(R.id.advert_time)
    TextView mAdvertTime;
    /**
     * Single full-screen image, shown only when PicType is 0.
     */
    @BindView(R.id.advert_all_image)
    ImageView mAdvertAllImage;
    /**
     * Created in onCreate; onDestroy and every click branch call cancel on it, so they rely on
     * onCreate having run.
     */
    private AdvertTimeUtils mAdvertTimeUtils;

    /**
     * ButterKnife.bind has to follow setContentView because it looks the four views up in the
     * inflated layout; before that the fields are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);
        //广告类型 0:整张  其它：除了底部
        if (getIntent().getIntExtra("PicType", -1) == 0) {
            // PicType 0 shows only the full-screen image. Any other value, including the -1
            // default when the extra is absent, shows the upper image plus the bottom strip.
            mAdvertImage.setVisibility(View.GONE);
            mAdvertBottom.setVisibility(View.GONE);
            mAdvertAllImage.setVisibility(View.VISIBLE);
        } else {
            mAdvertAllImage.setVisibility(View.GONE);
            mAdvertImage.setVisibility(View.VISIBLE);
            mAdvertBottom.setVisibility(View.VISIBLE);
        }
        //设置跳时时间
        mAdvertTimeUtils = new AdvertTimeUtils(mAdvertTime, (getIntent().getIntExtra("advertTime", 0) + 1) * 1000, 1000, this);
        // The timer built above runs for advertTime + 1 seconds with one tick per second, so
        // advertTime 3 gives 4000 ms. CountDownTimer reports a remaining time a little under the
        // total at each tick, and onTick floors it to whole seconds. The extra second lets the
        // label start near the configured count instead of one below it. A missing advertTime
        // gives a 1000 ms timer.
        mAdvertTimeUtils.start();


        // Both image views load the same URL, IMAGEPATH followed by the imageUrl extra, and only
        // the one made visible above is seen. If imageUrl is absent, Java string concatenation
        // appends the text null.
        Glide.with(this).load(MyApplication.IMAGEPATH + getIntent().getStringExtra("imageUrl")).into(mAdvertImage);
        Glide.with(this).load(MyApplication.IMAGEPATH + getIntent().getStringExtra("imageUrl")).into(mAdvertAllImage);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from starting MainActivity after this screen is
        // already gone, for example when the user presses back during the countdown.
        mAdvertTimeUtils.cancel();
        super.onDestroy();
    }

    /**
     * Only the three listed views react to taps. The two image ids run the same routing, and the
     * skip label goes straight to MainActivity.
     */
    @OnClick({R.id.advert_image, R.id.advert_time, R.id.advert_all_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // advertType 1 opens the link in ExternalActivity. Any other value, including a
            // missing extra (-1), is treated as an internal link described by the JSON in the data
            // extra.
            case R.id.advert_all_image:
                //advertType 1：外部链接  其它：内部链接

                if (getIntent().getIntExtra("advertType", -1) == 1) {
                    // Cancel before leaving so the countdown cannot open MainActivity as well.
                    mAdvertTimeUtils.cancel();
                    Log.i("广告", "外部链接");

                    Intent intent = new Intent(this, ExternalActivity.class);
                    // The link is passed on as it is; getStringExtra gives null when advertLink is
                    // absent.
                    intent.putExtra("advertLink", getIntent().getStringExtra("advertLink"));
                    startActivity(intent);
                    finish();

                } else {
                    Log.i("广告", "内部链接");

                    try {
                        // The branches below test optInt, which yields 0 when a key is missing or
                        // cannot be read as a number, so an object without AllType and NewsType
                        // falls into the first news branch. String extras are built as the empty
                        // string plus opt(...), so an absent key reaches the target as the text
                        // null rather than as a null extra. A combination that matches no branch
                        // leaves the timer running and the screen open until the countdown goes to
                        // MainActivity.
                        JSONObject adObj = new JSONObject(getIntent().getStringExtra("data"));
                        // 是否是新闻 0代表新闻
                        if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 0)) {
                            // Ordinary news (AllType 0, NewsType 0). Every target in this handler
                            // gets AdvertType 1. NewsType is passed on as newsType, the only extra
                            // that differs between the four NewsDetailsActivity branches (NewsType
                            // 0, 5, 3 and 6). IsCloseComment goes through as an int under
                            // isComment.
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 5)) {
                            // NewsType 5 sends exactly the same extras as the branch above, apart
                            // from the newsType value.
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 3)) {
                            // NewsType 3, with the same extras as NewsType 0.
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 6)) {
                            // NewsType 6, with the same extras again.
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 4)) {
                            // NewsType 4 goes to SpecialDetailsActivity with only the ID and
                            // FilePath, the latter under the key htmlPath.
                            mAdvertTimeUtils.cancel();
                            //特殊文章
                            Intent intent = new Intent(this, SpecialDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("htmlPath", "" + adObj.opt("FilePath"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 1)) {
                            // NewsType 1 uses the same two extras as the special-article branch
                            // but opens NewsImageActivity. Any NewsType under AllType 0 other than
                            // 0, 1, 3, 4, 5 or 6 matches no branch.
                            mAdvertTimeUtils.cancel();
                            //图集
                            Intent intent = new Intent(this, NewsImageActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("htmlPath", "" + adObj.opt("FilePath"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 1) {
                            // AllType 1 needs nothing but the ID.
                            mAdvertTimeUtils.cancel();
                            //专题文章
                            Intent intent = new Intent(this, TopicDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 2) {
                            //其它新闻 0代表活动
                            if (adObj.optInt("NewsType") == 0) {
                                // Within AllType 2, only NewsType 0 and 1 are handled; other
                                // values do nothing and the timer keeps running.
                                mAdvertTimeUtils.cancel();
                                //点击跳转活动页面
                                Intent intent = new Intent(this, SignUpActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                intent.putExtra("title", "" + adObj.opt("Title"));
                                startActivity(intent);
                                finish();
                            }
                            //其它新闻 1代表投票
                            else if (adObj.optInt("NewsType") == 1) {
                                //判断用户是否已经登录
                                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                                    mAdvertTimeUtils.cancel();
                                    //点击跳转投票页面
                                    Intent intent = new Intent(this, VoteActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    intent.putExtra("id", "" + adObj.opt("ID"));
                                    intent.putExtra("title", "" + adObj.opt("Title"));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The advert still finishes here, so going back from
                                    // LoginActivity does not return to this advert.
                                    mAdvertTimeUtils.cancel();
                                    //点击跳转登录页面
                                    Intent intent = new Intent(this, LoginActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    startActivity(intent);
                                    // overridePendingTransition has to come right after
                                    // startActivity to apply the custom animations to this
                                    // transition; only the login route uses them.
                                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                                    //关闭当前的窗口
                                    finish();
                                }
                            }
                            //视频
                        } else if (adObj.optInt("AllType") == 3) {
                            // AllType 3 opens the video page, with FilePath, Title and ImgOne sent
                            // as path, play_title and play_image.
                            mAdvertTimeUtils.cancel();
                            Intent intent = new Intent(this, VideoDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("path", "" + adObj.opt("FilePath"));
                            intent.putExtra("play_title", "" + adObj.opt("Title"));
                            intent.putExtra("play_image", "" + adObj.opt("ImgOne"));
                            startActivity(intent);
                            finish();

                        } else if (adObj.optInt("AllType") == 4) {
                            //直播
                            //1.判断直播广告类型(0:未开启 1:直播中 2:直播回顾)
                            if (adObj.optInt("NewsStatus") == 0) {
                                // AllType 4 is split by NewsStatus, and a status outside 0 to 2
                                // does nothing. Status 0 (not started) shows NoLiveActivity with
                                // the text from TlecastInformation as liveInfo.
                                mAdvertTimeUtils.cancel();
                                //未开启直播
                                Intent intent = new Intent(this, NoLiveActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                                intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                                startActivity(intent);
                                finish();
                                //直播中
                            } else if (adObj.optInt("NewsStatus") == 1) {
                                // Status 1 (on air) cannot be routed from the advert data alone;
                                // getLiveType asks the server which page to use. The timer is
                                // cancelled before the request. If the reply leads to no page,
                                // nothing navigates and the screen stays until the skip label is
                                // tapped.
                                mAdvertTimeUtils.cancel();
                                getLiveType("" + adObj.opt("ID"), adObj);
                                //直播回顾
                            } else if (adObj.optInt("NewsStatus") == 2) {
                                // Status 2 (replay) opens LiveReviewActivity with five extras, the
                                // same ones the AllType 5 branch sends.
                                mAdvertTimeUtils.cancel();
                                Intent intent = new Intent(this, LiveReviewActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                                intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                                intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                                intent.putExtra("livePath", "" + adObj.opt("FilePath"));
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                startActivity(intent);
                                finish();
                            }
                        } else if (adObj.optInt("AllType") == 5) {
                            // AllType 5 reuses the replay page without checking NewsStatus.
                            mAdvertTimeUtils.cancel();
                            Intent intent = new Intent(this, LiveReviewActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                            intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                            intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                            intent.putExtra("livePath", "" + adObj.opt("FilePath"));
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // A data extra that is not valid JSON ends up here. The error is only
                        // printed, the timer keeps running, and the countdown later leads to
                        // MainActivity.
                        e.printStackTrace();
                    }
                }

                break;
            // Taps on the upper image of the split layout go through the same routing as
            // advert_all_image above, so a change to one branch needs the same change here.
            case R.id.advert_image:
                //advertType 1：外部链接  其它：内部链接

                if (getIntent().getIntExtra("advertType", -1) == 1) {
                    // Same external-link route as for the full-screen image.
                    mAdvertTimeUtils.cancel();
                    Log.i("广告", "外部链接");

                    Intent intent = new Intent(this, ExternalActivity.class);
                    intent.putExtra("advertLink", getIntent().getStringExtra("advertLink"));
                    startActivity(intent);
                    finish();

                } else {
                    Log.i("广告", "内部链接");

                    try {
                        // Same parsing and the same optInt defaults of 0 as in the full-screen
                        // case.
                        JSONObject adObj = new JSONObject(getIntent().getStringExtra("data"));
                        // 是否是新闻 0代表新闻
                        if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 0)) {
                            // NewsType 0, 5, 3 and 6 again send identical extras to
                            // NewsDetailsActivity, apart from newsType.
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 5)) {
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 3)) {
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 6)) {
                            mAdvertTimeUtils.cancel();
                            Intent intent11 = new Intent(this, NewsDetailsActivity.class);
                            intent11.putExtra("AdvertType", 1);
                            intent11.putExtra("newsType",adObj.optInt("NewsType"));
                            intent11.putExtra("urlPath", "" + adObj.opt("FilePath"));
                            intent11.putExtra("title", "" + adObj.opt("Title"));
                            intent11.putExtra("imagePath", "" + adObj.opt("ImgOne"));
                            intent11.putExtra("id", "" + adObj.opt("ID"));
                            intent11.putExtra("isComment",adObj.optInt("IsCloseComment"));
                            startActivity(intent11);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 4)) {
                            mAdvertTimeUtils.cancel();
                            //特殊文章
                            Intent intent = new Intent(this, SpecialDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("htmlPath", "" + adObj.opt("FilePath"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 0 && (adObj.optInt("NewsType") == 1)) {
                            mAdvertTimeUtils.cancel();
                            //图集
                            Intent intent = new Intent(this, NewsImageActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("htmlPath", "" + adObj.opt("FilePath"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 1) {
                            mAdvertTimeUtils.cancel();
                            //专题文章
                            Intent intent = new Intent(this, TopicDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            startActivity(intent);
                            finish();
                        } else if (adObj.optInt("AllType") == 2) {
                            //其它新闻 0代表活动
                            if (adObj.optInt("NewsType") == 0) {
                                mAdvertTimeUtils.cancel();
                                //点击跳转活动页面
                                Intent intent = new Intent(this, SignUpActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                intent.putExtra("title", "" + adObj.opt("Title"));
                                startActivity(intent);
                                finish();
                            }
                            //其它新闻 1代表投票
                            else if (adObj.optInt("NewsType") == 1) {
                                //判断用户是否已经登录
                                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                                    mAdvertTimeUtils.cancel();
                                    //点击跳转投票页面
                                    Intent intent = new Intent(this, VoteActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    intent.putExtra("id", "" + adObj.opt("ID"));
                                    intent.putExtra("title", "" + adObj.opt("Title"));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    mAdvertTimeUtils.cancel();
                                    //点击跳转登录页面
                                    Intent intent = new Intent(this, LoginActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                                    //关闭当前的窗口
                                    finish();
                                }
                            }
                            //视频
                        } else if (adObj.optInt("AllType") == 3) {
                            mAdvertTimeUtils.cancel();
                            Intent intent = new Intent(this, VideoDetailsActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            intent.putExtra("path", "" + adObj.opt("FilePath"));
                            intent.putExtra("play_title", "" + adObj.opt("Title"));
                            intent.putExtra("play_image", "" + adObj.opt("ImgOne"));
                            startActivity(intent);
                            finish();

                        } else if (adObj.optInt("AllType") == 4) {
                            //直播
                            //1.判断直播广告类型(0:未开启 1:直播中 2:直播回顾)
                            if (adObj.optInt("NewsStatus") == 0) {
                                mAdvertTimeUtils.cancel();
                                //未开启直播
                                Intent intent = new Intent(this, NoLiveActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                                intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                                startActivity(intent);
                                finish();
                                //直播中
                            } else if (adObj.optInt("NewsStatus") == 1) {
                                mAdvertTimeUtils.cancel();
                                // As in the full-screen case, routing for an on-air broadcast
                                // waits for getLiveType's reply.
                                getLiveType("" + adObj.opt("ID"), adObj);
                                //直播回顾
                            } else if (adObj.optInt("NewsStatus") == 2) {
                                mAdvertTimeUtils.cancel();
                                Intent intent = new Intent(this, LiveReviewActivity.class);
                                intent.putExtra("AdvertType", 1);
                                intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                                intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                                intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                                intent.putExtra("livePath", "" + adObj.opt("FilePath"));
                                intent.putExtra("id", "" + adObj.opt("ID"));
                                startActivity(intent);
                                finish();
                            }
                        } else if (adObj.optInt("AllType") == 5) {
                            mAdvertTimeUtils.cancel();
                            Intent intent = new Intent(this, LiveReviewActivity.class);
                            intent.putExtra("AdvertType", 1);
                            intent.putExtra("liveTitle", "" + adObj.opt("Title"));
                            intent.putExtra("liveInfo", "" + adObj.opt("TlecastInformation"));
                            intent.putExtra("liveImage", "" + adObj.opt("ImgOne"));
                            intent.putExtra("livePath", "" + adObj.opt("FilePath"));
                            intent.putExtra("id", "" + adObj.opt("ID"));
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Tapping the countdown label skips the rest of the advert and goes straight to
            // MainActivity.
            case R.id.advert_time:
                //点击跳过取消倒计时
                mAdvertTimeUtils.cancel();
                //跳转到主页
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /*
     *广告倒计时设置
     */
    public class AdvertTimeUtils extends CountDownTimer {
        /**
         * This is an inner, not static, class, so onTick and onFinish call the activity's own
         * getResources, startActivity and finish. This is the label the timer writes to; the
         * activity passes mAdvertTime.
         */
        private TextView mTextView;
        /**
         * Used as the source of the MainActivity intent in onFinish; the activity passes itself.
         */
        private Context mContext;

        /**
         * millisInFuture and countDownInterval go straight to CountDownTimer; the activity passes
         * the advert length plus one second, and 1000 ms.
         */
        public AdvertTimeUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
            mContext = context;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Colour and background are set again on every tick. getResources here is the
            // activity's override below, so each tick also resets the font scale if it has
            // changed.
            mTextView.setTextColor(getResources().getColor(R.color.news_image));
            mTextView.setBackground(getResources().getDrawable(R.drawable.advert_time));
            // Shows whole seconds left, floored: 3999 ms shows 3.
            mTextView.setText(millisUntilFinished / 1000 + " 跳过");
        }

        /**
         * Runs only if the timer was never cancelled, meaning the user tapped neither the skip
         * label nor an image that led to a page, and the activity was not destroyed.
         */
        @Override
        public void onFinish() {
            //倒计时结束跳转到主页
            startActivity(new Intent(mContext, MainActivity.class));
            // This finish() belongs to the activity and closes the advert behind MainActivity.
            finish();
        }
    }

    /**
     * 确认直播类型后进入对应的直播页面
     *
     * @param id         直播ID
     * @param advertNews 广告数据
     */
    private void getLiveType(String id, JSONObject advertNews) {
        // Posts the live ID to GETVIDEOMODEL and uses the reply only to pick the player page; the
        // advert's own fields fill the extras. onFailure is empty, so a failed request opens
        // nothing.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body is ignored, and no page opens.
                if (responseBody != null) {
                    try {
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        String json = new String(responseBody);
                        // The body goes through ToolsUtils.parseXMLWithPull, and its result must
                        // be JSON object text or the constructor throws. The log line on the next
                        // line runs the same conversion a second time.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(json));
                        Log.i("直播类型", ToolsUtils.parseXMLWithPull(json));
                        // Only Flag 0 leads further. The cast throws ClassCastException if Flag is
                        // not an Integer, for example a string, and get throws if Flag is missing.
                        // The catch below handles both, so nothing navigates.
                        if ((Integer) jsonObject.get("Flag") == 0) {
                            // A JSON null MsgData turns into the text null when concatenated, so
                            // this test skips such replies. A missing MsgData throws from get
                            // instead.
                            if (!("" + jsonObject.get("MsgData")).equals("null")) {
                                //没有返回则代表没有这条直播
                                JSONObject news = jsonObject.getJSONObject("MsgData");
                                // LiveVideoType 1 opens LiveNowWebActivity, and any other value
                                // opens LiveNowActivity. Both get the same extras, with the advert
                                // ID sent as liveId rather than id.
                                if (news.getInt("LiveVideoType") == 1) {
                                    //进入直播页面
                                    Intent intent = new Intent(AdvertActivity.this, LiveNowWebActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    intent.putExtra("livePath", "" + advertNews.opt("FilePath"));
                                    intent.putExtra("liveTitle", "" + advertNews.opt("Title"));
                                    intent.putExtra("liveInfo", "" + advertNews.opt("TlecastInformation"));
                                    intent.putExtra("liveId", "" + advertNews.opt("ID"));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    //进入直播页面
                                    Intent intent = new Intent(AdvertActivity.this, LiveNowActivity.class);
                                    intent.putExtra("AdvertType", 1);
                                    intent.putExtra("livePath", "" + advertNews.opt("FilePath"));
                                    intent.putExtra("liveTitle", "" + advertNews.opt("Title"));
                                    intent.putExtra("liveInfo", "" + advertNews.opt("TlecastInformation"));
                                    intent.putExtra("liveId", "" + advertNews.opt("ID"));
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the parsing or casts above is only printed. The advert
                        // screen stays open, and its timer is already cancelled.
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored: no message is shown and no page opens.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    /**
     * Each resource lookup through this activity resets fontScale to 1, so text sized in sp
     * ignores the system font-size setting; a system scale of 1.3 is written back as 1.
     * updateConfiguration changes the Resources object returned by super in place.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // The update runs only when the scale differs, so later calls, such as one per onTick,
        // just compare and return.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
