/*
 * Robolectric tests of MainActivity's report tab. Each test starts the stub servers and logs a
 * student in, then starts the activity. It then polls the WebView's last loadDataWithBaseURL,
 * through its shadow, until the report HTML arrives, and checks the HTML's text or the screen it
 * navigates to. Some tests edit the stub server's data or stop the server, either before the
 * activity starts or between loads, to change what the next report shows or to make the load fail.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportJsInterface;
import com.pelnevel.android.lyyd.report.module.message.MessageListActivity;
import com.pelnevel.android.lyyd.report.module.oneCard.OneCardListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.time.DayOfWeek;
import java.time.LocalDate;

import stub.server.StubServer;
import stub.server.TimetableRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report tab: the brief report page, the message button, and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class BriefReportTest {

    /**
     * The handle returned by startServers, which the pull-down test uses to change a user's data
     * between two loads.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private static String page(MainActivity main) {
        // This stays null until the fragment has loaded HTML through loadDataWithBaseURL, so
        // waitUntil keeps polling until then.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) main.findViewById(R.id.common_refresh_wv)).getLastLoadDataWithBaseURL();
        return page == null ? null : page.data;
    }

    @Test
    public void reportPageShowsTheUsersReportAndMessageButtonOpensMessages() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // The report request runs asynchronously, so the HTML is polled for rather than read right
        // after start.
        TestSupport.waitUntil("the report", () -> page(main) != null);
        assertTrue(page(main).contains("李明同学，本周简报"));
        // The right button of the navigation bar must start MessageListActivity, which is read as
        // the next started intent.
        main.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        assertEquals(MessageListActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }

    @Test
    public void reportFiguresAreTheUsersWeek() {
        // the term's second week: the odd-week class of the timetable is left out
        TimetableRoutes.current().term("10001").addProperty("ksrq2", LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1).toString());
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.waitUntil("the report", () -> page(main) != null);
        assertTrue(page(main), page(main).contains("本周消费 32.54 元，在借图书 2 本，课程 16 节"));

        // A second user of the same school. The same activity then reports zero spending and zero
        // classes, but the same two loaned books.
        TestSupport.loginAs("10001", "2015002", "Study2015");
        MainActivity other = TestSupport.start(MainActivity.class);
        TestSupport.waitUntil("the report", () -> page(other) != null);
        assertTrue(page(other), page(other).contains("本周消费 0.00 元，在借图书 2 本，课程 0 节"));
    }

    @Test
    public void failedLoadShowsTheErrorViewAndItsTapLoadsAgain() throws Exception {
        // With the server stopped, the load fails and MultiStateView is expected to switch to its
        // ERROR view.
        StubServer.stop();
        MainActivity main = TestSupport.start(MainActivity.class);
        MultiStateView states = (MultiStateView) main.findViewById(R.id.common_multi_state_view);
        View error = states.getView(MultiStateView.ViewState.ERROR);
        TestSupport.waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);

        StubServer.start();
        TestSupport.loginStudent();
        // Tapping the error view must reload the report, and the CONTENT view must then be
        // visible.
        error.performClick();
        TestSupport.waitUntil("the report", () -> page(main) != null && page(main).contains("李明同学"));
        assertEquals(View.VISIBLE, states.getView(MultiStateView.ViewState.CONTENT).getVisibility());
    }

    @Test
    public void reportPageLinksOpenTheConsumptionApp() {
        MainActivity main = TestSupport.start(MainActivity.class);
        WebView web = (WebView) main.findViewById(R.id.common_refresh_wv);
        // what the page's "javascript:briefReport.jumpToConsumeReport()" link calls
        ((BriefReportJsInterface) shadowOf(web).getJavascriptInterface("briefReport")).jumpToConsumeReport();
        Intent intent = TestSupport.nextIntent();
        assertEquals("oneCard", intent.getAction());
        // Resolving the intent through the package manager checks that the oneCard action maps to
        // OneCardListActivity.
        assertEquals(OneCardListActivity.class.getName(),
                TestSupport.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    /** The user's pull-down gesture from the layout's top, far enough to start a refresh. */
    /**
     * SwipeRefreshLayout tells its listener when the circle's view animation ends, which only a
     * drawn frame reports: the window is drawn for real (native graphics, real draw traversals).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullDownLoadsTheReportAgain() {
        // This flag is a static on ShadowView, so the finally below resets it; otherwise it would
        // stay on for every later test in the same run.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            MainActivity main = TestSupport.start(MainActivity.class);
            TestSupport.waitUntil("the report", () -> page(main) != null);
            // The user's xm is changed only after the first report is shown, so the new text can
            // only come from the refresh.
            server.data().user("10001", "2015001").addProperty("xm", "李华");
            TestSupport.pullDown(main.findViewById(R.id.common_refresh_layout));
            // Advances 500 ms of the looper clock so the refresh animation and its request can
            // start before the text is polled.
            TestSupport.idleFor(500);
            TestSupport.waitUntil("the new report", () -> page(main).contains("李华同学，本周简报"));
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }
}
