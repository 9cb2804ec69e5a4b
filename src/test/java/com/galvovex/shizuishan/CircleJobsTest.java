/*
 * Robolectric tests that drive the circle screens against the server tables that ServerTest
 * provides, and the post bar and my-posts screens as well. Each test logs a user in and opens
 * activities. It clicks views, waits for each asynchronous load, then checks both the UI and the
 * rows the app wrote. The tables behave as live lists: rows added before a screen opens are served
 * to it, and rows the app writes show up in a list fetched earlier, so size and last-index reads
 * find them. The helpers locate a circle tab's child fragment, wait for a list to fill and open
 * the add-post editor for a tab type; pickPhoto is package-visible so other job tests can reuse
 * it.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.shizuishan.fragment.CircleFragment;
import com.galvovex.shizuishan.ui.circle.AddPostActivity;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.news.ImageCommentActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.PostActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.post.PostReleaseActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static com.galvovex.shizuishan.SettleJobsTest.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tabs and topics, publishing a topic, the post bar, my posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends ServerTest {

    @Test
    public void circleTabsListTheirTopicsAndATopicShowsTextImagesAndTakesComments() {
        // Tab index 0 is shown as soon as the circle tab opens. Tabs 1 and 2 need their buttons
        // clicked before their fragments can be searched.
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_circle);
        // loaded waits until the list has at least one row, so row 0 exists when it is read.
        assertEquals("小区门口新开了一家书店", text(row(loaded(fragmentView(main, 0), R.id.side_recyclerView), 0), R.id.circle_name));
        main.findViewById(R.id.circle_business).performClick();
        assertEquals("新华街商铺转让", text(row(loaded(fragmentView(main, 1), R.id.business_recyclerView), 0), R.id.circle_name));
        main.findViewById(R.id.circle_life).performClick();
        // The help tab's layout reuses the business_recyclerView id. Searching under the help
        // fragment's own view keeps the lookup from matching the business tab's list.
        RecyclerView help = loaded(fragmentView(main, 2), R.id.business_recyclerView);
        assertEquals("求助：哪里可以办理居住证", text(row(help, 0), R.id.circle_words_title));
        row(help, 0).performClick();
        // The row click starts the topic screen, and the topic id travels in the "id" extra. Here
        // t3 is the first help topic.
        Intent opened = nextStarted();
        assertEquals(TopicDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t3", opened.getStringExtra("id"));

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t1"));
        TextView content = topic.findViewById(R.id.topic_content);
        // The topic body is filled in after an asynchronous load, so comparing it before it is
        // non-empty would fail.
        waitUntil(() -> content.getText().length() > 0);
        assertEquals("环境很好，推荐大家去看看。", content.getText().toString());
        assertEquals("发帖: 石嘴山网友", ((TextView) topic.findViewById(R.id.topic_person)).getText().toString());
        RecyclerView images = topic.findViewById(R.id.topic_image_recyclerView);
        assertEquals(2, images.getAdapter().getItemCount());
        // Clicking image row 1 starts the image viewer. It receives every image URL in the
        // bundle's "list_image", each prefixed with IMAGEPATH, and index 1 is the image that was
        // clicked.
        row(images, 1).performClick();
        assertEquals(MyApplication.IMAGEPATH + "/Upload/Topic/t1b.jpg",
                nextStarted().getBundleExtra("bundle").getStringArrayList("list_image").get(1));

        List<Map<String, Object>> comments = server.table("comments");
        // The table is fetched before sending and the app appends to it, so index before addresses
        // exactly the new comment.
        int before = comments.size();
        topic.findViewById(R.id.comment_pen).performClick();
        sendComment(topic, "书店在哪条街？");
        waitToast("评论成功");
        assertEquals("书店在哪条街？", comments.get(before).get("CmtContent"));
        assertEquals("t1", comments.get(before).get("RelativeID"));
        // The expected count covers every comment on t1, seeded ones included, so the check does
        // not depend on how many the seed holds.
        String count = String.valueOf(comments.stream().filter(x -> "t1".equals(x.get("RelativeID"))).count());
        waitUntil(() -> count.equals(((TextView) topic.findViewById(R.id.comment_number)).getText().toString()));
        // After the comment succeeds, the comment list screen is started with type 1, the same
        // type the topic comment button passes in CommentSearchJobsTest.
        Intent list = nextStarted();
        assertEquals(ImageCommentActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", -1));
    }

    @Test
    public void businessListLoadsMoreCollectingTogglesAndARejectedTopicRefusesComments() {
        List<Map<String, Object>> topics = server.table("topics");
        // This adds eleven approved business topics (type 1, audit 1) dated day 10 to day 20.
        // Keeping every day two digits lets the date strings sort correctly as text.
        for (int k = 0; k < 11; k++) topics.add(topic("k5p" + k, "u2", 1, 1, "2020-01-" + (10 + k) + "T08:00:00"));
        login("u2");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_circle);
        main.findViewById(R.id.circle_business).performClick();
        View business = fragmentView(main, 1);
        RecyclerView list = loaded(business, R.id.business_recyclerView);
        // The first page holds 10 rows. Load-more brings the total to 12, which means one seeded
        // business topic sits among them.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) business.findViewById(R.id.refreshLayout)).autoLoadmore();
        // autoLoadmore fires the refresh layout's load-more path just as a swipe would.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 is k5p0, the oldest date, so the list runs newest first and the second page holds
        // the oldest rows.
        assertEquals("k5p0", text(row(list, 11), R.id.circle_words_title));

        TopicDetailsActivity topic = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t2"));
        waitUntil(() -> ((TextView) topic.findViewById(R.id.topic_title)).getText().length() > 0);
        // Collecting toggles: the first click stores a collections row for u2 and t2, and the
        // second click removes it.
        topic.findViewById(R.id.topic_collection).performClick();
        waitToast("收藏成功");
        assertNotNull(collection("u2", "t2"));
        topic.findViewById(R.id.topic_collection).performClick();
        waitToast("取消收藏成功");
        assertNull(collection("u2", "t2"));

        // t4 is a rejected topic. Its comment pen only shows a toast, so no comment dialog is ever
        // created.
        TopicDetailsActivity rejected = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t4"));
        waitUntil(() -> ((TextView) rejected.findViewById(R.id.topic_title)).getText().length() > 0);
        rejected.findViewById(R.id.comment_pen).performClick();
        waitToast("该帖已驳回");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishingATopicWithAPhotoUploadsItAndTheTabsListShowsItAfterRefresh() throws Exception {
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_circle);
        main.findViewById(R.id.circle_business).performClick();
        RecyclerView business = loaded(fragmentView(main, 1), R.id.business_recyclerView);
        // This row count is taken before publishing so the automatic refresh can be detected as
        // exactly one more row.
        int before = business.getAdapter().getItemCount();
        // plus with type 1 opens the editor that the business tab starts and waits for its points
        // rule.
        AddPostActivity activity = plus(main, 1);
        pickPhoto(this, activity);
        // The table is fetched before writing so that its last element can be read as the new
        // topic once the editor finishes.
        List<Map<String, Object>> topics = server.table("topics");
        write(activity, "周末星海湖看日落", "湖边的晚霞特别美。");
        // The editor finishes only when publishing succeeds, so isFinishing is what signals that
        // the server has stored the topic.
        waitUntil(activity::isFinishing);
        assertEquals("帖子发表成功,请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> made = topics.get(topics.size() - 1);
        assertEquals("周末星海湖看日落", made.get("Title"));
        assertEquals(1L, ((Number) made.get("TopicType")).longValue());
        assertEquals(1L, ((Number) made.get("AuditStatus")).longValue());
        // ImgPaths must hold exactly one uploaded image with a trailing comma, for example
        // "/Upload/Topic/42/img7.png,".
        assertTrue(String.valueOf(made.get("ImgPaths")).matches("/Upload/Topic/\\d+/img\\d+\\.(jpg|png),"));
        // The business list refreshes without a manual pull and puts the new topic at row 0.
        waitUntil(() -> business.getAdapter().getItemCount() == before + 1);
        assertEquals("周末星海湖看日落", text(row(business, 0), R.id.circle_name));
    }

    @Test
    public void publishingIsRefusedWithoutTitlePhotoOrPointsAndAnUncertifiedAuthorWaitsForAudit() {
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_circle);
        AddPostActivity side = plus(main, 0);
        // With the title empty, publishing is refused before the photo rule is checked.
        side.findViewById(R.id.menu_publish).performClick();
        waitToast("请输入标题");
        // The side tab (type 0) requires a picture, so a title and text without a photo are still
        // refused.
        write(side, "标题", "正文");
        waitToast("聊聊身边事必须选择图片");
        // Switching the login to u3 without reopening the editor gets the disabled-member refusal
        // from this same screen.
        login("u3");
        side.findViewById(R.id.menu_publish).performClick();
        waitToast("该会员已停用");

        login("u2");
        main.findViewById(R.id.circle_business).performClick();
        AddPostActivity business = plus(main, 1);
        // u2 lacks the points that the business rule demands, so the editor stays open.
        write(business, "旺铺出租", "带院子");
        waitToast("积分不足");
        assertFalse(business.isFinishing());

        main.findViewById(R.id.circle_life).performClick();
        RecyclerView help = loaded(fragmentView(main, 2), R.id.business_recyclerView);
        List<Map<String, Object>> topics = server.table("topics");
        // The help tab is type 2. It needs no picture, so this publish succeeds without pickPhoto.
        AddPostActivity activity = plus(main, 2);
        write(activity, "哪里能修手表", "求推荐");
        waitUntil(activity::isFinishing);
        Map<String, Object> made = topics.get(topics.size() - 1);
        assertEquals("哪里能修手表", made.get("Title"));
        // u2's topic is stored with AuditStatus 0 and no ImgPaths, unlike u1's topic above, which
        // was stored with status 1.
        assertEquals(0L, ((Number) made.get("AuditStatus")).longValue());
        assertNull(made.get("ImgPaths"));
        // The help list still shows only its seeded row: the topic waiting for audit is not listed
        // there.
        waitUntil(() -> help.getAdapter().getItemCount() == 1);
        assertEquals("求助：哪里可以办理居住证", text(row(help, 0), R.id.circle_words_title));
        PostActivity mine = open(PostActivity.class);
        RecyclerView list = loaded(mine.getWindow().getDecorView(), R.id.post_recyclerView);
        // My posts lists the new topic first, with its audit state shown as waiting.
        assertEquals("哪里能修手表", text(row(list, 0), R.id.post_item_title));
        assertEquals("等待审核", text(row(list, 0), R.id.post_item_state));
    }

    @Test
    public void postBarShowsItsPageOpensAPostAndReleasesThroughTheForm() throws Exception {
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_post);
        WebView web = main.findViewById(R.id.post_webView);
        // The post tab loads the post-bar home page, built by joining three TodayConfig parts.
        assertEquals(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + TodayConfig.POSTHOME, shadowOf(web).getLastLoadedUrl());
        String url = TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "postBarDetail?id=t1";
        // js, shared from SettleJobsTest, drives the page's jsCallAndroidArgs call. A url with
        // data opens the details screen with that url as "urlPath" and data.ID as "id".
        js(web, "jsCallAndroidArgs", "{\"url\":\"" + url + "\",\"data\":{\"Title\":\"小区门口新开了一家书店\",\"ImgPath\":\"/Upload/Topic/t1a.jpg\",\"ID\":\"t1\"}}");
        Intent opened = nextStarted();
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("urlPath"));
        assertEquals("t1", opened.getStringExtra("id"));

        PostDetailsActivity post = open(PostDetailsActivity.class, opened);
        assertEquals(url, shadowOf((WebView) post.findViewById(R.id.news_webView)).getLastLoadedUrl());
        // The comment pen becomes visible only after the details have loaded.
        waitUntil(() -> post.findViewById(R.id.comment_pen).getVisibility() == View.VISIBLE);
        // liking a post: CommentSearchJobsTest

        String release = TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "addPostBar";
        // A url with no data opens the release form while a user is logged in.
        js(web, "jsCallAndroidArgs", "{\"url\":\"" + release + "\"}");
        Intent form = nextStarted();
        assertEquals(PostReleaseActivity.class.getName(), form.getComponent().getClassName());
        PostReleaseActivity activity = open(PostReleaseActivity.class, form);
        WebView page = activity.findViewById(R.id.post_release_webView);
        assertEquals(release, shadowOf(page).getLastLoadedUrl());
        // The one-slot array lets the lambda below store what the chooser hands back.
        Uri[][] chosen = new Uri[1][];
        // The file chooser starts an ACTION_PICK activity for result. The picked URI then reaches
        // the callback as a one-element array.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, (ValueCallback<Uri[]>) value -> chosen[0] = value, null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);
        // The page's "intent" message closes the release form.
        js(page, "jsCallAndroidArgs", "{\"type\":\"intent\"}");
        assertTrue(activity.isFinishing());

        // Removing userID logs the user out, so the same release call now leads to the login
        // screen.
        AppSharePreferenceMgr.remove(RuntimeEnvironment.getApplication(), "userID");
        js(web, "jsCallAndroidArgs", "{\"url\":\"" + release + "\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myPostsShowAuditStatusOpenAPostAndSwipeDeleteRemovesItOnTheServer() {
        List<Map<String, Object>> topics = server.table("topics");
        // k5mine is a help topic (type 2, audit 1) with a date later than every seed, so it sorts
        // to row 0.
        topics.add(topic("k5mine", "u1", 2, 1, "2030-01-01T08:00:00"));
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_person);
        main.findViewById(R.id.person_post).performClick();
        PostActivity mine = open(PostActivity.class, started(PostActivity.class));
        RecyclerView list = loaded(mine.getWindow().getDecorView(), R.id.post_recyclerView);
        assertEquals("k5mine", text(row(list, 0), R.id.post_item_title));
        // Rows 1 and 2 are seeded topics, showing the approved state and the rejected state.
        assertEquals("审核通过", text(row(list, 1), R.id.post_item_state));
        assertEquals("审核驳回", text(row(list, 2), R.id.post_item_state));

        // Row 2 is t4, the rejected topic. Opening it passes state 2, which shows the edit menu
        // and hides news_layout once the post has loaded.
        row(list, 2).findViewById(R.id.post_item_layout).performClick();
        Intent rejected = started(PostDetailsActivity.class);
        assertEquals("t4", rejected.getStringExtra("id"));
        assertEquals(2, rejected.getIntExtra("state", -1));
        PostDetailsActivity post = open(PostDetailsActivity.class, rejected);
        assertEquals(View.VISIBLE, post.findViewById(R.id.menu_edit).getVisibility());
        waitUntil(() -> post.findViewById(R.id.news_layout).getVisibility() == View.GONE);
        post.findViewById(R.id.menu_edit).performClick();
        // Edit opens the release form for that post, with the id appended to addPostBar.
        assertEquals(TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "addPostBar?id=t4", nextStarted().getStringExtra("url"));

        // The swipe-delete button asks for confirmation in a dialog, and its photo_selected view
        // is the confirming button.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_selected).performClick();
        waitToast("删除帖子成功");
        assertTrue(topics.stream().noneMatch(x -> "k5mine".equals(x.get("ID"))));
        // The server row is gone and the list shrinks to its two seeded rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("小区门口新开了一家书店", text(row(list, 0), R.id.post_item_title));
        // Opening the deleted topic closes the screen with a deleted-resource toast.
        TopicDetailsActivity gone = open(TopicDetailsActivity.class, new Intent().putExtra("id", "k5mine"));
        waitUntil(gone::isFinishing);
        assertEquals("该资源已删除", ShadowToast.getTextOfLatestToast());
    }

    // --- helpers (pickPhoto is shared with other job tests) ---

    /** The view of the circle's tab fragment at that index (身边事, 商业街, 帮帮帮). */
    private static View fragmentView(MainActivity main, int index) {
        idle();
        // Only the CircleFragment's children are searched; fragments of other bottom tabs are
        // passed over.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) {
                // The index picks a tab class name in this fixed order, so an index outside 0 to 2
                // throws instead of returning.
                String[] names = {"SideFragment", "BusinessFragment", "HelpFragment"};
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // The first child whose simple class name matches wins, and its view is
                    // returned as is.
                    if (child.getClass().getSimpleName().equals(names[index])) return child.getView();
                }
            }
        }
        // This is reached when no CircleFragment is attached or it has no child of the requested
        // class yet.
        throw new AssertionError("no tab " + index);
    }

    private static RecyclerView loaded(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // The wait ends only when an adapter is set and it has a row, so this helper cannot be
        // used to check a list that should be empty.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the "+" tile, chooses the album, checks one picture in the picker and hands the choice back. */
    static void pickPhoto(ServerTest test, Activity activity) throws Exception {
        // A 4×4 black PNG is written into the public Pictures folder so that the photo picker has
        // a file to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "k5.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.add_photos);
        // The last child of the nine-photo layout is the "+" tile, which opens the source dialog.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_selected).performClick();
        // The picker is started for result, so its intent is taken from the shadow and opened by
        // hand.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        BGAPhotoPickerActivity picker = test.open(BGAPhotoPickerActivity.class, pick);
        // The picker's content root is two levels above the children scanned here. Among them,
        // each CheckBox carries a file's path as its text.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int k = 0; k < boxes.getChildCount(); k++) {
            // Only the box whose text equals the written file's path is checked, which makes
            // exactly one choice.
            if (boxes.getChildAt(k) instanceof CheckBox && ((CheckBox) boxes.getChildAt(k)).getText().toString().equals(picture.getPath())) {
                ((CheckBox) boxes.getChildAt(k)).setChecked(true);
            }
        }
        // Child 0 is clicked to submit the choice. The picker's result code and intent are then
        // delivered to the caller by hand.
        boxes.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One photo now sits in the layout, and the "+" tile is not counted.
        assertEquals(1, photos.getItemCount());
    }

    /** Taps "+" on the circle tab, opens the editor it starts for that tab's type and waits for its points rule. */
    private AddPostActivity plus(MainActivity main, int type) {
        // The static rule is cleared first so that the wait below sees the rule this editor loads,
        // not one left by an earlier editor.
        ReflectionHelpers.setStaticField(AddPostActivity.class, "rule", null);
        main.findViewById(R.id.add_post).performClick();
        Intent add = nextStarted();
        // The tab index equals the TopicType extra: 0 for the side tab, 1 for business and 2 for
        // help.
        assertEquals(type, add.getIntExtra("TopicType", -1));
        AddPostActivity activity = open(AddPostActivity.class, add);
        // For type 0 no wait is made on the rule.
        if (type > 0) waitUntil(() -> ReflectionHelpers.getStaticField(AddPostActivity.class, "rule") != null);
        return activity;
    }

    private static void write(AddPostActivity activity, String title, String text) {
        ((EditText) activity.findViewById(R.id.post_title)).setText(title);
        ((EditText) activity.findViewById(R.id.post_text)).setText(text);
        // Publishing is only tapped here. Callers wait for the toast or for the finish themselves.
        activity.findViewById(R.id.menu_publish).performClick();
    }

    private static Map<String, Object> collection(String user, String id) {
        // Returns the first collections row for that user and item, or null when none exists.
        return server.table("collections").stream().filter(x -> user.equals(x.get("UserID")) && id.equals(x.get("ID"))).findFirst().orElse(null);
    }

    private static Map<String, Object> topic(String id, String user, int type, int audit, String date) {
        // A LinkedHashMap keeps the keys in insertion order. The title and content repeat the id,
        // and the topic is not a draft and has no images.
        Map<String, Object> t = new java.util.LinkedHashMap<>();
        t.put("ID", id);
        t.put("UserID", user);
        t.put("Title", id);
        t.put("TContent", id);
        t.put("TopicType", type);
        t.put("AuditStatus", audit);
        t.put("IsDraft", 0);
        t.put("CreateDate", date);
        t.put("ImgPaths", null);
        return t;
    }
}
