/*
 * Drives the settle tab, the my-organizations screen and the education column against the stub
 * server, checking which H5 address each web view loads and which screen each tap or page-script
 * call starts. No page really runs. `url` reads the address the shadow WebView was last asked to
 * load. `js` calls a method of the object registered as "android" by reflection, as a page script
 * would, then runs the main looper so that anything the call posted happens. Server rows a test
 * changes, such as IsMain or AuditStatus, are put back by the base class after each test.
 */
package com.galvovex.shizuishan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.shizuishan.fragment.column.EducationFragment;
import com.galvovex.shizuishan.ui.education.EducationOnlineActivity;
import com.galvovex.shizuishan.ui.education.EducationSchoolActivity;
import com.galvovex.shizuishan.ui.education.EducationTrainActivity;
import com.galvovex.shizuishan.ui.person.AddOrganizationActivity;
import com.galvovex.shizuishan.ui.person.ApproveActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.MyOrganizationActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stations, my organizations, education. */
@RunWith(RobolectricTestRunner.class)
public class SettleJobsTest extends ServerTest {

    static String url(View web) {
        // The shadow records each loadUrl, so this is the address the screen asked for, not a page
        // that loaded.
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    /** What a page script does: calls a method of the "android" bridge. */
    static void js(View web, String method, String arg) throws Exception {
        // The object the screen registered with addJavascriptInterface under "android"; the lookup
        // below needs a method of that name taking one String, and any other signature throws
        // NoSuchMethodException.
        Object bridge = shadowOf((WebView) web).getJavascriptInterface("android");
        Method m = bridge.getClass().getDeclaredMethod(method, String.class);
        // setAccessible lets a bridge method in a non-public class be called from here.
        m.setAccessible(true);
        m.invoke(bridge, arg);
        // Runs what the bridge call posted to the main looper, so a startActivity it caused is
        // already recorded for nextStarted.
        idle();
    }

    /**
     * Looks in the host's fragments and then in each one's child fragments, one level deep only,
     * and returns the first instance of cls in that order. It returns null while none is added
     * yet, so callers poll it with waitUntil.
     */
    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return cls.cast(c);
        }
        return null;
    }

    @Test
    public void settleTabShowsAllAndMyStationsAndAStationOpens() throws Exception {
        // Every H5 address below is ATTENTIONPATH plus a hash route, e.g. h5 + "allFollow".
        String h5 = TodayConfig.ATTENTIONPATH + "#/";
        MainActivity main = open(MainActivity.class);
        View all = bottomTab(main, R.id.main_settle).findViewById(R.id.all_attention_webView);
        assertEquals(h5 + "allFollow", url(all));

        main.findViewById(R.id.settle_my).performClick();
        // Without a login, the "my" tab starts the login screen with attentionState 1 and does not
        // create the my-follow web view.
        Intent toLogin = nextStarted();
        assertEquals(1, toLogin.getIntExtra("attentionState", -1));
        assertNull(main.findViewById(R.id.my_attention_webView));

        // Reload calls are counted before the login, so the wait below sees only the reload the
        // login causes on the all-follow page.
        int reloads = shadowOf((WebView) all).getReloadInvocations();
        AccountJobsTest.smsLogin(open(LoginActivity.class, toLogin), "13800000002");
        waitUntil(() -> shadowOf((WebView) all).getReloadInvocations() > reloads);

        // Runs main-looper tasks due within the next second before the tab is tapped again.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.settle_my).performClick();
        idle();
        assertEquals(h5 + "myFollow", url(main.findViewById(R.id.my_attention_webView)));

        // A page script passing a station-detail address makes the app start SettleDetailsActivity
        // with that address, titled 入驻号.
        js(all, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "stationDetail?id=s2\"}");
        SettleDetailsActivity details = open(SettleDetailsActivity.class, started(SettleDetailsActivity.class));
        assertEquals(h5 + "stationDetail?id=s2", url(details.findViewById(R.id.page_webView)));
        assertEquals("入驻号", ((TextView) details.findViewById(R.id.menu_title)).getText().toString());
    }

    @Test
    public void myOrganizationsListJoinedAndNotJoinedAndSetTheMainStation() {
        // u1 is the user whose rows in "members" are read and changed below.
        login("u1");
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        // the approval state comes with the profile: wait for it (the real name shows)
        waitUntil(() -> main.findViewById(R.id.person_organize_after).isShown() && text(person, R.id.person_realName).equals("张明"));
        main.findViewById(R.id.person_organize_after).performClick();
        Intent next = nextStarted();
        // The person screen passes the user's approval state as approveType; for u1 it is 2.
        assertEquals(2, next.getIntExtra("approveType", -1));

        MyOrganizationActivity org = open(MyOrganizationActivity.class, next);
        RecyclerView joined = org.findViewById(R.id.joinId_recyclerView), notJoined = org.findViewById(R.id.noJoin_recyclerView);
        // laidOut must run inside the wait: the rows become children only once the server's answer
        // has reached the adapter and the list is laid out again.
        waitUntil(() -> laidOut(joined).getChildCount() >= 2);
        assertEquals("石嘴山日报社", text(joined.getChildAt(0), R.id.organization_title));
        // The organization_main mark shows on the first joined row, the one whose row has IsMain 1
        // at the start.
        assertTrue(joined.getChildAt(0).findViewById(R.id.organization_main).isShown());
        waitUntil(() -> laidOut(notJoined).getChildCount() >= 1);
        assertEquals("平罗县文旅局", text(notJoined.getChildAt(0), R.id.organization_title));

        joined.getChildAt(1).performClick();
        assertEquals(TodayConfig.ATTENTIONPATH + "#/stationDetail?id=s2", started(SettleDetailsActivity.class).getStringExtra("url"));

        // A long click asks to make that station the main one; the positive button of the alert
        // confirms it.
        joined.getChildAt(1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // These are the server's own row maps, not copies, so reading IsMain after the toast sees
        // what the request changed: members[1] becomes 1 and members[0] goes back to 0.
        Map<String, Object> m2 = server.table("members").get(1), m1 = server.table("members").get(0);
        waitToast("设置成功");
        assertEquals(1L, ((Number) m2.get("IsMain")).longValue());
        assertEquals(0L, ((Number) m1.get("IsMain")).longValue());

        org.findViewById(R.id.menu_right).performClick();
        AddOrganizationActivity add = open(AddOrganizationActivity.class, started(AddOrganizationActivity.class));
        assertEquals(TodayConfig.ATTENTIONPATH + "#/addOrganization", url(add.findViewById(R.id.page_webView)));
    }

    @Test
    public void theAddButtonFollowsTheApprovalState() {
        login("u2");
        // approveType 1 only shows a toast and starts nothing, so nextStarted gives null.
        open(MyOrganizationActivity.class, new Intent().putExtra("approveType", 1)).findViewById(R.id.menu_right).performClick();
        assertEquals("用户认证审核中", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // approveType 3 shows a toast and also starts ApproveActivity.
        open(MyOrganizationActivity.class, new Intent().putExtra("approveType", 3)).findViewById(R.id.menu_right).performClick();
        assertEquals("用户认证已驳回,请重新认证", ShadowToast.getTextOfLatestToast());
        started(ApproveActivity.class);

        // approveType 0 starts ApproveActivity without a toast; that screen loads the #/approve
        // route.
        open(MyOrganizationActivity.class, new Intent().putExtra("approveType", 0)).findViewById(R.id.menu_right).performClick();
        ApproveActivity approve = open(ApproveActivity.class, started(ApproveActivity.class));
        assertEquals(TodayConfig.ATTENTIONPATH + "#/approve", url(approve.findViewById(R.id.page_webView)));
    }

    @Test
    public void notJoinedStationsFailToBecomeMain() {
        login("u1");
        MyOrganizationActivity org = open(MyOrganizationActivity.class, new Intent().putExtra("approveType", 2));
        RecyclerView joined = org.findViewById(R.id.joinId_recyclerView);
        waitUntil(() -> laidOut(joined).getChildCount() >= 2);
        // AuditStatus is changed on the server only after the list is shown, so the app still
        // offers the row as joined and only the request fails with 未加入该组织. members[0] keeps IsMain
        // 1.
        server.table("members").get(1).put("AuditStatus", 0);
        laidOut(joined).getChildAt(1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("未加入该组织");
        assertEquals(1L, ((Number) server.table("members").get(0).get("IsMain")).longValue());
    }

    @Test
    public void educationColumnOpensTrainingSchoolsAndOnlineCourses() throws Exception {
        String h5 = TodayConfig.ATTENTIONPATH + "#/";
        MainActivity main = open(MainActivity.class);
        // The education fragment is added later than the main screen, so it is polled for before
        // its view is used.
        waitUntil(() -> fragment(main, EducationFragment.class) != null);
        View edu = fragment(main, EducationFragment.class).getView().findViewById(R.id.education_webView);
        assertEquals(h5 + "eduHome?id=c4", url(edu));
        // No page loads in the shadow WebView, so the client's page-start callback is called by
        // hand with the address the fragment loaded.
        shadowOf((WebView) edu).getWebViewClient().onPageStarted((WebView) edu, url(edu), null);

        js(edu, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "lookTrain\"}");
        EducationTrainActivity train = open(EducationTrainActivity.class, started(EducationTrainActivity.class));
        assertEquals(h5 + "lookTrain", url(train.findViewById(R.id.education_train_webView)));

        js(edu, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "school\"}");
        EducationSchoolActivity school = open(EducationSchoolActivity.class, started(EducationSchoolActivity.class));
        View schoolWeb = school.findViewById(R.id.education_school_webView);
        assertEquals(h5 + "school", url(schoolWeb));
        js(schoolWeb, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "stationDetail?id=s1\"}");
        // A station link from the school page opens station details, the same as from the settle
        // tab.
        assertEquals(h5 + "stationDetail?id=s1", started(SettleDetailsActivity.class).getStringExtra("url"));

        js(edu, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "onLineEdu\"}");
        EducationOnlineActivity online = open(EducationOnlineActivity.class, started(EducationOnlineActivity.class));
        View onlineWeb = online.findViewById(R.id.education_online_webView);
        assertEquals(h5 + "onLineEdu", url(onlineWeb));
        // A call whose "data" carries an activity ID starts PostDetailsActivity with type 2 and
        // that ID.
        js(onlineWeb, "jsCallAndroidArgs", "{\"url\":\"" + h5 + "activityDetail?id=a4\",\"data\":{\"ID\":\"a4\",\"Title\":\"端午诗会报名\",\"BannerPath\":\"/Upload/Activity/a4.jpg\"}}");
        Intent course = nextStarted();
        assertEquals(PostDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("type", -1));
        assertEquals("a4", course.getStringExtra("id"));
    }
}
