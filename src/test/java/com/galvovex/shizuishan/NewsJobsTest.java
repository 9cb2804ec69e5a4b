/*
 * Robolectric tests of the News area, run against a test server whose tables the tests edit and
 * read back. The channel tabs come from the server's columns or from choices saved in preferences,
 * and each tab is a pager fragment holding a list and a refresh layout. The tests also cover an
 * article page, where script calls reach the app through js and the read-aloud state is read by
 * reflection, along with photo galleries that save to external storage, and specials. The private
 * helpers at the end find the tab strip, each tab's fragment and the views inside it, so every
 * test starts from news(), which waits until the tabs exist.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SelectionActivity;
import com.galvovex.shizuishan.ui.news.ShowImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.PreUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talriren.labelselection.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galvovex.shizuishan.AccountJobsTest.smsLogin;
import static com.galvovex.shizuishan.MediaEventJobsTest.shown;
import static com.galvovex.shizuishan.MediaEventJobsTest.shows;
import static com.galvovex.shizuishan.SettleJobsTest.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest extends ServerTest {
    /**
     * The application context is used to write the channel preferences before the main screen
     * reads them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void newsHomeShowsTheServersColumnsAndTheirFeeds() {
        MainActivity main = news();
        // The tabs follow the server's column order.
        assertEquals(Arrays.asList("关注", "推荐", "要闻", "专题", "数字报", "教育", "小记者", "县区"), tabs(main));

        // 推荐: a page of the mixed feed, the next page on a pull-up, the first page again on a pull-down
        RecyclerView recommend = list(main, 1, R.id.recommend_recyclerView);
        // The first page holds ten items. A pull-up appends the next page, and a pull-down
        // replaces the list with the first page again.
        waitUntil(() -> recommend.getAdapter().getItemCount() == 10);
        refresh(main, 1).autoLoadmore();
        waitUntil(() -> recommend.getAdapter().getItemCount() > 10);
        refresh(main, 1).autoRefresh();
        waitUntil(() -> recommend.getAdapter().getItemCount() == 10);

        // 要闻: the banners head the column's news
        tab(main, 2).performClick();
        // Row 0 of 要闻 is the banner, so six rows means the banner plus the column's news.
        RecyclerView column = list(main, 2, R.id.banner_recyclerView);
        waitUntil(() -> column.getAdapter().getItemCount() == 6);
        ViewGroup banner = row(column, 0).findViewById(R.id.convenientBanner);
        assertTrue(shows(banner, "石嘴山市召开全市经济工作会议"));
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("n1", nextStarted().getStringExtra("id"));
        waitUntil(() -> "2024-05-06 09:00:00".equals(text(row(column, 1), R.id.news_time)));
        Map<String, Object> n1 = server.table("news").get(0);
        // The read count shown is ReadCount plus StartReadCount. For example, 12 + 100 is shown as
        // "112".
        assertEquals("" + (((Number) n1.get("ReadCount")).intValue() + ((Number) n1.get("StartReadCount")).intValue()), text(row(column, 1), R.id.news_read));
        assertEquals("图说：星海湖的春天", text(row(column, 2), R.id.news_title));
        // The first load-more fetches the rest, and idle lets that answer land before the second
        // try.
        refresh(main, 2).autoLoadmore();
        idle();
        assertFalse(refresh(main, 2).autoLoadmore()); // all of the column is shown
        // Row 2 is photo news and opens the gallery. Row 3 opens the article page with newsType 3
        // and comments allowed.
        row(column, 2).performClick();
        Intent gallery = nextStarted();
        assertEquals(NewsImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("n2", gallery.getStringExtra("id"));
        row(column, 3).performClick();
        Intent link = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(3, link.getIntExtra("newsType", -1));
        assertEquals(1, link.getIntExtra("isComment", -1));
    }

    // a guest is sent to login from the 关注 tab; once logged in, the followed stations' news shows
    @Test
    public void followedFeedShowsTheFollowedStationsNewsOnceLoggedIn() {
        // The follow row is added to the server before the main screen opens.
        Map<String, Object> follow = new HashMap<>();
        follow.put("UserID", "u2");
        follow.put("StationID", "s2");
        server.table("follows").add(follow);
        MainActivity main = news();
        tab(main, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        smsLogin(open(LoginActivity.class, intent), "13800000002");
        RecyclerView followed = list(main, 0, R.id.recommend_recyclerView);
        // Once logged in, the 关注 tab loads the followed stations' feed, three rows in all.
        waitUntil(() -> followed.getAdapter().getItemCount() == 3);
        assertTrue(shows(followed, "市政府门户网站：政务公开"));
        row(followed, 1).performClick();
        assertEquals("n3", nextStarted().getStringExtra("id"));
    }

    @Test
    public void editedChannelsBecomeTheNewsTabs() {
        MainActivity main = news();
        click(main, R.id.news_tab_add);
        Intent editor = nextStarted();
        assertEquals(SelectionActivity.class.getName(), editor.getComponent().getClassName());
        SelectionActivity selection = open(SelectionActivity.class, editor);
        waitUntil(() -> selection.findViewById(R.id.label_selection_selected) != null);
        RecyclerView selected = selection.findViewById(R.id.label_selection_selected);
        RecyclerView unselected = selection.findViewById(R.id.label_selection_unselected);
        // All eight server columns start out selected.
        waitUntil(() -> selected.getAdapter().getItemCount() == 8);

        // In edit mode, a tap moves a label between the two lists.
        click(selection, R.id.label_selection_edit);
        row(selected, 0).performClick(); // 关注 stays
        row(selected, 2).performClick(); // 要闻 out
        // After 要闻 leaves index 2, 数字报 moves up from index 4 to index 3. Removed labels queue as
        // [要闻, 数字报], so index 1 of the unselected list is 数字报 again.
        row(selected, 3).performClick(); // 数字报 out
        row(unselected, 1).performClick(); // 数字报 back, at the end
        click(selection, R.id.label_selection_edit); // 完成
        // Leaving the editor rebuilds the tabs, with 数字报 now last.
        click(selection, R.id.menu_back);
        assertEquals(Arrays.asList("关注", "推荐", "专题", "教育", "小记者", "县区", "数字报"), tabs(main));
    }

    @Test
    public void savedChannelsStayUntilTheServersColumnsChange() {
        List<Label> saved = Arrays.asList(new Label("c3", "数字报", "NewsPaper"), new Label("c1", "要闻", "null"));
        // The saved selected and unselected lists are stored as Gson JSON of Label objects.
        PreUtils.putInt(app, "defaultChannelJson", 6);
        PreUtils.putString(app, "selectedChannelJson", new Gson().toJson(saved));
        PreUtils.putString(app, "unselectChannelJson", new Gson().toJson(Arrays.asList(new Label("c2", "专题", "Special"))));
        // 关注 and 推荐 lead the tabs, followed by the saved order rather than the server's order.
        assertEquals(Arrays.asList("关注", "推荐", "数字报", "要闻"), tabs(news()));

        SelectionActivity selection = open(SelectionActivity.class);
        waitUntil(() -> selection.findViewById(R.id.label_selection_unselected) != null);
        RecyclerView unselected = selection.findViewById(R.id.label_selection_unselected);
        // The saved unselected list is shown as it was stored.
        assertEquals("专题", text(row(unselected, 0), R.id.label_selection_name));

        List<Map<String, Object>> columns = server.table("columns");
        // The copy keeps the edits from altering the first column row.
        Map<String, Object> extra = new HashMap<>(columns.get(0));
        extra.put("ID", "c7");
        extra.put("Name", "文旅");
        columns.add(extra);
        SelectionActivity rebuilt = open(SelectionActivity.class);
        waitUntil(() -> rebuilt.findViewById(R.id.label_selection_selected) != null);
        RecyclerView all = rebuilt.findViewById(R.id.label_selection_selected);
        // With the added column, the saved choice is dropped: all nine server columns are selected
        // and none are left unselected.
        waitUntil(() -> all.getAdapter().getItemCount() == 9);
        assertEquals(0, ((RecyclerView) rebuilt.findViewById(R.id.label_selection_unselected)).getAdapter().getItemCount());
    }

    // a failed column request offers a reload; an answer that comes after the page has gone is
    // dropped, and the page built again shows each column once
    @Test
    public void failedColumnsOfferAReloadAndARebuiltPageShowsEachColumnOnce() {
        List<Map<String, Object>> columns = server.table("columns");
        columns.add(null); // the server fails the column request
        MainActivity main = open(MainActivity.class);
        settle();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The News tab's fragment is tagged tab0.
        assertTrue(shows(news.getView(), "加载失败"));

        // The failing row is removed so that the reload succeeds.
        columns.remove(null);
        shown(news.getView(), "重新加载").performClick();
        // the page's views go down twice: first while the reload is under way, then once it has its tabs
        for (int i = 0; i < 2; i++) {
            // commitNow detaches and attaches at once, and settle between the two steps lets
            // pending answers arrive while the views are down.
            main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
            settle();
            main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
            waitUntil(() -> tabs(main).size() > 0);
        }
        // Each column appears once, so the late answer added no tabs twice.
        assertEquals(Arrays.asList("关注", "推荐", "要闻", "专题", "数字报", "教育", "小记者", "县区"), tabs(main));
    }

    @Test
    public void articleShowsItsCommentCountAndOpensARelatedArticle() throws Exception {
        // the page's address at the chosen font size: PersonJobsTest (settings)
        NewsDetailsActivity article = open(NewsDetailsActivity.class, article("n1", 0));
        // The article's comment count must equal the number of comments table rows whose
        // RelativeID is n1.
        WebView page = article.findViewById(R.id.news_webView);
        String count = "" + server.table("comments").stream().filter(c -> "n1".equals(c.get("RelativeID"))).count();
        TextView comments = article.findViewById(R.id.comment_number);
        waitUntil(() -> count.equals(comments.getText().toString()));
        // The related article's arguments are comma-separated. The first field is the id n4 and
        // the second is the newsType 5.
        js(page, "jsCallAndroidArgs", "n4,5,/News/NewsDetail.aspx?id=n4,/Upload/News/n4.jpg,全民健身,0");
        Intent related = nextStarted();
        assertEquals("n4", related.getStringExtra("id"));
        assertEquals(5, related.getIntExtra("newsType", -1));
        // liking and collecting: CommentSearchJobsTest
    }

    @Test
    public void commentingNeedsOpenCommentsAndALogin() {
        NewsDetailsActivity open = open(NewsDetailsActivity.class, article("n1", 0));
        // A guest's tap on the pen starts LoginActivity.
        click(open, R.id.comment_pen);
        started(LoginActivity.class);

        login("u1");
        click(open, R.id.comment_pen);
        // When logged in, the pen opens a dialog fragment tagged "dialog".
        waitUntil(() -> open.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        // web pages put isComment as a String
        NewsDetailsActivity closed = open(NewsDetailsActivity.class, article("n3", 3).putExtra("isComment", "1"));
        // The page address is IMAGEPATH joined with the News detail path for n3.
        assertEquals(MyApplication.IMAGEPATH + "News/NewsDetail.aspx?id=n3", shadowOf((WebView) closed.findViewById(R.id.news_webView)).getLastLoadedUrl());
        click(closed, R.id.comment_pen);
        // For n3, the pen gives a refusal toast instead of a dialog.
        waitToast("该新闻不允许评论");
    }

    @Test
    public void readAloudSpeaksTheArticleTextWithPauseAndClose() {
        NewsDetailsActivity article = open(NewsDetailsActivity.class, article("n1", 0));
        // The private field nContentText is set once the article text has loaded. Read aloud is
        // only started after that.
        waitUntil(() -> ReflectionHelpers.getField(article, "nContentText") != null);
        click(article, R.id.news_radio);
        SpeechSynthesizer tts = ReflectionHelpers.getField(article, "mTts");
        assertEquals(View.VISIBLE, article.findViewById(R.id.news_radio_layout).getVisibility());
        assertEquals("石嘴山市召开全市经济工作会议", text(article.getWindow().getDecorView(), R.id.news_radio_title));
        // The synthesizer's mText holds the article's plain text, not its title.
        assertEquals("会议总结了过去一年的经济工作，部署了今年的重点任务。", ReflectionHelpers.<String>getField(tts, "mText"));
        assertTrue(tts.isSpeaking());

        // news_radio_btn toggles between pause and resume. news_radio_close stops the speech and
        // hides the panel.
        click(article, R.id.news_radio_btn);
        assertFalse(tts.isSpeaking());
        click(article, R.id.news_radio_btn);
        assertTrue(tts.isSpeaking());
        click(article, R.id.news_radio_close);
        assertFalse(tts.isSpeaking());
        assertEquals(View.GONE, article.findViewById(R.id.news_radio_layout).getVisibility());
    }

    @Test
    public void readAloudEndsByItselfAndIsOfferedOnlyForArticlesWithText() {
        NewsDetailsActivity article = open(NewsDetailsActivity.class, article("n1", 0));
        waitUntil(() -> ReflectionHelpers.getField(article, "nContentText") != null);
        click(article, R.id.news_radio);
        // Advancing the main looper's clock by five seconds lets the speech run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, article.findViewById(R.id.news_radio_layout).getVisibility());

        NewsDetailsActivity link = open(NewsDetailsActivity.class, article("n3", 3));
        // The article page for n3, with newsType 3, hides the read-aloud button.
        waitUntil(() -> link.findViewById(R.id.news_radio).getVisibility() == View.GONE);
    }

    @Test
    public void galleryPagesThroughCaptionedPhotosAndSavesOne() {
        NewsImageActivity gallery = open(NewsImageActivity.class, new Intent().putExtra("id", "n2").putExtra("htmlPath", "/News/NewsPhoto.aspx?id=n2"));
        View shown = gallery.getWindow().getDecorView();
        TextView index = gallery.findViewById(R.id.photos_index);
        // The index reads position/total, counting from 1, and waitUntil covers the photo list's
        // load.
        waitUntil(() -> "1/2".equals(index.getText().toString()));
        assertEquals("图说：星海湖的春天", text(shown, R.id.photos_title));
        assertEquals("湖畔垂柳", text(shown, R.id.photos_content));
        ((ViewPager) gallery.findViewById(R.id.photos_viewPager)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
        assertEquals("水鸟归来", text(shown, R.id.photos_content));

        // External storage is marked mounted before the download is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(gallery, R.id.photos_download);
        // The test expects the saved photo under shizuishan/ in the public directory, as n2-1.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(""), "shizuishan/n2-1.jpg");
        waitUntil(saved::exists);
        assertTrue(saved.length() > 0);
    }

    @Test
    public void articleImageOpensTheFullScreenPagerThereAndSaves() throws Exception {
        NewsDetailsActivity article = open(NewsDetailsActivity.class, article("n1", 0));
        View page = article.findViewById(R.id.news_webView);
        String first = MyApplication.IMAGEPATH + "Upload/News/n1a.jpg", second = MyApplication.IMAGEPATH + "Upload/News/n1b.jpg";
        // The first image is sent twice, and the pager list keeps only two entries, in their first
        // order.
        for (String img : new String[]{first, second, first}) {
            js(page, "readImageUrl", img);
        }
        // Opening the second image makes the pager start on it, shown as 2/2.
        js(page, "openImage", second);
        Intent pager = nextStarted();
        assertEquals(ShowImageActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Arrays.asList(first, second), pager.getBundleExtra("bundle").getStringArrayList("list_image"));

        ShowImageActivity images = open(ShowImageActivity.class, pager);
        assertEquals("2/2", text(images.getWindow().getDecorView(), R.id.photos_index));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(images, R.id.photos_download);
        // The saved file takes the image URL's last segment with .jpg appended.
        File saved = new File(Environment.getExternalStoragePublicDirectory(""), "shizuishan/n1b.jpg.jpg");
        waitUntil(saved::exists);
    }

    // a special shows its intro and its articles by class
    @Test
    public void specialShowsItsHeaderAndArticles() {
        MainActivity main = news();
        tab(main, 3).performClick();
        // The 专题 tab lists two specials.
        RecyclerView specials = list(main, 3, R.id.recommend_recyclerView);
        waitUntil(() -> specials.getAdapter().getItemCount() == 2);
        row(specials, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(SpecialDetailsActivity.class.getName(), intent.getComponent().getClassName());

        SpecialDetailsActivity special = open(SpecialDetailsActivity.class, intent);
        RecyclerView articles = special.findViewById(R.id.special_recyclerView);
        // In the first special, row 0 is the class header 要闻, row 1 is an article, and row 2 is
        // photo news that opens the gallery.
        waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 3);
        assertEquals("守护母亲河，建设美丽石嘴山。", text(special.getWindow().getDecorView(), R.id.special_content));
        assertEquals("要闻", text(row(articles, 0), R.id.special_details_title));
        assertEquals("大武口区开展全民健身活动", text(row(articles, 1), R.id.news_title));
        row(articles, 2).performClick();
        Intent gallery = nextStarted();
        assertEquals(NewsImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("n2", gallery.getStringExtra("id"));
        row(articles, 0).performClick();
        assertEquals("n1", nextStarted().getStringExtra("id"));

        // a special without intro text still shows its list
        row(specials, 1).performClick();
        // The second special has no intro text, and its list has one row, the class header 劳动者.
        SpecialDetailsActivity plain = open(SpecialDetailsActivity.class, nextStarted());
        RecyclerView plainArticles = plain.findViewById(R.id.special_recyclerView);
        waitUntil(() -> plainArticles.getAdapter() != null && plainArticles.getAdapter().getItemCount() == 1);
        assertEquals("劳动者", text(row(plainArticles, 0), R.id.special_details_title));
    }

    /** The main screen on its News tab, once the channel tabs are built. */
    private MainActivity news() {
        // Polling for tabs covers the columns' answer arriving after the activity opens.
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> tabs(main).size() > 0);
        return main;
    }

    private static List<String> tabs(Activity main) {
        // The tab layout's first child is the strip holding one view per tab, and each is read as
        // a TextView.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_tabLayout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static View tab(Activity main, int index) {
        // This returns the tab view at that index in the strip.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.news_tabLayout)).getChildAt(0)).getChildAt(index);
    }

    private static Fragment page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.news_viewpager);
        // The fragment is taken from the adapter's getItem for that index.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static RecyclerView list(Activity main, int index, int id) {
        // The page's view may still be null before its fragment is created, so this waits for it.
        waitUntil(() -> page(main, index).getView() != null);
        return page(main, index).getView().findViewById(id);
    }

    private static SmartRefreshLayout refresh(Activity main, int index) {
        // This returns the SmartRefreshLayout of that page, which drives pull-up and pull-down in
        // the tests.
        return page(main, index).getView().findViewById(R.id.refreshLayout);
    }
}
