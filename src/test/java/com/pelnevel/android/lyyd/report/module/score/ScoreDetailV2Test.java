/*
 * Checks the version 2 course detail screen reached from the "grade2" score list, on a tall screen
 * so the rank and fail lists lay out all their rows. setUp starts the servers, logs a student in
 * and opens the list. openDetail taps a course by name and waits until the class rank container is
 * shown. The tests read texts, tap like and objection buttons that go to the server, then check
 * the toasts and counts. They reopen the detail to see that the server kept the changes, and they
 * follow the share and more-info paths.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyRankActivity;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyReportActivity;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Version 2 course detail: statistics, class ranks with like and objection, fails, share, more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScoreDetailV2Test {

    /**
     * A new list is opened in each setUp, and every test taps its course in this list.
     */
    private ScoreListActivity list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        list = TestSupport.start(new Intent("grade2"));
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    private ScoreDetailActivity openDetail(String course) {
        Screens.tap(list, course);
        ScoreDetailActivity detail = TestSupport.next(ScoreDetailActivity.class);
        // The assertions after this read the ranks at once, so the wait is on their container
        // being shown.
        TestSupport.waitUntil("the class ranks", () -> detail.findViewById(R.id.score_detail_class_rank_container).isShown());
        return detail;
    }

    @Test
    public void readScoreShowsStatisticsRanksAndFailsAndTakesLikesAndObjections() {
        ScoreDetailActivity detail = openDetail("高等数学");
        // An average of 73.3 and a fail rate of 33.3% with 2 fails fit a class of 6, which matches
        // the 6 rows of the rank list below.
        assertEquals("73.3", text(detail, R.id.score_detail_tv_average_score));
        assertEquals("33.3%", text(detail, R.id.score_detail_tv_no_pass_rate));
        assertEquals("92", text(detail, R.id.score_detail_tv_highest_score));
        assertEquals("2人", text(detail, R.id.score_detail_tv_total_fail_count));
        // The description string is chosen by fail count: the 1 to 9 variant, formatted with 2.
        assertEquals(detail.getString(R.string.class_fail_description_1_9, 2), text(detail, R.id.score_detail_tv_class_fail_description));
        // fails by range: 50-59 and 40-49 on their own, lower ranges merged, class / major counts
        ListView fails = (ListView) detail.findViewById(R.id.score_detial_lv_fail_list);
        List<String> failTexts = Screens.texts(fails);
        // The nine texts are three ranges of three: the range label, the class count and the total
        // count. Labels sit at indexes 0, 3 and 6, and index 8 is the total of the lowest range.
        assertEquals(9, failTexts.size());
        assertEquals("50-59分", failTexts.get(0));
        assertEquals(detail.getString(R.string.class_total_xx_people, 1), failTexts.get(1));
        assertEquals(detail.getString(R.string.total_xx_people, 7), failTexts.get(2));
        assertEquals("40-49分", failTexts.get(3));
        assertEquals("0-39分", failTexts.get(6));
        assertEquals(detail.getString(R.string.total_xx_people, 2), failTexts.get(8));

        // ranks: best first, each row with its like and objection counts
        ListView ranks = (ListView) detail.findViewById(R.id.score_detial_lv_rank_list);
        assertEquals(6, ranks.getAdapter().getCount());
        // getChildAt finds every row only because the tall screen lays them all out. Child 0 is
        // the best score.
        android.view.View zhang = ranks.getChildAt(0);
        assertEquals("张伟", text(zhang, R.id.score_detail_rank_item_tv_user_name));
        assertEquals("92分", text(zhang, R.id.score_detail_rank_item_tv_score));
        String like = detail.getString(R.string.like);
        // The like text is the label, four spaces and the count, while the objection text uses one
        // space. Both are compared exactly, so the spacing matters.
        assertEquals(like + "    4", text(zhang, R.id.score_detail_rank_item_tv_like_btn));
        zhang.findViewById(R.id.score_detail_rank_item_tv_like_btn).performClick();
        // The row is fetched again inside the wait rather than reusing the earlier view, so the
        // check still works if the row view is rebuilt.
        TestSupport.waitUntil("the like to count", () -> (like + "    5").equals(text(ranks.getChildAt(0), R.id.score_detail_rank_item_tv_like_btn)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // a second like is refused on the phone
        ranks.getChildAt(0).findViewById(R.id.score_detail_rank_item_tv_like_btn).performClick();
        // The refusal is only a toast, and no server wait follows it.
        assertEquals(detail.getString(R.string.score_detail_liked_tips), ShadowToast.getTextOfLatestToast());
        String unyielding = detail.getString(R.string.unyielding);
        ranks.getChildAt(0).findViewById(R.id.score_detail_rank_item_tv_unyielding_btn).performClick();
        TestSupport.waitUntil("the objection to count", () -> (unyielding + " 3").equals(text(ranks.getChildAt(0), R.id.score_detail_rank_item_tv_unyielding_btn)));
        assertEquals("你现在很不服输", ShadowToast.getTextOfLatestToast());

        // the server keeps both: a new visit shows them as done
        detail.finish();
        ScoreDetailActivity again = openDetail("高等数学");
        ListView ranks2 = (ListView) again.findViewById(R.id.score_detial_lv_rank_list);
        assertEquals(like + "    5", text(ranks2.getChildAt(0), R.id.score_detail_rank_item_tv_like_btn));
        assertEquals(unyielding + " 3", text(ranks2.getChildAt(0), R.id.score_detail_rank_item_tv_unyielding_btn));
    }

    @Test
    public void detailSharesAndShowsMoreInfoWithTheJumpToTheStudyReport() {
        ScoreDetailActivity detail = openDetail("大学物理");
        // 56 is a fail: the black flag text and the fail share text
        assertEquals(detail.getString(R.string.score_share_description_0_59), text(detail, R.id.score_detail_tv_share_btn));
        detail.findViewById(R.id.score_detail_tv_share_btn).performClick();
        Intent share = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String sent = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text ends with the rank path, which carries the course code and the
        // percent-encoded user name.
        assertTrue(sent, sent.endsWith("/mobileapi/service/grade/share-gradeRank?kcdm=C203&userName=%E6%9D%8E%E6%98%8E"));

        detail.findViewById(R.id.score_detail_personal_info_container).performClick();
        Dialog more = Screens.dialog();
        List<String> rows = Screens.texts(more.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("课程名称", "大学物理", "补考成绩", "68", "综合成绩", "56")));
        // Tapping the see-study-report text inside the dialog starts the study report.
        Screens.tap(more.getWindow().getDecorView(), detail.getString(R.string.see_study_report));
        TestSupport.next(StudyReportActivity.class);
    }

    @Test
    public void listHeaderJumpsToTheStudyRankAndTheGradeReport() {
        Screens.await(list, "高等数学");
        // The header's title part starts the study rank. The total credits part starts the grade
        // report, which is checked by its "gradeReport2" action.
        list.findViewById(R.id.score_list_head_ll_title_container).performClick();
        TestSupport.next(StudyRankActivity.class);
        list.findViewById(R.id.score_list_head_ll_total_credits_container).performClick();
        Intent report = TestSupport.nextIntent();
        assertEquals("gradeReport2", report.getAction());
    }

    /**
     * Reads a TextView's text by id from a screen. A wrong id throws a NullPointerException or a
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same read, but from a row view, for rows of the rank list.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
