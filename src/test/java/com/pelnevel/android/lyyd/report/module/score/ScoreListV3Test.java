/*
 * Tests the version 3 score list: the header for the chosen school year, the term sections, the
 * refresh times, the year picker and the scratch card of an unread score. open() starts the screen
 * and closes the tip shown on the first visit, and pickYear opens the title's popup through its
 * private field and taps a year. The scratch gesture is borrowed from ScoreListV2Test. Values are
 * read by view id through text() or as lists through Screens.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.ScoreListActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ScratchCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;
import stub.server.ScoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Version 3 score list (base app "grade3"): year picker, terms, ranks, refresh time, scratch card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreListV3Test {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Stops the stand-in server: a test class of another graphics mode runs in another sandbox. */
    @After
    public void tearDown() {
        TestSupport.idle();
        StubServer.stop();
    }

    /**
     * An id that is not on the screen gives null here and a NullPointerException, which fails the
     * test.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the list as the apps grid does; the first visit's settings tip is closed. */
    static ScoreListActivity open() {
        ScoreListActivity list = TestSupport.start(new Intent("grade3"));
        // The tip has to be closed here: Screens.dialog() returns the latest dialog once it is
        // showing, so a tip left open would be taken for the score card.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("the settings tip on the first visit", tip != null && tip.isShowing());
        tip.dismiss();
        Screens.await(list, "操作系统");
        return list;
    }

    /** Picks a school year in the title's popup. */
    static void pickYear(ScoreListActivity list, String year) throws Exception {
        TextView title = (TextView) list.findViewById(R.id.navigation_bar_normale_tv_center_title);
        title.performClick();
        // The popup has no public handle, so reflection reads the private semesterPopup field;
        // renaming that field breaks this helper only when it runs, not when it compiles.
        java.lang.reflect.Field f = ScoreListActivity.class.getDeclaredField("semesterPopup");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(list);
        assertTrue(popup.isShowing());
        // The tap searches the popup's own content view, because the popup is not part of the
        // activity's window tree.
        Screens.tap(popup.getContentView(), year);
        // Waiting for a term header that starts with the picked year, for example "2015-2016学年 第",
        // shows that the list has reloaded for that year.
        Screens.await(list, year + "学年 第");
    }

    @Test
    public void yearsTermsRanksAndRefreshTimeShowAndTheYearPickerSwitches() throws Exception {
        ScoreListActivity list = open();
        assertEquals("2016-2017", text(list, R.id.navigation_bar_normale_tv_center_title));
        // worked out from the scores: 李明 is first of 2016-2017, second of 2015-2016
        assertEquals("3.91", text(list, R.id.score3_list_head_score_point));
        assertEquals("1", text(list, R.id.score3_list_head_class_rank));
        assertEquals("1", text(list, R.id.score3_list_head_class_rank1));
        assertEquals("1", text(list, R.id.score3_list_head_major_rank));
        assertEquals("1", text(list, R.id.score3_list_head_major_rank1));
        assertEquals("上次统计时间：2017-01-20 10:00", text(list, R.id.score3_list_refeash));
        assertEquals("距离下次统计更新时间还有：2天3小时", text(list, R.id.score3_list_refeash2));
        List<String> texts = Screens.texts(list.findViewById(R.id.score3_list_ll));
        // The exact list pins the order: term header, term point, then each course with its score
        // text, while the two unread courses show their names with no score.
        assertEquals(Arrays.asList("2016-2017学年 第1学期", "学期绩点：3.91", "操作系统", "综合成绩：86", "计算机网络", "形势与政策"), texts);

        pickYear(list, "2015-2016");
        assertEquals("2015-2016", text(list, R.id.navigation_bar_normale_tv_center_title));
        assertEquals("3.37", text(list, R.id.score3_list_head_score_point));
        assertEquals("2", text(list, R.id.score3_list_head_major_rank));
        // the first year has no change
        assertEquals(View.INVISIBLE, list.findViewById(R.id.score3_list_head_class_rank1).getVisibility());
        texts = Screens.texts(list.findViewById(R.id.score3_list_ll));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2015-2016学年 第2学期", "2015-2016学年 第1学期", "大学物理", "补考成绩：68")));
    }

    @Test
    public void anUnreadScoreShowsItsScratchCardWithTheMajorRankAndIsMarkedRead() {
        ScoreListActivity list = open();
        Screens.tap(list, "计算机网络");
        Dialog card = Screens.dialog();
        ScratchCard scratchCard = (ScratchCard) card.findViewById(R.id.score_scratch_card_sc_score);
        TextView action = (TextView) card.findViewById(R.id.score_scratch_card_tv_button);
        // an unscratched card leads nowhere
        action.performClick();
        assertTrue(card.isShowing());
        // Share 1 scratches the whole height, enough to turn the card clean.
        ScoreListV2Test.scratch(scratchCard, 1f);
        TestSupport.waitUntil("the card to be clean", scratchCard::isCardClean);
        TestSupport.waitUntil("the mark-read request", () -> ScoreRoutes.running().hasRead("10001/2015001", "C302"));
        assertEquals("查看详情", action.getText().toString());
        // the row now shows its score
        assertTrue(Screens.texts(list.findViewById(R.id.score3_list_ll)).contains("综合成绩：93"));
        // Taps by text inside the dialog's window, where the action button now reads 查看详情.
        Screens.tap(card.getWindow().getDecorView(), "查看详情");
        assertFalse(card.isShowing());
        // The detail screen is the version 3 one, which shows the same score that the row now
        // shows.
        ScoreDetailActivity detail = TestSupport.next(ScoreDetailActivity.class);
        assertEquals("计算机网络", text(detail, R.id.score3_detail_score_name));
        assertEquals("93", text(detail, R.id.score3_detail_all_score));
    }
}
