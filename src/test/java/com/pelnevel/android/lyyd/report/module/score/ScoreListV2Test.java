/*
 * Exercises the version 2 score list: the header figures, the term rows, NEW marks on unread
 * scores, and the scratch card that an unread row opens. Scratching a card far enough makes it
 * clean, after which a mark-read request shows up in ScoreRoutes and the back button leads to the
 * detail screen; scratching too little leaves the score unread and the button only closes. One
 * test logs in as a second student to see another rank, and one stops the server first to reach
 * the error view and reload from it. The scratch helper is also used by the version 3 test.
 */
package com.pelnevel.android.lyyd.report.module.score;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreListActivity;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ScratchCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;
import stub.server.ScoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Version 2 score list (base app "grade2"): header, terms, NEW marks and the scratch card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreListV2Test {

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

    /** Scratches a card from left to right, row by row, and lifts the finger. */
    static void scratch(View card, float share) {
        // All events carry the same time, so the card receives one continuous gesture from down to
        // up.
        long t = SystemClock.uptimeMillis();
        float w = card.getWidth();
        // share scales only the height: 1f covers the whole card, while 0.05f covers a thin band
        // along the top.
        float h = card.getHeight() * share;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Zig-zags in 10-pixel steps, going right at y and back left at y + 5, so the strokes
        // overlap and leave no strip untouched; on a 100-pixel card with share 1, y runs 0, 10,
        // ..., 100, which makes eleven passes. With a height of 0 the loop still makes one pass at
        // y = 0.
        for (float y = 0; y <= h; y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y + 5, 0));
        }
        // The up event is sent at the left edge at the last scratched height, which ends the
        // gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
    }

    @Test
    public void unreadScoreIsScratchedMarkedReadAndOpensItsDetail() {
        ScoreListActivity list = TestSupport.start(new Intent("grade2"));
        Screens.await(list, "计算机网络");
        // Each header figure is read by view id and compared as text, so a change in formatting
        // fails the test just as a wrong value does.
        assertEquals("学霸", ((TextView) list.findViewById(R.id.score_list_head_tv_title)).getText().toString());
        assertEquals("排名2", ((TextView) list.findViewById(R.id.score_list_head_tv_rank)).getText().toString());
        assertEquals("超越了本专业66%的校友", ((TextView) list.findViewById(R.id.score_list_head_tv_over_percentage)).getText().toString());
        assertEquals("31", ((TextView) list.findViewById(R.id.score_list_head_tv_total_credits)).getText().toString());
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("2016-2017年  第1学期"));
        // 计算机网络 and 形势与政策 are unread: NEW!! instead of their scores
        assertEquals(2, countOf(Screens.texts(list.getWindow().getDecorView()), "NEW!!"));
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("综合：86"));

        Screens.tap(list, "计算机网络");
        Dialog card = Screens.dialog();
        ScratchCard scratchCard = (ScratchCard) card.findViewById(R.id.score_scratch_card_sc_score);
        TextView back = (TextView) card.findViewById(R.id.score_scratch_card_tv_back_btn);
        scratch(scratchCard, 1f);
        // Both conditions are waited for rather than asserted at once, because the card's check
        // and the request finish only after the app has worked.
        TestSupport.waitUntil("the card to be clean", scratchCard::isCardClean);
        // The key joins the same two ids that loginAs takes, with a slash between them, and C302
        // is the course that was scratched.
        TestSupport.waitUntil("the mark-read request", () -> ScoreRoutes.running().hasRead("10001/2015001", "C302"));
        // Once the card is clean, the back button's text turns into the see_detail string, and
        // that is what makes it open the detail screen.
        assertEquals(list.getString(R.string.see_detail), back.getText().toString());

        back.performClick();
        assertFalse(card.isShowing());
        // TestSupport.next returns the activity that the click started, typed, so the detail
        // screen's views can be read.
        ScoreDetailActivity detail = TestSupport.next(ScoreDetailActivity.class);
        assertEquals("计算机网络", ((TextView) detail.findViewById(R.id.score_detail_tv_course_name)).getText().toString());
        // the list marks the row read as well
        TestSupport.idle();
        assertEquals(1, countOf(Screens.texts(list.getWindow().getDecorView()), "NEW!!"));
    }

    @Test
    public void anotherStudentSeesHisRankAmongTheScoresOfHisMajor() {
        // Logging in again after setUp switches the session to another student of the same school,
        // whose rank and share come from his own scores.
        TestSupport.loginAs("10001", "2015003", "Study2015");
        ScoreListActivity list = TestSupport.start(new Intent("grade2"));
        Screens.await(list, "计算机网络");
        assertEquals("排名4", ((TextView) list.findViewById(R.id.score_list_head_tv_rank)).getText().toString());
        assertEquals("超越了本专业33%的校友", ((TextView) list.findViewById(R.id.score_list_head_tv_over_percentage)).getText().toString());
    }

    @Test
    public void aCardScratchedBelowItsCleanShareStaysUnreadAndOnlyCloses() {
        ScoreListActivity list = TestSupport.start(new Intent("grade2"));
        Screens.tap(list, "形势与政策");
        Dialog card = Screens.dialog();
        ScratchCard scratchCard = (ScratchCard) card.findViewById(R.id.score_scratch_card_sc_score);
        // one stroke along the top clears well under the 20 percent the dialog asks for
        scratch(scratchCard, 0.05f);
        // Gives the card time to handle the strokes, so the assertion that it is not clean is not
        // made before it had the chance to turn clean.
        TestSupport.idleFor(500);
        assertFalse(scratchCard.isCardClean());
        card.findViewById(R.id.score_scratch_card_tv_back_btn).performClick();
        assertFalse(card.isShowing());
        TestSupport.idle();
        // No next intent means the back button only closed the dialog and started no detail
        // screen.
        assertEquals(null, TestSupport.peekNextIntent());
        // No mark-read request was sent for C303, so the score stays unread on the server as well
        // as in the list.
        assertFalse(ScoreRoutes.running().hasRead("10001/2015001", "C303"));
        assertEquals(2, countOf(Screens.texts(list.getWindow().getDecorView()), "NEW!!"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseTapLoadsAgain() throws Exception {
        // The server is stopped before the screen opens, so the first load fails and the error
        // state is shown.
        StubServer.stop();
        ScoreListActivity list = TestSupport.start(new Intent("grade2"));
        // The MultiStateView is reached as the parent of the pinned-header list, since it wraps
        // that list.
        com.pelnevel.android.lyyd.report.framework.widget.MultiStateView states =
                (com.pelnevel.android.lyyd.report.framework.widget.MultiStateView) list.findViewById(R.id.common_rl_pinned_header_expandlv).getParent();
        View error = states.getView(com.pelnevel.android.lyyd.report.framework.widget.MultiStateView.ViewState.ERROR);
        TestSupport.waitUntil("the error view", error::isShown);
        // the server is back (with its sessions gone: the student logs in again)
        TestSupport.startServers();
        TestSupport.loginStudent();
        // Tapping the error view loads again; the test passes when a course text appears and the
        // error view is no longer shown.
        error.performClick();
        Screens.await(list, "高等数学");
        assertFalse(error.isShown());
    }

    /**
     * Counts exact matches only; an empty list gives 0.
     */
    static int countOf(java.util.List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
