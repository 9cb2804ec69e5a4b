/*
 * Checks what each screen hands to the share library through the app's share sheet, and which
 * analytics events opening and leaving an article records. ShareAction.lastShare and
 * SHWAnalytics.EVENTS are static and cleared before each test, so a test sees only its own share
 * and events. `share` taps a screen's share button, waits until the latest dialog is a showing
 * ShareDialog, taps a platform and returns the recorded share. Expected links are built from
 * MyApplication.IMAGEPATH, the same base the screens use.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.view.ShareDialog;
import com.shuwen.analytics.SHWAnalytics;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing content, read analytics and read counts. */
@RunWith(RobolectricTestRunner.class)
public class ShareAnalyticsJobsTest extends ServerTest {
    /**
     * Some expected links join this base with a leading "/" and some without, matching how each
     * screen builds its address.
     */
    private static final String BASE = MyApplication.IMAGEPATH;

    @Before
    public void reset() {
        // Both are static, so values left by an earlier test in the same JVM would be seen without
        // this reset.
        ShareAction.lastShare = null;
        SHWAnalytics.EVENTS.clear();
    }

    /** Taps the screen's share button, then the platform in the share sheet; returns the share made. */
    private static ShareAction share(Activity activity, int shareButton, int platform) {
        activity.findViewById(shareButton).performClick();
        // Both checks are needed: an older dialog can still be the latest until the sheet opens,
        // and a screen may wait for an answer before it shows the sheet.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(platform).performClick();
        // Tapping a platform closes the sheet as well as sharing.
        assertFalse(sheet.isShowing());
        // Stays null when the tap made no share, e.g. for a rejected topic.
        return ShareAction.lastShare;
    }

    private static void assertShare(ShareAction share, SHARE_MEDIA platform, String url, String title, String image) {
        assertEquals(platform, share.platform);
        assertEquals(url, share.web.url);
        assertEquals(title, share.web.title);
        assertEquals(image, share.web.thumb.url);
    }

    private static Map<String, String> event(int index, String name) {
        // EVENTS holds entries of event name and parameters in the order they were recorded; index
        // 0 is the first event since the reset.
        Map.Entry<String, Map<String, String>> e = SHWAnalytics.EVENTS.get(index);
        assertEquals(name, e.getKey());
        return e.getValue();
    }

    @Test
    public void sharingAnArticleHandsItsLinkTitleAndImageToWeChat() {
        NewsDetailsActivity activity = open(NewsDetailsActivity.class, article("n1", 0));
        ShareAction share = share(activity, R.id.news_share, R.id.share_tv_wx);
        // The shared link is the article page with type=1 added, while the comeIn event for the
        // same article records type=0.
        assertShare(share, SHARE_MEDIA.WEIXIN, BASE + "/News/NewsDetail.aspx?id=n1&type=1", "石嘴山市召开全市经济工作会议", BASE + "/Upload/News/n1a.jpg");
        // With no summary, the app's name is shared as the description.
        assertEquals("今日石嘴山", share.web.description);
        // Each share also records a "forward" event, the latest one in the list.
        assertEquals("forward", SHWAnalytics.EVENTS.get(SHWAnalytics.EVENTS.size() - 1).getKey());
    }

    @Test
    public void galleryTopicPostAndEventShareWhatTheirScreenBuilt() {
        NewsImageActivity gallery = open(NewsImageActivity.class, new Intent().putExtra("id", "n2").putExtra("htmlPath", "/News/NewsPhoto.aspx?id=n2"));
        TextView galleryTitle = gallery.findViewById(R.id.photos_title);
        // The gallery's title comes from the server's answer, so the share waits for it; the share
        // uses the first picture, n2p1.
        waitUntil(() -> galleryTitle.getText().length() > 0);
        assertShare(share(gallery, R.id.photos_share, R.id.share_tv_wxp), SHARE_MEDIA.WEIXIN_CIRCLE,
                BASE + "/News/NewsPhoto.aspx?id=n2&type=1", "图说：星海湖的春天", BASE + "/Upload/News/n2p1.jpg");

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t1"));
        TextView topicTitle = topic.findViewById(R.id.topic_title);
        waitUntil(() -> topicTitle.getText().length() > 0);
        ShareAction topicShare = share(topic, R.id.topic_share, R.id.share_tv_qq);
        assertShare(topicShare, SHARE_MEDIA.QQ, BASE + "/Circle/TopicDetail.aspx?id=t1", "小区门口新开了一家书店", BASE + "/Upload/Topic/t1a.jpg");
        // A topic shares its own text as the description.
        assertEquals("环境很好，推荐大家去看看。", topicShare.web.description);

        // a post-bar post: its H5 link is shared as it is
        String postUrl = TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "postBarDetail?id=t2";
        PostDetailsActivity post = open(PostDetailsActivity.class, new Intent().putExtra("newsType", 3).putExtra("urlPath", postUrl)
                .putExtra("title", "新华街商铺转让").putExtra("imagePath", "/Upload/Topic/t2.jpg").putExtra("id", "t2").putExtra("type", 1).putExtra("isComment", 1));
        assertShare(share(post, R.id.news_share, R.id.share_tv_qqz), SHARE_MEDIA.QZONE, postUrl, "新华街商铺转让", BASE + "/Upload/Topic/t2.jpg");

        // an event with no summary shares the app's name as its text
        SignUpActivity event = open(SignUpActivity.class, new Intent().putExtra("id", "a4").putExtra("title", "端午诗会报名"));
        TextView button = event.findViewById(R.id.signUp_btn);
        waitUntil(() -> button.getText().toString().equals("活动未开始"));
        ShareAction eventShare = share(event, R.id.menu_share, R.id.share_tv_sina);
        assertShare(eventShare, SHARE_MEDIA.SINA, BASE + "ActivityManager/ActivitySignUpApp.aspx?id=a4&type=1", "端午诗会报名", BASE + "/Upload/Activity/a4.jpg");
        assertEquals("今日石嘴山", eventShare.web.description);
    }

    @Test
    public void aRejectedTopicAndAnOuterLinkShareAsTheRulesSay() {
        // t4 is a rejected topic: tapping share only shows the 该帖已驳回 toast and makes no share.
        TopicDetailsActivity rejected = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t4"));
        TextView title = rejected.findViewById(R.id.topic_title);
        waitUntil(() -> title.getText().length() > 0);
        rejected.findViewById(R.id.topic_share).performClick();
        waitToast("该帖已驳回");
        assertNull(ShareAction.lastShare);

        // an outer-link article (newsType 3) shares its own address
        String link = BASE + "News/NewsDetail.aspx?id=n3";
        NewsDetailsActivity outer = open(NewsDetailsActivity.class, article("n3", 3));
        assertEquals(link, share(outer, R.id.news_share, R.id.share_tv_wx).web.url);
    }

    @Test
    public void openingAndLeavingAnArticleRecordsItAndTheServerCountsTheRead() {
        // The server's live row, so the later wait sees the read count the request adds.
        Map<String, Object> n1 = server.table("news").get(0);
        long reads = ((Number) n1.get("ReadCount")).longValue();
        NewsDetailsActivity activity = open(NewsDetailsActivity.class, article("n1", 0));
        Map<String, String> comeIn = event(0, "comeIn");
        assertEquals(BASE + "/News/NewsDetail.aspx?id=n1&type=0", comeIn.get("url"));
        assertEquals("n1", comeIn.get("targetID"));
        // With no login the user ID is recorded as an empty string; the last test shows "u1" once
        // a user is logged in.
        assertEquals("", comeIn.get("userid"));
        // Reading the article also raises its ReadCount on the server by exactly one.
        waitUntil(() -> ((Number) n1.get("ReadCount")).longValue() == reads + 1);

        // The back key finishes the screen and records "leave" with the same url as comeIn.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(comeIn.get("url"), event(SHWAnalytics.EVENTS.size() - 1, "leave").get("url"));
    }

    @Test
    public void aLoggedInReaderIsNamedAndAnOuterLinkKeepsItsAddress() {
        login("u1");
        String link = BASE + "News/NewsDetail.aspx?id=n3";
        NewsDetailsActivity activity = open(NewsDetailsActivity.class, article("n3", 3));
        Map<String, String> comeIn = event(0, "comeIn");
        assertEquals("u1", comeIn.get("userid"));
        assertEquals(link, comeIn.get("url"));

        // The back button in the menu also finishes the screen and records "leave".
        activity.findViewById(R.id.menu_back).performClick();
        idle(); // ButterKnife takes clicks again only once its posted reset has run
        assertTrue(activity.isFinishing());
        Map<String, String> leave = event(SHWAnalytics.EVENTS.size() - 1, "leave");
        assertEquals("u1", leave.get("userid"));
        assertEquals(link, leave.get("url"));
    }
}
