/*
 * Checks the version 3 course detail, its paged comment list and its comment form. Comments are
 * held by ScoreRoutes on the running server, so the tests can count them there. setUp opens the
 * version 3 score list through ScoreListV3Test, picks a school year, taps a course and waits for
 * the comment link text, so every test starts on a loaded detail. returnResult hands the post
 * screen's result back to the detail by hand, after which the detail shows the new comment count.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreCommentPostActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;
import stub.server.ScoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version 3 course detail, the paged comment list with slide-to-delete, posting a comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScoreDetailV3Test {

    /**
     * Set by setUp to the detail of the course opened there.
     */
    private ScoreDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        ScoreListActivity list = ScoreListV3Test.open();
        ScoreListV3Test.pickYear(list, "2015-2016");
        Screens.tap(list, "数据结构");
        detail = TestSupport.next(ScoreDetailActivity.class);
        // The link text counts 12 comments at the start. The tests count on from there: 10 plus 2
        // after paging, 11 after a delete, 13 after a post.
        Screens.await(detail, "查看全部12条留言");
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    private static List<String> texts(Activity a, int id) {
        return Screens.texts(a.findViewById(id));
    }

    /**
     * Takes the intent the detail started for a result, delivers the post screen's result code and
     * intent to the detail, then idles so the detail's handling finishes.
     */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestSupport.idle();
    }

    @Test
    public void detailShowsScoresStatisticsRanksDistributionAndLastCommentsAndTakesALike() {
        assertEquals("91", ScoreListV3Test.text(detail, R.id.score3_detail_all_score));
        // The grid shows a value and then its label for each item: five pairs.
        assertEquals(Arrays.asList("4", "学分", "4.1", "绩点", "92", "平时成绩", "90", "期中成绩", "91", "期末成绩"), texts(detail, R.id.score3_gv_sl));
        assertEquals("1", ScoreListV3Test.text(detail, R.id.score3_detail_whole_my_rank));
        assertEquals("76.8", ScoreListV3Test.text(detail, R.id.score3_detail_whole_avg_score));
        assertEquals("91", ScoreListV3Test.text(detail, R.id.score3_detail_whole_max_score));
        // A fail rate of 16.7% is 1 fail out of the 6 students counted in the distribution
        // (1+2+2+0+1).
        assertEquals("16.7%", ScoreListV3Test.text(detail, R.id.score3_detail_whole_fail_rate));
        assertEquals(Arrays.asList("90-100", "1", "80-89", "2", "70-79", "2", "60-69", "0", "0-59", "1"), texts(detail, R.id.score3_list_iv_distribution));
        // Date texts (those containing "-") and the delete labels are filtered out, leaving pairs
        // of name and comment.
        assertEquals(Arrays.asList("李明", "感谢助教答疑", "张伟", "平时分很重要", "刘洋", "递归好难"),
                Screens.texts(detail.findViewById(R.id.score3_list_iv_comment)).stream()
                        .filter(t -> !t.contains("-") && !t.equals("删除")).collect(java.util.stream.Collectors.toList()));

        // ranks: 陈静 (88) second with 2 likes; a like counts and, as the first one, asks to share
        ListView ranks = (ListView) detail.findViewById(R.id.score3_list_iv_top);
        // Child 1 is the second rank row. The rank list is not scrolled, so child index and
        // position are the same.
        View chen = ranks.getChildAt(1);
        assertEquals(Arrays.asList("陈静", "88 分", "2"), Screens.texts(chen));
        chen.findViewById(R.id.score3_detail_rank_like).performClick();
        TestSupport.waitUntil("the like to count", () -> "3".equals(((TextView) ranks.getChildAt(1).findViewById(R.id.score3_detail_rank_like_num)).getText().toString()));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(share.getWindow().getDecorView()).contains("马上安利"));
    }

    @Test
    public void allCommentsArePagedAndTheUsersOwnIsDeletedBySliding() {
        Screens.tap(detail, "查看全部12条留言");
        ScoreCommentListActivity comments = TestSupport.next(ScoreCommentListActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.common_refresh_lv);
        // The first page holds 10 comments, and the pull-up brings the other 2.
        TestSupport.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        Screens.pullUp(comments.findViewById(R.id.common_refresh_layout));
        TestSupport.waitUntil("the second page", () -> list.getAdapter().getCount() == 12);

        // The list returns to the top so the user's own comment is laid out as child 0.
        list.setSelection(0);
        TestSupport.idle();
        View mine = list.getChildAt(0);
        assertTrue(Screens.texts(mine).contains("感谢助教答疑"));
        float y = mine.getTop() + mine.getHeight() / 2f;
        // A drag from x 300 to x 60 across the row's middle slides the row left, which the
        // positive scrollX confirms, and uncovers the delete holder.
        Screens.drag(list, 300, y, 60, y);
        assertTrue(mine.getScrollX() > 0);
        mine.findViewById(R.id.holder).performClick();
        // The delete reaches the server first, where the count drops to 11, and then the adapter
        // follows.
        TestSupport.waitUntil("the delete on the server", () -> ScoreRoutes.running().comments("C202").size() == 11);
        TestSupport.waitUntil("the row to go", () -> list.getAdapter().getCount() == 11);
        assertNull(Screens.find(list, "感谢助教答疑"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAPostedOneShowsInTheDetail() {
        detail.findViewById(R.id.score3_detail_button).performClick();
        ScoreCommentPostActivity post = TestSupport.next(ScoreCommentPostActivity.class);
        TextView publish = (TextView) post.findViewById(R.id.navigation_bar_normale_tv_right_title);
        publish.performClick();
        // An empty input is refused with a toast, and the server count is not touched.
        assertEquals(post.getString(R.string.content_can_not_be_null), ShadowToast.getTextOfLatestToast());

        // the emoji keyboard opens from its button
        post.findViewById(R.id.post_publish_bottom_bar_iv_choose_expression_btn).performClick();
        // The panel is read after 300 ms of idle time, so any delayed showing has run.
        TestSupport.idleFor(300);
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_publish_bottom_bar_expressions_layout).getVisibility());

        ((EditText) post.findViewById(R.id.post_publish_et_input_content)).setText("复习时多画图");
        publish.performClick();
        TestSupport.waitUntil("the comment on the server", () -> ScoreRoutes.running().comments("C202").size() == 13);
        // The new comment is appended last, at index 12 of the 13.
        JsonObject c = ScoreRoutes.running().comments("C202").get(12);
        assertEquals("复习时多画图", c.get("plnr").getAsString());
        assertEquals("2015001", c.get("xh").getAsString());
        // The result is delivered only after the post screen finishes, by which time its result
        // code and intent are set.
        TestSupport.waitUntil("the post screen to close", post::isFinishing);
        returnResult(post, detail);
        Screens.await(detail, "查看全部13条留言");
        assertTrue(Screens.texts(detail.findViewById(R.id.score3_list_iv_comment)).contains("复习时多画图"));
    }
}
