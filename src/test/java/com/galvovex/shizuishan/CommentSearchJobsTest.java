/*
 * Robolectric tests for collecting and liking, comments, replies, reports and search, each run
 * against the ServerTest server tables. Tests seed rows straight into those tables, drive screens
 * by clicks and typed text, then assert on the stored rows and on what the lists and icons show.
 * Collect and like state is read through icon, which reports the drawable resource a TextView's
 * left drawable was created from. The helpers build seed rows from key-value pairs and filter
 * tables by user or by related id.
 */
package com.galvovex.shizuishan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.news.CommentActivity;
import com.galvovex.shizuishan.ui.news.ImageCommentActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.ReportActivity;
import com.galvovex.shizuishan.ui.news.SearchActivity;
import com.galvovex.shizuishan.ui.person.CollectionActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collect and like, comments, replies, reports, search. */
@RunWith(RobolectricTestRunner.class)
public class CommentSearchJobsTest extends ServerTest {
    // --- collect and like ---

    @Test
    public void collectAndLikeAnArticleThenMyCollectionsReopensAndDeletesIt() {
        // u2 starts with no collections, so the count of 1 below comes from this collect alone.
        login("u2");
        NewsDetailsActivity news = open(NewsDetailsActivity.class, article("n1", 0));
        TextView collect = news.findViewById(R.id.news_collection), like = news.findViewById(R.id.news_like);
        collect.performClick();
        waitToast("收藏成功");
        // collection_no and like_no are the drawables shown once the item is collected or liked.
        // After unliking, like_news returns.
        assertEquals(R.drawable.collection_no, icon(collect));
        like.performClick();
        waitToast("点赞成功");
        assertEquals(R.drawable.like_no, icon(like));
        // Only the collect adds a collections row; the like does not land in this table.
        assertEquals(1, mine("collections", "u2").size());
        // reopened, the article shows both from the server; the like is taken back there
        NewsDetailsActivity again = open(NewsDetailsActivity.class, article("n1", 0));
        // A fresh screen gets both states from the server, so its icons change only after loading.
        TextView reopened = again.findViewById(R.id.news_collection), liked = again.findViewById(R.id.news_like);
        waitUntil(() -> icon(reopened) == R.drawable.collection_no && icon(liked) == R.drawable.like_no);
        liked.performClick();
        waitToast("取消点赞成功");
        assertEquals(R.drawable.like_news, icon(liked));

        MainActivity main = open(MainActivity.class);
        bottomTab(main, R.id.main_person);
        // The collection list opened from the person tab is checked through the intent it starts.
        main.findViewById(R.id.person_collection_after).performClick();
        CollectionActivity list = open(CollectionActivity.class, started(CollectionActivity.class));
        RecyclerView rows = list.findViewById(R.id.collection_recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("石嘴山市召开全市经济工作会议", ((TextView) row.findViewById(R.id.collection_item_title)).getText().toString());
        row.findViewById(R.id.collection_item_layout).performClick();
        // Collection rows open their item for result.
        Intent item = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("n1", item.getStringExtra("id"));

        // The swipe-delete removes the row from the adapter as soon as the toast shows, and also
        // deletes it on the server.
        row.findViewById(R.id.btnDelete).performClick();
        waitToast("取消收藏成功");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(mine("collections", "u2").isEmpty());
    }

    @Test
    public void galleryTopicAndPostAreCollectedWithTheirTypesAndReopenTheirScreens() {
        login("u2");
        // The gallery screen needs both its id and its htmlPath extras.
        TextView gallery = open(NewsImageActivity.class, new Intent().putExtra("id", "n2").putExtra("htmlPath", "/News/NewsPhoto.aspx?id=n2"))
                .findViewById(R.id.photos_collection);
        gallery.performClick();
        waitToast("收藏成功");
        assertEquals(R.drawable.collection_no, icon(gallery));
        // a circle topic's own collect button is covered by CircleJobsTest
        PostDetailsActivity post = open(PostDetailsActivity.class, new Intent().putExtra("id", "t2").putExtra("type", 1).putExtra("newsType", 3)
                .putExtra("urlPath", TodayConfig.ATTENTIONPATH + "#/postDetail?id=t2").putExtra("isComment", 1));
        // The post details screen here carries type 1, newsType 3 and an urlPath.
        post.findViewById(R.id.news_collection).performClick();
        waitToast("收藏成功");
        TextView like = post.findViewById(R.id.news_like);
        like.performClick();
        waitToast("点赞成功");
        assertEquals(R.drawable.like_no, icon(like));
        // Liking then unliking leaves no trace in collections.
        like.performClick();
        waitToast("取消点赞成功");
        // The ResType values in table order are 0 for the gallery and 1 for the post.
        assertEquals("0,1", mine("collections", "u2").stream().map(c -> String.valueOf(c.get("ResType"))).collect(Collectors.joining(",")));

        CollectionActivity list = open(CollectionActivity.class);
        RecyclerView rows = list.findViewById(R.id.collection_recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        List<String> opened = new ArrayList<>();
        // Both rows are clicked and each started screen is recorded. The row order is not assumed.
        for (int i = 0; i < 2; i++) {
            row(rows, i).findViewById(R.id.collection_item_layout).performClick();
            Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
            // Stripping everything up to the last dot turns ".ui.news.NewsImageActivity" into
            // "NewsImageActivity".
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getStringExtra("id"));
        }
        // A post collected with ResType 1 reopens as a circle topic, TopicDetailsActivity, with
        // the same id.
        assertTrue(opened.containsAll(Arrays.asList("NewsImageActivity:n2", "TopicDetailsActivity:t2")));
    }

    @Test
    public void collectingAsksAGuestToLogInAndRefusesADisabledMember() {
        // With no login, collecting starts the login screen; started asserts that this is the
        // case.
        NewsDetailsActivity news = open(NewsDetailsActivity.class, article("n1", 0));
        news.findViewById(R.id.news_collection).performClick();
        started(LoginActivity.class);

        // u3 is a disabled member: the like is refused and nothing is stored for u3.
        login("u3");
        news = open(NewsDetailsActivity.class, article("n1", 0));
        news.findViewById(R.id.news_like).performClick();
        waitToast("该会员已停用");
        assertTrue(mine("collections", "u3").isEmpty());
    }

    // --- comment ---

    @Test
    public void commentOnAnArticleIsStoredCountedAndListed() {
        login("u2");
        NewsDetailsActivity news = open(NewsDetailsActivity.class, article("n4", 5));
        news.findViewById(R.id.comment_pen).performClick();
        // An empty comment is refused before anything is sent.
        sendComment(news, "");
        waitToast("请输入评论");
        sendComment(news, "健步走很热闹");
        waitToast("评论成功");
        List<Map<String, Object>> stored = relative("n4");
        // n4 has no seeded comments, so exactly one row exists after sending.
        assertEquals(1, stored.size());
        assertEquals("u2", stored.get(0).get("UserID"));
        TextView count = news.findViewById(R.id.comment_number);
        // The counter on the article updates after the send, so it is awaited.
        waitUntil(() -> "1".contentEquals(count.getText()));

        news.findViewById(R.id.new_comment).performClick();
        Intent list = started(ImageCommentActivity.class);
        assertEquals("n4", list.getStringExtra("id"));
        ImageCommentActivity comments = open(ImageCommentActivity.class, list);
        RecyclerView rows = comments.findViewById(R.id.image_comment_recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("健步走很热闹", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        // comment_title shows the author's name, here u2's.
        assertEquals("星海湖畔", ((TextView) row.findViewById(R.id.comment_title)).getText().toString());
    }

    @Test
    public void commentListPagesTenAtATimeAndTopicCommentsKeepTheirType() {
        // Twelve comments on t3 are dated minute 00 to 11, so the newest is 第11条.
        for (int i = 0; i < 12; i++) {
            server.table("comments").add(comment("p" + i, "t3", "第" + i + "条", String.format("2024-05-01T10:%02d:00", i)));
        }
        login("u2");
        TopicDetailsActivity topic = open(TopicDetailsActivity.class, new Intent().putExtra("id", "t3"));
        // The topic's comment button opens the list with type 1.
        topic.findViewById(R.id.topic_comment).performClick();
        Intent listIntent = started(ImageCommentActivity.class);
        assertEquals(1, listIntent.getIntExtra("type", -1));
        ImageCommentActivity list = open(ImageCommentActivity.class, listIntent);
        RecyclerView rows = list.findViewById(R.id.image_comment_recyclerView);
        // The list shows newest first, 10 per page; load-more then adds the remaining 2.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("第11条", ((TextView) row(rows, 0).findViewById(R.id.comment_content)).getText().toString());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);

        list.findViewById(R.id.add_comment).performClick();
        sendComment(list, "办理需要带身份证");
        waitToast("评论成功");
        // The new comment keeps CmtType 1, which the list passed on from the topic.
        Map<String, Object> stored = relative("t3").stream().filter(c -> "办理需要带身份证".equals(c.get("CmtContent"))).findFirst().get();
        assertEquals(1, ((Number) stored.get("CmtType")).intValue());
        // After sending, the list reloads from page one, so it drops back to 10 rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    // --- reply ---

    @Test
    public void replyIsStoredUnderTheCommentAndTheThreadListsIt() {
        login("u2");
        // n1 has one top-level comment, cm1, which already holds one reply.
        ImageCommentActivity list = open(ImageCommentActivity.class, new Intent().putExtra("id", "n1").putExtra("type", 1));
        RecyclerView rows = list.findViewById(R.id.image_comment_recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.add_comment).performClick();
        sendComment(list, "谢谢支持");
        waitToast("评论成功");
        Map<String, Object> reply = relative("n1").stream().filter(c -> "谢谢支持".equals(c.get("CmtContent"))).findFirst().get();
        // Replying to a top-level comment sets both RootID and AnswerCmtID to that comment.
        assertEquals("cm1", reply.get("RootID"));
        assertEquals("cm1", reply.get("AnswerCmtID"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("谢谢支持", ((TextView) row.findViewById(R.id.comment_three_content)).getText().toString());

        row.findViewById(R.id.open_more_comment).performClick();
        Intent thread = started(CommentActivity.class);
        assertEquals(1, thread.getIntExtra("type", -1));
        CommentActivity comments = open(CommentActivity.class, thread);
        RecyclerView levels = comments.findViewById(R.id.level_recyclerView);
        // The thread lists the root first and then its replies: cm2 and the new one make 3.
        waitUntil(() -> levels.getAdapter().getItemCount() == 3);
        assertEquals("会议内容很实在！", ((TextView) row(levels, 0).findViewById(R.id.level_content)).getText().toString());
        // A reply is shown with a "回复@name: " prefix naming the author it answers.
        assertEquals("回复@星海湖畔: 谢谢支持", ((TextView) row(levels, 2).findViewById(R.id.level_content)).getText().toString());

        // Replying to row 1 (cm2) keeps cm1 as the root and records cm2 as the comment answered.
        row(levels, 1).findViewById(R.id.add_level).performClick();
        sendComment(comments, "说得对");
        waitToast("评论成功");
        Map<String, Object> second = relative("n1").stream().filter(c -> "说得对".equals(c.get("CmtContent"))).findFirst().get();
        assertEquals("cm1", second.get("RootID"));
        assertEquals("cm2", second.get("AnswerCmtID"));
        assertEquals(1, ((Number) second.get("CmtType")).intValue());
        waitUntil(() -> levels.getAdapter().getItemCount() == 4);
    }

    // --- report ---

    @Test
    public void reportWithAReasonReachesTheServerAndClosesTheScreen() {
        login("u1");
        ImageCommentActivity list = open(ImageCommentActivity.class, new Intent().putExtra("id", "n1"));
        RecyclerView rows = list.findViewById(R.id.image_comment_recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.comment_report).performClick();
        Intent reportIntent = started(ReportActivity.class);
        ReportActivity report = open(ReportActivity.class, reportIntent);
        assertEquals("会议内容很实在！", ((TextView) report.findViewById(R.id.report_content)).getText().toString());
        // Without a report type, publishing is refused and nothing is stored.
        report.findViewById(R.id.menu_publish).performClick();
        waitToast("请选择举报类型");
        assertTrue(server.table("reports").isEmpty());

        ((RadioButton) report.findViewById(R.id.rdb_three)).setChecked(true);
        ((EditText) report.findViewById(R.id.report_edt)).setText("广告刷屏");
        // The third radio button is stored as Type 2. The row joins reporter u1, comment cm1, type
        // 2, the reason and the comment's author u2.
        report.findViewById(R.id.menu_publish).performClick();
        waitToast("举报成功");
        assertTrue(report.isFinishing());
        Map<String, Object> stored = server.table("reports").get(0);
        assertEquals("u1|cm1|2|广告刷屏|u2", stored.get("UserID") + "|" + stored.get("RelativeID") + "|" + stored.get("Type") + "|"
                + stored.get("Introduction") + "|" + stored.get("RelativeUserID"));

        // The same user reporting the same comment again is refused even with another type, so the
        // table keeps one row.
        ReportActivity again = open(ReportActivity.class, reportIntent);
        ((RadioButton) again.findViewById(R.id.rdb_one)).setChecked(true);
        again.findViewById(R.id.menu_publish).performClick();
        waitToast("您已举报过该评论");
        assertEquals(1, server.table("reports").size());

        // a reply's report names the reply's author, not the author of the comment above it
        row(rows, 0).findViewById(R.id.comment_two_report).performClick();
        // The intent for the reply's report carries cm2 and cm2's author u1.
        Intent replyReport = started(ReportActivity.class);
        assertEquals("cm2|u1", replyReport.getStringExtra("RelativeID") + "|" + replyReport.getStringExtra("UserId"));
    }

    // --- search ---

    @Test
    public void searchByKeywordShowsMixedResultsThatOpenTheirScreens() {
        login("u2");
        open(MainActivity.class).findViewById(R.id.search).performClick();
        SearchActivity search = open(SearchActivity.class, started(SearchActivity.class));
        // An empty keyword is refused with a toast before any search runs.
        search.findViewById(R.id.search_btn).performClick();
        waitToast("请输入关键词");
        ((EditText) search.findViewById(R.id.search_edit)).setText("石嘴山");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView rows = search.findViewById(R.id.search_recyclerView);
        // "石嘴山" matches two results of different kinds: news n1 and settle station s1.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        Intent first = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("n1", first.getStringExtra("id"));
        row(rows, 1).performClick();
        Intent second = nextStarted();
        assertEquals(SettleDetailsActivity.class.getName(), second.getComponent().getClassName());
        // A station result opens the settle details screen through a url ending in its route.
        assertTrue(second.getStringExtra("url").endsWith("#/stationDetail?id=s1"));
        // The searched term is saved as u2's first history row.
        assertEquals("石嘴山", mine("history", "u2").get(0).get("SearchContent"));
    }

    @Test
    public void hotTermsAndHistoryTagsSearchAndHistoryIsCleared() {
        login("u2");
        // A seeded history row becomes the one tag, and tapping it runs that search.
        server.table("history").add(map("UserID", "u2", "SearchContent", "书店"));
        SearchActivity search = open(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_recyclerView), rows = search.findViewById(R.id.search_recyclerView);
        ViewGroup tags = search.findViewById(R.id.flowlayout);
        waitUntil(() -> hot.getAdapter().getItemCount() > 0 && tags.getChildCount() == 1);
        tags.getChildAt(0).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        assertEquals("t1", nextStarted().getStringExtra("id"));

        // Tapping a hot term writes it into the box and searches it.
        row(hot, 0).performClick();
        assertEquals("石嘴山", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // Clearing removes both the tags and u2's history rows.
        search.findViewById(R.id.clear_search).performClick();
        waitUntil(() -> tags.getChildCount() == 0);
        assertTrue(mine("history", "u2").isEmpty());
    }

    @Test
    public void loadMorePagesThroughOneTermAndANewSearchStartsAtPageOne() {
        for (int i = 0; i < 12; i++) {
            // Twelve news rows titled 分页新闻0 to 11 are added, and no login is needed for search.
            server.table("news").add(map("ID", "pg" + i, "ColumnID", "c1", "Title", "分页新闻" + i, "NewsType", 0, "FilePath", "/News/NewsDetail.aspx?id=pg" + i,
                    "IsTop", 0, "IsCloseComment", 0, "CreateDate", String.format("2024-04-01T08:%02d:00", i)));
        }
        SearchActivity search = open(SearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView rows = search.findViewById(R.id.search_recyclerView);
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        edit.setText("分页新闻");
        search.findViewById(R.id.search_btn).performClick();
        // The first page holds 10 rows, and load-more brings in the other 2.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        refresh.autoLoadmore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        edit.setText("分页新闻1");
        search.findViewById(R.id.search_btn).performClick();
        // "分页新闻1" matches 1, 10 and 11, so 3 rows show. That total proves the list restarted at
        // page one instead of appending to the old 12.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }

    // --- helpers ---

    private static Map<String, Object> comment(String id, String relative, String text, String date) {
        // The row is a top-level comment by u1: its answer and root ids are empty and its type is
        // 1.
        return map("ID", id, "UserID", "u1", "CmtContent", text, "XCmtContent", text, "RelativeID", relative, "AnswerCmtID", "",
                "AnswerCmtUserID", "", "RootID", "", "SiteID", "1", "CmtType", 1, "CreateDate", date);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys and values alternate in kv. An odd count throws at kv[i + 1], a repeated key keeps
        // its last value, and HashMap order is not kept.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> mine(String table, String user) {
        // Returns every row of the table whose UserID equals user, in table order.
        return server.table(table).stream().filter(x -> user.equals(x.get("UserID"))).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> relative(String id) {
        // Returns every comment row tied to that item through RelativeID, replies included.
        return server.table("comments").stream().filter(x -> id.equals(x.get("RelativeID"))).collect(Collectors.toList());
    }

    private static int icon(TextView view) {
        // Index 0 of getCompoundDrawables is the left drawable, and the shadow reports the
        // resource it was created from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }
}
