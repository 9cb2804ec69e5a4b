/*
 * Tests the reporter column's web page and the native screens it opens. The page is driven by
 * sending JSON to `jsCallAndroidArgs` through `js()`, where `type` and/or `url` select the action.
 * The response depends on login state: signed out leads to login, u2 has no reporter record, and
 * u1 is reporter r1. Forms, lists and drafts are checked against the server tables they fill or
 * read, such as reporters, manuscripts and brokes. Every web route is compared as `H5` plus its
 * path.
 */
package com.galvovex.shizuishan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.shizuishan.fragment.column.ReporterFragment;
import com.galvovex.shizuishan.fragment.draft.DraftBrokeFragment;
import com.galvovex.shizuishan.fragment.draft.DraftDetailsActivity;
import com.galvovex.shizuishan.fragment.draft.DraftFragment;
import com.galvovex.shizuishan.fragment.draft.DraftPostFragment;
import com.galvovex.shizuishan.ui.broke.AddBrokeActivity;
import com.galvovex.shizuishan.ui.broke.BrokeDetailsActivity;
import com.galvovex.shizuishan.ui.person.BrokeActivity;
import com.galvovex.shizuishan.ui.person.DraftActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.ReporterSubmitActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterApplyActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptDetailsActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.galvovex.shizuishan.CircleJobsTest.pickPhoto;
import static com.galvovex.shizuishan.SettleJobsTest.fragment;
import static com.galvovex.shizuishan.SettleJobsTest.js;
import static com.galvovex.shizuishan.SettleJobsTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Little reporter, manuscripts, news tips, drafts. */
@RunWith(RobolectricTestRunner.class)
public class ReporterJobsTest extends ServerTest {
    /**
     * Base of every web page URL asserted in this class; each route is appended after "#/".
     */
    private static final String H5 = TodayConfig.ATTENTIONPATH + "#/";

    /** The reporter column's page, as NewsFragment builds it from the server's columns. */
    private View reporterPage() {
        // Opens the main screen and waits for `ReporterFragment`, whose web view must have loaded
        // `reporterHome` for column c5 before the caller sends messages to it.
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> fragment(main, ReporterFragment.class) != null);
        View web = fragment(main, ReporterFragment.class).getView().findViewById(R.id.reporter_webView);
        assertEquals(H5 + "reporterHome?id=c5", url(web));
        return web;
    }

    @Test
    public void applyingAsLittleReporterStoresTheApplication() throws Exception {
        // u2 has no reporter record, so the apply message opens the application form.
        login("u2");
        View web = reporterPage();
        js(web, "jsCallAndroidArgs", "{\"type\":\"apply\",\"url\":\"" + H5 + "reporterApply\"}");
        ReporterApplyActivity apply = open(ReporterApplyActivity.class, started(ReporterApplyActivity.class));

        // The form checks in a fixed order, and each refusal shows a toast. The real name is
        // checked first on publish, and a teacher can only be chosen once a school is set. After
        // those come the ID number and then the photo.
        click(apply, R.id.menu_publish);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.apply_realName)).setText("李小明");
        ((EditText) apply.findViewById(R.id.apply_phone)).setText("13900000002");
        ((EditText) apply.findViewById(R.id.apply_number)).setText("110105194912310021");
        click(apply, R.id.apply_teacher);
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.apply_school);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("石嘴山市第一中学", ((TextView) apply.findViewById(R.id.apply_school)).getText().toString());
        // The school list is kept so the wait below can tell when a new dialog, the teacher list,
        // has replaced it.
        AlertDialog schools = ShadowAlertDialog.getLatestAlertDialog();
        click(apply, R.id.apply_teacher);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != schools);
        AlertDialog teachers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, teachers.getListView().getCount());
        // Choosing item 1 and confirming picks the second of the school's two teachers, stored
        // later as `te2`.
        teachers.getListView().performItemClick(null, 1, 1);
        teachers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("李老师", ((TextView) apply.findViewById(R.id.apply_teacher)).getText().toString());

        click(apply, R.id.menu_publish);
        // This ID number is refused. The one set next differs only in its last character, an X,
        // and passes this check.
        assertEquals("身份证号输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.apply_number)).setText("11010519491231002X");
        click(apply, R.id.menu_publish);
        assertEquals("请上传报名图片", ShadowToast.getTextOfLatestToast());

        pickPhoto(this, apply);
        click(apply, R.id.menu_publish);
        // Publishing asks for confirmation, and the row is stored only after the positive button
        // is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(apply::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> reporters = server.table("reporters");
        Map<String, Object> made = reporters.get(reporters.size() - 1);
        assertEquals("u2", made.get("UserID"));
        assertEquals("李小明", made.get("RealName"));
        assertEquals("11010519491231002X", made.get("IDNumber"));
        assertEquals("sc1", made.get("SchoolID"));
        assertEquals("te2", made.get("TeacherIds"));
        assertTrue(((String) made.get("Imgs")).startsWith("/Upload/ReporterManager/"));
        // Once the application is stored, a second apply only shows the under-review toast.
        js(web, "jsCallAndroidArgs", "{\"type\":\"apply\"}");
        waitToast("小记者审核中");
    }

    @Test
    public void theReporterColumnFollowsTheReporterState() throws Exception {
        View web = reporterPage();
        // Signed out, the apply message leads to the login screen instead.
        js(web, "jsCallAndroidArgs", "{\"type\":\"apply\"}");
        started(LoginActivity.class);

        login("u1");
        js(web, "jsCallAndroidArgs", "{\"type\":\"apply\"}");
        // u1 already has a reporter record, so applying again is refused. u2 has none, so opening
        // the manuscript form is refused too.
        waitToast("您已报名成功,不能重复报名");

        login("u2");
        js(web, "jsCallAndroidArgs", "{\"url\":\"" + H5 + "releaseManu\"}");
        waitToast("请先报名,成为小记者");
    }

    @Test
    public void aReporterSubmitsAndFollowsManuscripts() throws Exception {
        login("u1");
        View web = reporterPage();
        js(web, "jsCallAndroidArgs", "{\"url\":\"" + H5 + "releaseManu\"}");
        Intent submit = started(ReporterManuscriptActivity.class);
        // For reporter u1 the form URL gains `reporterId=r1`, which both the Intent and the loaded
        // page carry.
        assertEquals(H5 + "releaseManu?reporterId=r1", submit.getStringExtra("url"));
        ReporterManuscriptActivity manuscript = open(ReporterManuscriptActivity.class, submit);
        View form = manuscript.findViewById(R.id.page_webView);
        assertEquals(H5 + "releaseManu?reporterId=r1", url(form));
        // A message with type `intent` from the form page closes the manuscript screen.
        js(form, "jsCallAndroidArgs", "{\"type\":\"intent\"}");
        assertTrue(manuscript.isFinishing());

        js(web, "jsCallAndroidArgs", "{\"url\":\"" + H5 + "manuRank\"}");
        ReporterManuscriptRankingActivity ranking = open(ReporterManuscriptRankingActivity.class, started(ReporterManuscriptRankingActivity.class));
        assertEquals(H5 + "manuRank", url(ranking.findViewById(R.id.page_webView)));

        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_person);
        waitUntil(() -> main.findViewById(R.id.person_reporter).isShown());
        main.findViewById(R.id.person_reporter).performClick();
        ReporterSubmitActivity mine = open(ReporterSubmitActivity.class, started(ReporterSubmitActivity.class));
        RecyclerView rows = mine.findViewById(R.id.reporter_recyclerView);
        // u1 has two manuscripts. The first row is an unreviewed one and the second an accepted
        // one.
        waitUntil(() -> laidOut(rows).getChildCount() == 2);
        assertEquals("校园运动会", text(rows.getChildAt(0), R.id.reporter_title));
        assertEquals("未审核", text(rows.getChildAt(0), R.id.reporter_type));
        assertEquals("已采用", text(rows.getChildAt(1), R.id.reporter_type));
        rows.getChildAt(0).performClick();
        Intent details = nextStarted();
        // An unreviewed manuscript passes state -1, and its details screen hides the edit menu.
        assertEquals(-1, details.getIntExtra("state", -1));
        ReporterManuscriptDetailsActivity shown = open(ReporterManuscriptDetailsActivity.class, details);
        assertEquals(H5 + "manuDetail?id=ms2", url(shown.findViewById(R.id.page_webView)));
        assertFalse(shown.findViewById(R.id.menu_edit).isShown());
    }

    @Test
    public void aRejectedManuscriptOpensForEditing() {
        login("u1");
        // Row 1 of the manuscripts table is listed first; setting its `AuditStatus` to 2 marks it
        // rejected.
        server.table("manuscripts").get(1).put("AuditStatus", 2);
        ReporterSubmitActivity mine = open(ReporterSubmitActivity.class);
        RecyclerView rows = mine.findViewById(R.id.reporter_recyclerView);
        waitUntil(() -> laidOut(rows).getChildCount() == 2);
        assertEquals("已驳回", text(rows.getChildAt(0), R.id.reporter_type));
        rows.getChildAt(0).performClick();
        Intent details = nextStarted();
        // A rejected manuscript passes state 2. Its edit menu opens the draft form with the
        // manuscript's id in the `releaseManu` route.
        assertEquals(2, details.getIntExtra("state", -1));
        ReporterManuscriptDetailsActivity shown = open(ReporterManuscriptDetailsActivity.class, details);
        shown.findViewById(R.id.menu_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(DraftDetailsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(H5 + "releaseManu?id=ms2", edit.getStringExtra("url"));
    }

    @Test
    public void newsTipsAreSubmittedListedOpenedAndDeleted() {
        MainActivity main = open(MainActivity.class);
        // The tip button needs a login. After logging in, the same tap opens the tip form at
        // `releaseNews`.
        main.findViewById(R.id.news_broke).performClick();
        started(LoginActivity.class);
        login("u1");
        main.findViewById(R.id.news_broke).performClick();
        AddBrokeActivity add = open(AddBrokeActivity.class, started(AddBrokeActivity.class));
        assertEquals(H5 + "releaseNews", url(add.findViewById(R.id.page_webView)));

        bottomTab(main, R.id.main_person);
        waitUntil(() -> main.findViewById(R.id.person_burst).isShown());
        main.findViewById(R.id.person_burst).performClick();
        BrokeActivity mine = open(BrokeActivity.class, started(BrokeActivity.class));
        RecyclerView rows = mine.findViewById(R.id.broke_recyclerView);
        // u1 has two news tips, listed with the unaccepted one first.
        waitUntil(() -> laidOut(rows).getChildCount() == 2);
        assertEquals("井盖缺失", text(rows.getChildAt(0), R.id.reporter_title));
        assertEquals("2024-05-01 20:00", text(rows.getChildAt(0), R.id.reporter_date));
        assertEquals("已采用", text(rows.getChildAt(1), R.id.reporter_type));

        rows.getChildAt(0).findViewById(R.id.broke_item_layout).performClick();
        BrokeDetailsActivity details = open(BrokeDetailsActivity.class, started(BrokeDetailsActivity.class));
        assertEquals(H5 + "newsDetail?id=b2", url(details.findViewById(R.id.page_webView)));

        List<Map<String, Object>> brokes = server.table("brokes");
        // Row 1 of the brokes table is the tip shown first in the list, so its removal can be
        // checked by identity.
        Map<String, Object> b2 = brokes.get(1);
        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Delete asks for confirmation in a dialog, and `photo_selected` is the button that
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_selected).performClick();
        waitToast("删除爆料成功");
        assertFalse(brokes.contains(b2));
        // After deletion the list reloads with only the other tip.
        waitUntil(() -> laidOut(rows).getChildCount() == 1);
        assertEquals("路灯不亮了", text(rows.getChildAt(0), R.id.reporter_title));
    }

    @Test
    public void theDraftBoxListsTipPostAndManuscriptDrafts() {
        login("u1");
        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_person);
        waitUntil(() -> main.findViewById(R.id.person_draft).isShown());
        main.findViewById(R.id.person_draft).performClick();
        DraftActivity drafts = open(DraftActivity.class, started(DraftActivity.class));
        TabLayout tabs = drafts.findViewById(R.id.draft_tab);
        assertEquals("爆料", tabs.getTabAt(0).getText().toString());

        // For each draft tab, in order, this gives the expected first row's title, the `title`
        // extra passed to the form, and the route the form loads.
        String[][] expected = {{"草稿：噪音扰民", "爆料", "releaseNews?id=b3"}, {"草稿：周末去哪儿玩", "贴吧", "addPostBar?id=t5"},
                {"草稿：春游记", "投稿", "releaseManu?id=ms3"}};
        for (int k = 0; k < 3; k++) {
            tabs.getTabAt(k).select();
            // The loop waits after selecting so that tab's page fragment exists before it is
            // looked up.
            idle();
            Class<? extends Fragment> cls = k == 0 ? DraftBrokeFragment.class : k == 1 ? DraftPostFragment.class : DraftFragment.class;
            View page = fragment(drafts, cls).getView();
            // The tip tab has its own list id, while the post and manuscript tabs share
            // `draft_recyclerView`.
            RecyclerView rows = page.findViewById(k == 0 ? R.id.draft_broke_recyclerView : R.id.draft_recyclerView);
            waitUntil(() -> laidOut(rows).getChildCount() > 0);
            assertEquals(expected[k][0], text(rows.getChildAt(0), R.id.draft_title));
            rows.getChildAt(0).performClick();
            Intent edit = nextStarted();
            assertEquals(expected[k][1], edit.getStringExtra("title"));
            // Every draft, whatever its kind, opens in `DraftDetailsActivity` at its own route and
            // id.
            DraftDetailsActivity form = open(DraftDetailsActivity.class, edit);
            assertEquals(H5 + expected[k][2], url(form.findViewById(R.id.page_webView)));
        }
    }
}
