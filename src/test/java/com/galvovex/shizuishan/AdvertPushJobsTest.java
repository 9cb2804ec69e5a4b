/*
 * Checks where the app goes when the launch advert is tapped and when a push notification is
 * opened. tapAdvert rewrites the first adverts row's TargetID, opens AdvertActivity from the
 * launch intent, taps the full-screen image and returns the next started intent after checking its
 * class and an AdvertType of 1. backToMain then opens that screen, sends a Back press and expects
 * MainActivity to be started next. push sends the notification-opened broadcast with a JSON extra.
 * The tests check the intent it starts, including the login detour for votes while logged out and
 * the cases where nothing starts.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping the launch advert, opening a push notification. */
@RunWith(RobolectricTestRunner.class)
public class AdvertPushJobsTest extends ServerTest {
    /**
     * The application context, used to send the broadcasts and reach the activity manager.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Points the server's advert at a target, launches, taps the advert; returns what it opened. */
    private Intent tapAdvert(String targetId, Class<?> expected) throws Exception {
        // Changes the server row in place, so each call overrides the previous target.
        server.table("adverts").get(0).put("TargetID", targetId);
        AdvertActivity activity = open(AdvertActivity.class, launch());
        activity.findViewById(R.id.advert_all_image).performClick();
        waitUntil(activity::isFinishing);
        Intent target = nextStarted();
        assertEquals(expected.getName(), target.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, target.getIntExtra("AdvertType", -1));
        return target;
    }

    /** Opens the target screen, presses Back and checks the main screen comes up. */
    private <T extends Activity> void backToMain(Class<T> cls, Intent target) {
        T activity = open(cls, target);
        // A full Back press needs both the down and the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The screen's name is the failure message, so a failing check names the screen.
        assertTrue(cls.getSimpleName(), activity.isFinishing());
        assertEquals(cls.getSimpleName(), MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappingTheAdvertOpensItsGalleryAndBackReturnsToTheMainScreen() throws Exception {
        Intent gallery = tapAdvert("n2", NewsImageActivity.class);
        assertEquals("n2", gallery.getStringExtra("id"));
        assertEquals("/News/NewsPhoto.aspx?id=n2", gallery.getStringExtra("htmlPath"));
        backToMain(NewsImageActivity.class, gallery);
    }

    @Test
    public void eachAdvertTargetOpensItsScreen() throws Exception {
        // Each news target opens the details screen with a newsType taken from the server's data:
        // n1, n3, n4 and n5 give 0, 3, 5 and 6.
        Intent news = tapAdvert("n1", NewsDetailsActivity.class);
        assertEquals("/News/NewsDetail.aspx?id=n1", news.getStringExtra("urlPath"));
        assertEquals("石嘴山市召开全市经济工作会议", news.getStringExtra("title"));
        assertEquals(0, news.getIntExtra("newsType", -1));
        backToMain(NewsDetailsActivity.class, news);
        assertEquals(3, tapAdvert("n3", NewsDetailsActivity.class).getIntExtra("newsType", -1));
        assertEquals(5, tapAdvert("n4", NewsDetailsActivity.class).getIntExtra("newsType", -1));
        assertEquals(6, tapAdvert("n5", NewsDetailsActivity.class).getIntExtra("newsType", -1));

        Intent special = tapAdvert("sp1", SpecialDetailsActivity.class);
        assertEquals("/News/Special.aspx?id=sp1", special.getStringExtra("htmlPath"));
        backToMain(SpecialDetailsActivity.class, special);

        Intent topic = tapAdvert("t1", TopicDetailsActivity.class);
        assertEquals("t1", topic.getStringExtra("id"));
        backToMain(TopicDetailsActivity.class, topic);

        Intent event = tapAdvert("a1", SignUpActivity.class);
        assertEquals("亲子阅读节报名", event.getStringExtra("title"));
        backToMain(SignUpActivity.class, event);

        // a vote asks a logged-out user to log in first
        tapAdvert("a3", LoginActivity.class);
        // Once a user is logged in, the same vote target opens the vote screen itself.
        login("u1");
        Intent vote = tapAdvert("a3", VoteActivity.class);
        assertEquals("a3", vote.getStringExtra("id"));
        backToMain(VoteActivity.class, vote);

        Intent video = tapAdvert("v5", VideoDetailsActivity.class);
        assertEquals("/Upload/Video/v5.mp4", video.getStringExtra("path"));
        assertEquals("视频：石嘴山这一周", video.getStringExtra("play_title"));
        backToMain(VideoDetailsActivity.class, video);

        // A live that has not started opens NoLiveActivity. A running live opens a native or a web
        // player depending on the server's answer, and a finished one opens the replay screen with
        // its video path.
        Intent notStarted = tapAdvert("v1", NoLiveActivity.class);
        assertEquals("直播预告：星海湖马拉松", notStarted.getStringExtra("liveTitle"));
        backToMain(NoLiveActivity.class, notStarted);
        // a running live asks the server which player it needs
        Intent nativeLive = tapAdvert("v2", LiveNowActivity.class);
        assertEquals("v2", nativeLive.getStringExtra("liveId"));
        backToMain(LiveNowActivity.class, nativeLive);
        Intent webLive = tapAdvert("v3", LiveNowWebActivity.class);
        assertEquals("/Live/v3.html", webLive.getStringExtra("livePath"));
        backToMain(LiveNowWebActivity.class, webLive);
        Intent replay = tapAdvert("v4", LiveReviewActivity.class);
        assertEquals("/Upload/Video/v4.mp4", replay.getStringExtra("livePath"));
        backToMain(LiveReviewActivity.class, replay);
    }

    @Test
    public void anExternalAdvertOpensItsLink() throws Exception {
        Map<String, Object> advert = server.table("adverts").get(0);
        // advertType 1 makes the tap open advertLink in ExternalActivity instead of routing by
        // TargetID.
        advert.put("advertType", 1);
        advert.put("advertLink", "http://localhost/h5/#/ad");
        open(AdvertActivity.class, launch()).findViewById(R.id.advert_all_image).performClick();
        Intent link = nextStarted();
        assertEquals(ExternalActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://localhost/h5/#/ad", link.getStringExtra("advertLink"));
        backToMain(ExternalActivity.class, link);
    }

    /**
     * With a null argument the extra is an empty JSON object carrying no OpenFile.
     */
    private void push(String openFile) throws Exception {
        JSONObject extra = new JSONObject();
        if (openFile != null) {
            extra.put("OpenFile", openFile);
        }
        // setPackage limits the broadcast to this app's receivers, and the extra carries the JSON
        // as a string.
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(ctx.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra.toString()));
        // Idling lets the receiver run before the test reads the started intents.
        idle();
    }

    @Test
    public void openingAPushBringsTheAppForwardOrOpensItsArticle() throws Exception {
        push(null); // app in the foreground: nothing to do
        assertNull(nextStarted());

        // Marks this app's process as cached, so the receiver sees the app in the background and
        // brings MainActivity up in a new task.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(ctx.getPackageName(), Process.myPid(), null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));
        push(null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An article payload opens the details screen with id, urlPath and imagePath taken from
        // ID, FilePath and ImgOne.
        push("{\"ID\":\"n1\",\"AllType\":0,\"NewsType\":0,\"Title\":\"石嘴山市召开全市经济工作会议\",\"FilePath\":\"/News/NewsDetail.aspx?id=n1\",\"ImgOne\":\"/Upload/News/n1a.jpg\"}");
        Intent news = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra("id"));
        assertEquals("/News/NewsDetail.aspx?id=n1", news.getStringExtra("urlPath"));
        assertEquals("/Upload/News/n1a.jpg", news.getStringExtra("imagePath"));
    }

    @Test
    public void pushTargetsRouteLikeTheAdvert() throws Exception {
        // AllType 0 with NewsType 1 routes to the gallery, as the n2 advert does.
        push("{\"ID\":\"n2\",\"AllType\":0,\"NewsType\":1,\"FilePath\":\"/News/NewsPhoto.aspx?id=n2\"}");
        Intent gallery = nextStarted();
        assertEquals(NewsImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("/News/NewsPhoto.aspx?id=n2", gallery.getStringExtra("htmlPath"));

        // A vote payload while logged out goes to the login screen first; after login, the same
        // payload opens the vote screen.
        push("{\"ID\":\"a3\",\"AllType\":2,\"NewsType\":1,\"Title\":\"最美家乡摄影投票\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("u1");
        push("{\"ID\":\"a3\",\"AllType\":2,\"NewsType\":1,\"Title\":\"最美家乡摄影投票\"}");
        Intent vote = nextStarted();
        assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("a3", vote.getStringExtra("id"));

        // a running live is opened once the server names its player
        push("{\"ID\":\"v3\",\"AllType\":4,\"NewsStatus\":1,\"FilePath\":\"/Live/v3.html\",\"Title\":\"直播：沙湖音乐节\"}");
        // The live screen is looked up by class, and its liveId must equal the payload's ID.
        assertEquals("v3", started(LiveNowWebActivity.class).getStringExtra("liveId"));

        push("{\"ID\":"); // a broken payload opens nothing
        assertNull(nextStarted());
    }
}
