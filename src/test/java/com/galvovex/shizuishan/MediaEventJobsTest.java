/*
 * Robolectric tests that drive the newspaper, video, live, event sign-up and vote screens against
 * a test server whose tables each test edits beforehand and reads back afterwards. A test opens
 * MainActivity or an activity built from an Intent, taps views, waits with waitUntil for answers
 * that arrive later, and then checks the Intent that was started, the text on screen and the rows
 * stored on the server. The helpers at the end find views by their position among a parent's
 * children, inside the date popup and the video player's controller. After every test, the video
 * player manager is released.
 */
package com.galvovex.shizuishan;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.ui.interact.RegistrationInfoActivity;
import com.galvovex.shizuishan.ui.interact.SignInfoActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VideoDetailsActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.interact.WorksDetailsActivity;
import com.galvovex.shizuishan.ui.newspaper.NewsPaperDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.galvovex.shizuishan.SettleJobsTest.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the newspaper, videos, live broadcasts, events and votes. */
@RunWith(RobolectricTestRunner.class)
public class MediaEventJobsTest extends ServerTest {

    /**
     * Runs after every test. The manager is reached through the static instance(), so a player
     * started by one test would otherwise still be held when the next test begins.
     */
    @After
    public void releasePlayer() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Today's edition fills the pager with two pages, and a tap on the second page opens article
     * ch3. Then the second row of the papers table is moved back to a picked day, so choosing that
     * day leaves only one page, and its list row opens ch4.
     */
    @Test
    public void newspaperTabShowsTodayThenAPickedDateAndOpensAnArticle() {
        MainActivity main = open(MainActivity.class);
        View tab = bottomTab(main, R.id.main_newspaper);
        ViewPager pages = tab.findViewById(R.id.newspaper_ViewPager);
        // The adapter is only set once the server's answer has been handled, so asserting straight
        // after opening would find it null.
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        // a tap inside a region of the second page opens its article
        pages.setCurrentItem(1, false);
        idle();
        // The touch point is the centre of the screen. The test expects it to land inside the
        // region that belongs to ch3.
        float x = main.getResources().getDisplayMetrics().widthPixels / 2f, y = main.getResources().getDisplayMetrics().heightPixels / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN event and an UP event at the same point, sharing the down time t, make one tap.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Intent article = nextStarted();
        assertEquals(NewsPaperDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("ch3", article.getStringExtra("id"));

        // pick yesterday (tomorrow on the 1st) in the calendar and give that day the older edition
        Calendar day = Calendar.getInstance();
        // Worked example: on the 15th, picked is 14 and DaysAgo becomes 1. On the 1st, picked is 2
        // and DaysAgo becomes -1, which is one day ahead.
        int today = day.get(Calendar.DAY_OF_MONTH), picked = today == 1 ? 2 : today - 1;
        server.table("papers").get(1).put("DaysAgo", (long) (today - picked));
        tab.findViewById(R.id.newspaper_date).performClick();
        // The grid index counts the blank cells before the 1st of the month (DAY_OF_WEEK - 1,
        // where Sunday is 1) and adds picked - 1. For example, if the 1st is a Wednesday (4) and
        // picked is 14, the cell is 3 + 13 = 16.
        day.set(Calendar.DAY_OF_MONTH, 1);
        calendar().performItemClick(null, day.get(Calendar.DAY_OF_WEEK) - 1 + picked - 1, 0);
        // Only the edited edition matches the picked day, so the pager shrinks to one page.
        waitUntil(() -> pages.getAdapter().getCount() == 1);
        tab.findViewById(R.id.newspaper_list).performClick();
        RecyclerView list = tab.findViewById(R.id.paperlist_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("昨日要闻：新能源项目开工", text(row(list, 0), R.id.paper_list_title));
        row(list, 0).performClick();
        article = nextStarted();
        NewsPaperDetailsActivity details = open(NewsPaperDetailsActivity.class, article);
        // The article page loads the server's page address for ch4, the article of the older
        // edition.
        assertEquals(MyApplication.IMAGEPATH + "/NewsPaperManager/AppHtml/NewsPaperPage.aspx?id=ch4",
                shadowOf((WebView) details.findViewById(R.id.page_webView)).getLastLoadedUrl());
    }

    // the News column shows today's edition; a date without an edition shows the empty state
    @Test
    public void newspaperColumnListsTodayAndADayWithoutEditionIsEmpty() {
        // The fifth column (index 4) of the News tab is the newspaper column, which uses the same
        // list and date views as the newspaper tab.
        MainActivity main = open(MainActivity.class);
        View news = bottomTab(main, R.id.main_news);
        ViewPager columns = news.findViewById(R.id.news_viewpager);
        // The check for more than four pages ensures that getPageTitle(4) and instantiateItem(4)
        // have a page to refer to.
        waitUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() > 4);
        assertEquals("数字报", columns.getAdapter().getPageTitle(4));
        columns.setCurrentItem(4);
        idle();
        // instantiateItem is called after position 4 has become current, so it hands back the
        // fragment the pager already holds, and getView returns its live views.
        View column = ((Fragment) columns.getAdapter().instantiateItem(columns, 4)).getView();
        RecyclerView list = column.findViewById(R.id.paperlist_recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // This switches the column to its list, which holds three rows for today.
        column.findViewById(R.id.newspaper_list).performClick();
        assertEquals("全市经济工作会议召开", text(row(list, 0), R.id.paper_list_title));
        row(list, 2).performClick();
        assertEquals("ch3", nextStarted().getStringExtra("id"));

        // a day without an edition: the 1st, or the 28th early in the month
        Calendar day = Calendar.getInstance();
        // Worked example: on the 10th, pick is the 1st, nine days back. On the 2nd, pick is the
        // 28th, which is ahead of today.
        int pick = day.get(Calendar.DAY_OF_MONTH) <= 2 ? 28 : 1;
        day.set(Calendar.DAY_OF_MONTH, 1);
        column.findViewById(R.id.newspaper_date).performClick();
        // This uses the same grid index as in the newspaper tab test: blank cells before the 1st,
        // plus pick - 1.
        calendar().performItemClick(null, day.get(Calendar.DAY_OF_WEEK) - 1 + pick - 1, 0);
        // Polls until a visible text view reads exactly 暂无数据.
        waitUntil(() -> shows(column, "暂无数据"));
    }

    @Test
    public void videoTabListsColumnsAndAVideoLinkOpensThePlayerPage() {
        // The edits give v6 the path that the details page's player is later expected to load.
        Map<String, Object> v6 = find("videos", "v6");
        v6.put("VideopathType", 1L);
        v6.put("VideoPath", MyApplication.IMAGEPATH + "Upload/Video/v6.mp4");
        MainActivity main = open(MainActivity.class);
        ViewPager pages = bottomTab(main, R.id.main_video).findViewById(R.id.video_viewpager);
        waitUntil(() -> pages.getAdapter() != null);
        // There are three video columns; index 1 is titled 新闻视频, and row 0 of both the all-videos
        // list and that column is the same video.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("新闻视频", pages.getAdapter().getPageTitle(1));
        RecyclerView all = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.video_recyclerView);
        waitUntil(() -> all.getAdapter().getItemCount() == 2);
        assertEquals("视频：石嘴山这一周", videoTitle(row(all, 0)));
        RecyclerView news = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.video_recyclerView);
        waitUntil(() -> news.getAdapter().getItemCount() == 1);
        assertEquals("视频：石嘴山这一周", videoTitle(row(news, 0)));

        // an inline video plays in its row
        NiceVideoPlayer inline = row(all, 0).findViewById(R.id.nice_video_player_item);
        // The play button of row 0 starts playback inside the row itself, without starting any
        // activity.
        center(inline).performClick();
        assertTrue(inline.isPlaying());

        // The play button of row 1 starts VideoDetailsActivity instead of playing inline.
        center(row(all, 1).findViewById(R.id.nice_video_player_item)).performClick();
        Intent intent = nextStarted();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built through a controller rather than open, so that the test can step
        // it through pause, stop, restart and destroy.
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
        VideoDetailsActivity details = controller.get();
        NiceVideoPlayer player = details.findViewById(R.id.nice_video_player);
        assertEquals(MyApplication.IMAGEPATH + "Upload/Video/v6.mp4", player.getUrl());
        assertEquals("视频：北武当山风光", text(details.getWindow().getDecorView(), R.id.video_title));
        assertTrue(player.isPlaying());

        // HOME only pauses it; leaving releases it
        details.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        // After Home followed by pause and stop, the player is only paused, and the
        // restart-start-resume sequence resumes it. A full pause-stop-destroy then leaves it idle.
        controller.pause().stop();
        assertTrue(player.isPaused());
        controller.restart().start().resume();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        assertTrue(player.isIdle());
    }

    // the live list routes by state; the running web live takes comments like the native one
    @Test
    public void liveItemsOpenPreviewLiveOrReplayAndTheWebLiveTakesComments() {
        // The live list holds four items, and each position routes by its state: 0 opens the
        // native live page, 1 the preview, 2 the web live page and 3 the replay.
        MainActivity main = open(MainActivity.class);
        View interact = bottomTab(main, R.id.main_interact);
        interact.findViewById(R.id.interact_live).performClick();
        idle();
        RecyclerView lives = interact.findViewById(R.id.live_recyclerView);
        waitUntil(() -> lives.getAdapter() != null && lives.getAdapter().getItemCount() == 4);

        row(lives, 1).performClick();
        Intent preview = nextStarted();
        assertEquals(NoLiveActivity.class.getName(), preview.getComponent().getClassName());
        NoLiveActivity noLive = open(NoLiveActivity.class, preview);
        assertEquals("直播预告：星海湖马拉松", text(noLive.getWindow().getDecorView(), R.id.live_title));
        assertEquals("明早八点开跑", text(noLive.getWindow().getDecorView(), R.id.live_herald_info));

        row(lives, 3).performClick();
        Intent replay = nextStarted();
        assertEquals(LiveReviewActivity.class.getName(), replay.getComponent().getClassName());
        LiveReviewActivity review = open(LiveReviewActivity.class, replay);
        NiceVideoPlayer player = review.findViewById(R.id.nice_video_player);
        // The replay player gets the server's video path and starts playing on open.
        assertEquals(MyApplication.IMAGEPATH + "/Upload/Video/v4.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        row(lives, 0).performClick();
        Intent live = started(LiveNowActivity.class);
        LiveNowActivity now = open(LiveNowActivity.class, live);
        assertEquals(MyApplication.IMAGEPATH + "Live/v2.m3u8", shadowOf((WebView) now.findViewById(R.id.live_WebView)).getLastLoadedUrl());

        row(lives, 2).performClick();
        Intent web = started(LiveNowWebActivity.class);
        // Logging in happens after the tap but before the web live page opens, so the comment is
        // sent as u2.
        login("u2");
        List<Map<String, Object>> comments = server.table("comments");
        // The size before sending gives the index at which the new comment row must appear.
        int before = comments.size();
        LiveNowWebActivity webLive = open(LiveNowWebActivity.class, web);
        assertEquals(MyApplication.IMAGEPATH + "/Live/v3.html", shadowOf((WebView) webLive.findViewById(R.id.live_WebView)).getLastLoadedUrl());
        assertEquals("直播：沙湖音乐节", text(webLive.getWindow().getDecorView(), R.id.live_title));
        webLive.findViewById(R.id.comment_pen).performClick();
        sendComment(webLive, "开幕式很精彩");
        waitToast("评论成功");
        // A sent comment switches the page to its chat tab, which then lists the comment.
        assertTrue(((RadioButton) webLive.findViewById(R.id.live_chat_rgb)).isChecked());
        RecyclerView chat = webLive.findViewById(R.id.live_recyclerView);
        waitUntil(() -> chat.getAdapter().getItemCount() == 1);
        // The poster's name is shown with a full-width colon appended.
        assertEquals("星海湖畔：", text(row(chat, 0), R.id.live_item_name));
        assertEquals("开幕式很精彩", text(row(chat, 0), R.id.live_item_content));
        // The stored comment's RelativeID is the live id v3.
        assertEquals("v3", comments.get(before).get("RelativeID"));
    }

    // comments need a login, an allowed account and some text
    @Test
    public void liveCommentsAreRefusedWithoutLoginForBlockedUsersAndWhenEmpty() {
        // The native live page is opened straight from the extras it reads, without going through
        // the list.
        Intent live = new Intent().putExtra("liveId", "v2").putExtra("livePath", MyApplication.IMAGEPATH + "Live/v2.m3u8");
        LiveNowActivity now = open(LiveNowActivity.class, live);
        // A guest's tap on the pen starts LoginActivity. idle lets that start settle before the
        // next login.
        now.findViewById(R.id.comment_pen).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();

        // Account u3 is refused before any comment box is offered.
        login("u3");
        now.findViewById(R.id.comment_pen).performClick();
        waitToast("该会员已停用");

        login("u1");
        now.findViewById(R.id.comment_pen).performClick();
        // A comment of spaces only is refused as empty.
        sendComment(now, "  ");
        waitToast("请输入评论");
    }

    @Test
    public void signingUpForAnEventStoresTheEntryAndShowsIt() {
        // Logging in first lets the form submit as u2.
        login("u2");
        Intent event = openEvent(0);
        assertEquals(SignUpActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("a1", event.getStringExtra("id"));
        List<Map<String, Object>> signups = server.table("signups");
        SignUpActivity signUp = open(SignUpActivity.class, event);
        // settle lets the event details load, so the sign-up button has its final state before it
        // is tapped.
        settle();
        signUp.findViewById(R.id.signUp_btn).performClick();
        Intent form = nextStarted();
        assertEquals(SignInfoActivity.class.getName(), form.getComponent().getClassName());
        SignInfoActivity info = open(SignInfoActivity.class, form);
        waitUntil(() -> "亲子阅读节报名".equals(text(info.getWindow().getDecorView(), R.id.activity_title)));
        ((EditText) info.findViewById(R.id.sign_name)).setText("李华");
        ((EditText) info.findViewById(R.id.sign_tel)).setText("13912345678");
        info.findViewById(R.id.menu_publish).performClick();
        // The form finishes once the server accepts the entry, and only then is the toast checked.
        waitUntil(info::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The new entry is the last row of the signups table.
        Map<String, Object> entry = signups.get(signups.size() - 1);
        assertEquals("u2", entry.get("UserID"));
        assertEquals("13912345678", entry.get("Phone"));

        SignUpActivity again = open(SignUpActivity.class, event);
        // For an event the user has already signed up for, the button reads 报名信息 and opens the
        // stored registration instead of the form.
        waitUntil(() -> "报名信息".equals(text(again.getWindow().getDecorView(), R.id.signUp_btn)));
        again.findViewById(R.id.signUp_btn).performClick();
        RegistrationInfoActivity registration = open(RegistrationInfoActivity.class, nextStarted());
        View shown = registration.getWindow().getDecorView();
        assertEquals("亲子阅读节报名", text(shown, R.id.info_title));
        assertEquals("李华", text(shown, R.id.info_name));
        assertEquals("13912345678", text(shown, R.id.info_tel));
    }

    // the form refuses an empty name and a bad phone; closed events and guests can't sign up
    @Test
    public void signUpRefusesBadInputClosedEventsAndGuests() {
        // A guest's tap on sign-up starts LoginActivity.
        SignUpActivity guest = open(SignUpActivity.class, new Intent().putExtra("id", "a1"));
        guest.findViewById(R.id.signUp_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // For events a4 and a2, the button text reports the event's state instead.
        SignUpActivity notStarted = open(SignUpActivity.class, new Intent().putExtra("id", "a4"));
        waitUntil(() -> "活动未开始".equals(text(notStarted.getWindow().getDecorView(), R.id.signUp_btn)));
        SignUpActivity ended = open(SignUpActivity.class, new Intent().putExtra("id", "a2"));
        waitUntil(() -> "活动已结束".equals(text(ended.getWindow().getDecorView(), R.id.signUp_btn)));

        login("u2");
        SignInfoActivity info = open(SignInfoActivity.class, new Intent().putExtra("id", "a1"));
        ((EditText) info.findViewById(R.id.sign_tel)).setText("13912345678");
        // The name is checked first, so a valid phone number does not help while the name is
        // empty.
        info.findViewById(R.id.menu_publish).performClick();
        waitToast("请输入姓名");
        ((EditText) info.findViewById(R.id.sign_name)).setText("李华");
        ((EditText) info.findViewById(R.id.sign_tel)).setText("12345");
        // The number 12345 is refused, the form stays open, and no row for u2 reaches the server.
        info.findViewById(R.id.menu_publish).performClick();
        waitToast("手机号输入有误");
        assertFalse(info.isFinishing());
        assertTrue(server.table("signups").stream().noneMatch(x -> "u2".equals(x.get("UserID"))));

        // an event the server doesn't have: sharing and signing up do nothing
        SignUpActivity missing = open(SignUpActivity.class, new Intent().putExtra("id", "a9"));
        // settle lets the failed lookup finish, so the clicks act on the state where the event is
        // missing.
        settle();
        click(missing, R.id.menu_share);
        click(missing, R.id.signUp_btn);
        assertNull(nextStarted());
    }

    // the vote page opens a work, one vote is counted and a second is refused
    @Test
    public void aVoteNeedsLoginThenCountsOneVoteForAWork() throws Exception {
        // A guest tapping the vote event (position 2) is sent to login.
        assertEquals(LoginActivity.class.getName(), openEvent(2).getComponent().getClassName());

        login("u1");
        Intent vote = openEvent(2);
        assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
        VoteActivity activity = open(VoteActivity.class, vote);
        assertEquals("最美家乡摄影投票", text(activity.getWindow().getDecorView(), R.id.menu_title));
        WebView page = activity.findViewById(R.id.page_webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The vote page address carries the event id a3.
        assertEquals(MyApplication.IMAGEPATH + "ActivityManager/ActivityVoteApp.aspx?id=a3", url);
        // The shadow WebView only records the URL, so the client's page-start step is run by hand
        // before the page's script calls into the app.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        // The page's call passes a JSON object whose id, w1, picks the work to open.
        js(page, "jsCallAndroidArgs", "{\"id\":\"w1\"}");
        Intent work = nextStarted();
        assertEquals(WorksDetailsActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("a3", work.getStringExtra("ActivityId"));
        assertEquals(1, work.getIntExtra("ActivityState", -1));

        // w1 is the first works row, and the same map is read back after each vote.
        Map<String, Object> w1 = server.table("works").get(0);
        WorksDetailsActivity details = open(WorksDetailsActivity.class, work);
        details.findViewById(R.id.works_btn).performClick();
        waitToast("投票成功");
        assertEquals(1, ((Number) w1.get("VoteCount")).intValue());
        // idle lets the first vote finish before the second tap.
        idle();
        details.findViewById(R.id.works_btn).performClick();
        // The second vote is refused, and VoteCount stays at 1.
        waitToast("您已经投过票了");
        assertEquals(1, ((Number) w1.get("VoteCount")).intValue());
    }

    /** Opens the Interact tab's event list and taps the item at that position. */
    private Intent openEvent(int position) {
        // Each call opens a fresh MainActivity, waits until all four events are listed, taps one,
        // and returns whatever was started next.
        MainActivity main = open(MainActivity.class);
        View interact = bottomTab(main, R.id.main_interact);
        interact.findViewById(R.id.interact_activity).performClick();
        idle();
        RecyclerView events = interact.findViewById(R.id.activity_recyclerView);
        waitUntil(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 4);
        row(events, position).performClick();
        return nextStarted();
    }

    /**
     * Reports whether a visible text view below root reads exactly that text.
     */
    static boolean shows(View root, String text) {
        return shown(root, text) != null;
    }

    /** The text view under root that is shown with that text, or null. */
    static View shown(View root, String text) {
        // isShown also requires every ancestor to be visible. The text must match exactly, with no
        // trimming.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The search is depth-first in child order, and the first match wins. A view that is not a
        // ViewGroup skips the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The calendar of the newspaper's date popup. */
    private static GridView calendar() {
        // The popup is the application's most recent PopupWindow, and its flipper's first child is
        // the month grid.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (GridView) ((ViewGroup) pop.getContentView().findViewById(R.id.flipper)).getChildAt(0);
    }

    /** The play button of a player's controller (image, title, play, full screen). */
    private static View center(NiceVideoPlayer player) {
        // Child 0 of the player is its controller, and child 2 of that controller is the play
        // button.
        return ((ViewGroup) player.getChildAt(0)).getChildAt(2);
    }

    /**
     * This reads the title at index 1 of the row player's controller.
     */
    private static String videoTitle(View row) {
        NiceVideoPlayer player = row.findViewById(R.id.nice_video_player_item);
        return ((TextView) ((ViewGroup) player.getChildAt(0)).getChildAt(1)).getText().toString();
    }
}
