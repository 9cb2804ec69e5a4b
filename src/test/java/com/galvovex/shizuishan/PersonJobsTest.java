/*
 * Drives the personal-centre tab of `MainActivity` and the screens it opens against the test
 * server. Its tables (the user row from `newUser`, messages, opinions, versions) are read and
 * changed directly, so each test checks both the screen and the stored rows. Asynchronous results
 * are awaited with `waitUntil` or `waitToast` before asserting. The update test follows control
 * out of the activity: the dialog's positive button starts a service, which the test then runs by
 * hand with the same Intent. Two private helpers supply the application context and the list
 * inside one message page.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.person.AboutActivity;
import com.galvovex.shizuishan.ui.person.EditActivity;
import com.galvovex.shizuishan.ui.person.MessageActivity;
import com.galvovex.shizuishan.ui.person.OpinionActivity;
import com.galvovex.shizuishan.ui.person.RuleActivity;
import com.galvovex.shizuishan.ui.person.SettingActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import me.weltarix.updateapp.UpdateService;

import static com.galvovex.shizuishan.AccountJobsTest.newUser;
import static com.galvovex.shizuishan.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre: profile, check-in, messages, feedback, settings and update. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest extends ServerTest {

    @Test
    public void personCentreShowsTheProfileChecksInOnceADayAndSavesEdits() throws Exception {
        // `newUser` returns the user's server row. The test later reads `Integral` and `Title`
        // from that same map to confirm what the server stored.
        Map<String, Object> user = newUser("k7p", "13900000040");
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        waitUntil(() -> text(person, R.id.person_name).equals("测试用户") && text(person, R.id.person_sign).equals("签到"));
        // The new user starts with 5 points. One check-in adds 5, so the count must reach 10.
        assertEquals("5", text(person, R.id.person_integral));

        click(main, R.id.person_sign);
        waitUntil(() -> text(person, R.id.person_integral).equals("10"));
        assertEquals("签到成功+5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(person, R.id.person_sign));
        // A second tap on the same day must not add points, so after settling the stored integral
        // is still 10.
        click(main, R.id.person_sign);
        settle();
        assertEquals(10L, ((Number) user.get("Integral")).longValue());

        click(main, R.id.person_rule);
        RuleActivity rule = open(RuleActivity.class, nextStarted());
        // The rules page states the same 5 points per check-in that the tap above added.
        assertEquals("3、签到成功：5分", text(rule.getWindow().getDecorView(), R.id.rule_two1));

        click(main, R.id.person_edit);
        // The edit screen receives the current nickname in its `title` extra.
        Intent intent = started(EditActivity.class);
        assertEquals("测试用户", intent.getStringExtra("title"));
        EditActivity edit = open(EditActivity.class, intent);
        type(edit, R.id.edit_nickname, "新昵称");
        click(edit, R.id.edit_save);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", user.get("Title"));
        // The result from `EditActivity` is delivered to `MainActivity` by hand; the person tab
        // then reloads and shows the new name.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> text(person, R.id.person_name).equals("新昵称"));
    }

    @Test
    public void messagesAreListedMarkedReadOpenedAndClearedWithTheUnreadCountFollowing() {
        newUser("k7m", "13900000041");
        List<Map<String, Object>> messages = server.table("messages");
        // Copies the first two message rows under new IDs for user k7m. The user then has exactly
        // two unread messages: one on the comments page and one on the system page.
        for (int i = 0; i < 2; i++) {
            Map<String, Object> message = new LinkedHashMap<>(messages.get(i));
            message.put("ID", "k7m" + i);
            message.put("UserId", "k7m");
            messages.add(message);
        }
        MainActivity main = open(MainActivity.class);
        View person = bottomTab(main, R.id.main_person);
        // `message_number` is the unread badge, so it must show 2 before anything is read.
        waitUntil(() -> text(person, R.id.message_number).equals("2"));
        click(main, R.id.person_message);
        MessageActivity activity = open(MessageActivity.class, started(MessageActivity.class));
        ViewPager pager = activity.findViewById(R.id.message_viewPager);
        assertEquals("评论消息", pager.getAdapter().getPageTitle(0));
        RecyclerView comments = list(pager, 0), system = list(pager, 1);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1 && system.getAdapter().getItemCount() == 1);

        // The first tap marks the row read: the badge drops to 1 and the last copied row's
        // `IsRead` becomes 1 on the server.
        row(comments, 0).performClick();
        waitUntil(() -> text(person, R.id.message_number).equals("1"));
        assertEquals(1L, ((Number) messages.get(messages.size() - 1).get("IsRead")).longValue());
        // the list reloads: the row loses its unread dot, and a tap now opens the message's target
        waitUntil(() -> comments.getAdapter().getItemCount() == 1 && row(comments, 0).findViewById(R.id.send_item_icon).getVisibility() == View.GONE);
        row(comments, 0).performClick();
        // The message's target is news item n1, passed to the article screen as the `id` extra.
        Intent article = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n1", article.getStringExtra("id"));

        // Clearing hides the badge. The list is then refreshed by hand so its empty layout can
        // appear with no rows.
        click(activity, R.id.message_clear);
        waitUntil(() -> main.findViewById(R.id.message_number).getVisibility() == View.GONE);
        assertEquals("清除全部消息成功", ShadowToast.getTextOfLatestToast());
        ((SmartRefreshLayout) ((ViewGroup) comments.getParent())).autoRefresh();
        // The empty view belongs to the fragment of page 0, reached through the pager adapter.
        View empty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, comments.getAdapter().getItemCount());
    }

    @Test
    public void feedbackWithATypeTextPhotoAndPhoneIsStoredAndEmptyTextIsRefused() throws Exception {
        newUser("k7o", "13900000042");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_person);
        click(main, R.id.person_opinion);
        OpinionActivity opinion = open(OpinionActivity.class, nextStarted());
        click(opinion, R.id.opinion_type_layout);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the type dialog is "内容纠错", which is stored later as column `op2`.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("内容纠错", text(opinion.getWindow().getDecorView(), R.id.opinion_type));
        type(opinion, R.id.opinion_phone, "13900000042");
        // A phone number alone is refused: the empty feedback text triggers the toast and nothing
        // is submitted.
        click(opinion, R.id.opinion_submit);
        waitToast("请输入反馈内容");

        // A photo is attached before the text is typed, so the stored row must carry an image
        // path.
        CircleJobsTest.pickPhoto(this, opinion);

        type(opinion, R.id.opinion_text, "希望增加夜间模式");
        click(opinion, R.id.opinion_submit);
        waitUntil(opinion::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stored = server.table("opinions");
        Map<String, Object> row = stored.get(stored.size() - 1);
        assertEquals("希望增加夜间模式", row.get("Content"));
        assertEquals("op2", row.get("ColumnID"));
        assertEquals("13900000042", row.get("Telephone"));
        // `Imgs` must be a single path of the form /Upload/Opinion/<digits>/img<digits> ending in
        // .png or .jpg.
        assertTrue(((String) row.get("Imgs")).matches("/Upload/Opinion/\\d+/img\\d+\\.(png|jpg)"));
    }

    @Test
    public void settingsSetTheArticleFontClearTheCacheSwitchPushAndOpenAbout() throws Exception {
        // A 2048-byte file in the cache directory makes the shown size "2.00KB", since 2048 / 1024
        // = 2.00.
        File cached = new File(context().getCacheDir(), "k7.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = open(SettingActivity.class);
        View shown = setting.getWindow().getDecorView();
        assertEquals("2.00KB", text(shown, R.id.setting_clear_size));
        click(setting, R.id.setting_clear);
        // Clearing deletes the file and the label updates at once to "0B", with no wait needed.
        assertEquals("0B", text(shown, R.id.setting_clear_size));
        assertFalse(cached.exists());

        click(setting, R.id.setting_font);
        // Font item 2 is "大". The article opened next must request `size=20` in its page URL,
        // showing that the setting reaches the news screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("大", text(shown, R.id.setting_font_size));
        NewsDetailsActivity article = open(NewsDetailsActivity.class, article("n1", 0));
        assertEquals(MyApplication.IMAGEPATH + "/News/NewsDetail.aspx?id=n1&size=20&type=0",
                shadowOf((WebView) article.findViewById(R.id.news_webView)).getLastLoadedUrl());

        // The first tap stops JPush and stores `push_switch` as 1; the second tap resumes push.
        setting.findViewById(R.id.setting_push_switch).performClick();
        assertTrue(JPushInterface.isPushStopped(setting));
        assertEquals(1, AppSharePreferenceMgr.get(setting, "push_switch", -1));
        setting.findViewById(R.id.setting_push_switch).performClick();
        assertFalse(JPushInterface.isPushStopped(setting));

        click(setting, R.id.setting_about);
        AboutActivity about = open(AboutActivity.class, nextStarted());
        // The about screen loads the web app's `#/about` route.
        assertEquals(TodayConfig.ATTENTIONPATH + "#/about", shadowOf((WebView) about.findViewById(R.id.page_webView)).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithItsNotification() {
        SettingActivity setting = open(SettingActivity.class);
        // With the versions table as seeded, checking for updates shows a dialog naming version
        // 1.1.0.
        click(setting, R.id.setting_inspect);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否更新到1.1.0版本?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the dialog only records a started service. Robolectric does not run started
        // services on its own, so the test builds `UpdateService` with that Intent below.
        Intent intent = shadowOf(setting.getApplication()).getNextStartedService();
        assertEquals(MyApplication.IMAGEPATH + "/Upload/App/shizuishan.apk", intent.getStringExtra("downloadUrl"));

        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        String done = context().getString(me.weltarix.updateapp.R.string.update_app_model_success);
        // The download is complete when notification 1 carries the update library's own success
        // string as its title.
        waitUntil(() -> {
            Notification n = shadowOf(manager).getNotification(1);
            return n != null && done.equals(n.extras.getString(Notification.EXTRA_TITLE));
        });
        // The download is written to update/flag/update.apk under external storage, and its length
        // must match what the server served.
        File apk = new File(Environment.getExternalStorageDirectory(), "update/flag/update.apk");
        assertEquals(22, apk.length());
        assertEquals("application/vnd.android.package-archive", started().getType()); // started off the main thread
    }

    @Test
    public void withNoNewerVersionTheAppIsAlreadyNewest() {
        // The check shows the same toast both with the version row's code lowered to 1 and with
        // the versions table empty.
        server.table("versions").get(0).put("VersionCode", 1);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_inspect);
        waitToast("当前已是最新版本");
        server.table("versions").clear();
        click(setting, R.id.setting_inspect);
        waitToast("当前已是最新版本");
    }

    /**
     * Returns the Robolectric application, used for its cache directory, notification service and
     * string resources.
     */
    private static Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Reaches a message page's list through the adapter's fragment for that page, so it needs the
     * pager to have created that page's view first; otherwise `getView()` gives null.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.send_recyclerView);
    }
}
