/*
 * Opens each report screen the way the apps tab would and checks the HTML it receives and the
 * screens its JavaScript bridge opens. openApp builds an Intent whose action is the app id and
 * which carries an AppInfo of type BASE_APP. page waits for loadDataWithBaseURL and returns the
 * data it got. bridge returns the object registered on the WebView under a name, so a test can
 * make the call a page link would make. User links on rank pages end in assertOpensUser. The
 * campus report loads a URL instead of data, so it is checked through the loaded URL, its month
 * picker and a failed load.
 */
package com.pelnevel.android.lyyd.report.module.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppType;
import com.pelnevel.android.lyyd.report.module.main.social.UserDetailActivity;
import com.pelnevel.android.lyyd.report.module.oneCard.OneCardListActivity;
import com.pelnevel.android.lyyd.report.module.report.campusreport.CampusReportActivity;
import com.pelnevel.android.lyyd.report.module.report.consumereport.ConsumptionRankActivity;
import com.pelnevel.android.lyyd.report.module.report.consumereport.ConsumptionReportActivity;
import com.pelnevel.android.lyyd.report.module.report.consumereport.ConsumptionStatisticsActivity;
import com.pelnevel.android.lyyd.report.module.report.readingreport.ReadingRankActivity;
import com.pelnevel.android.lyyd.report.module.report.readingreport.ReadingReportActivity;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyRankActivity;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screens (jobs 4 and 5). They are WebViews: Robolectric runs no page, so each test
 * checks the page the screen loads and then makes the bridge call the page's link makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** A base app as the apps tab opens it: action = app id, the app in "appInfo". */
    private static <T extends Activity> T openApp(String appId, String name) {
        // Because the intent's action is the app id, the screen started is whichever activity
        // answers that action.
        AppInfo app = new AppInfo(AppType.BASE_APP);
        app.setAppId(appId);
        app.setAppName(name);
        Intent intent = new Intent(appId);
        intent.putExtra("appInfo", app);
        return TestSupport.start(intent);
    }

    private static WebView web(Activity screen) {
        return (WebView) screen.findViewById(R.id.common_rl_wv);
    }

    /** The HTML the screen's WebView got from the server, once it came. */
    private static String page(Activity screen) {
        ShadowWebView web = shadowOf(web(screen));
        // Reports load their server HTML as data, so the wait is on loadDataWithBaseURL rather
        // than loadUrl.
        TestSupport.waitUntil("the page of " + screen.getClass().getSimpleName(), () -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    /** The object the page's script reaches under this bridge name. */
    private static Object bridge(Activity screen, String name) {
        // The object returned is the report or rank screen itself, as the casts in the tests show.
        return shadowOf(web(screen)).getJavascriptInterface(name);
    }

    private static void assertOpensUser(String userId, String userType) {
        // Takes the next started intent, so it must run right after the bridge call, before
        // anything else starts a screen.
        Intent detail = TestSupport.nextIntent();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(userId, detail.getStringExtra("userId"));
        assertEquals(userType, detail.getStringExtra("userType"));
    }

    @Test
    public void readingReportThenItsRank() {
        ReadingReportActivity report = openApp("libraryReport", "阅读报告");
        assertTrue(page(report).contains("累计借阅 5 本"));
        report.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        ReadingRankActivity rank = TestSupport.next(ReadingRankActivity.class);
        String html = page(rank);
        // The rank HTML must contain the exact call the row's link makes. The test then makes that
        // same call by hand with the same four arguments.
        assertTrue(html, html.contains("ybgReadingReport.jumpToUser('2015002','张伟','1','true')"));
        // the page's row of 张伟
        ((ReadingRankActivity) bridge(rank, "ybgReadingReport")).jumpToUser("2015002", "张伟", "1", "true");
        assertOpensUser("2015002", "1");
    }

    @Test
    public void consumptionReportOpensStatisticsRankAndCardList() {
        ConsumptionReportActivity report = openApp("oneCardReport", "消费报告");
        String html = page(report);
        assertTrue(html, html.contains("合计 32.54 元"));
        // The bridge object is the report screen itself. Its jump methods start the statistics,
        // rank and card list screens in turn.
        ConsumptionReportActivity js = (ConsumptionReportActivity) bridge(report, "ybgConsumeReport");

        js.jumpToTotalConsumption();
        assertTrue(page(TestSupport.next(ConsumptionStatisticsActivity.class)).contains("累计消费 404.83 元"));
        js.jumpToConsumptionRank();
        ConsumptionRankActivity rank = TestSupport.next(ConsumptionRankActivity.class);
        assertTrue(page(rank).contains("李明 32.54 元"));
        ((ConsumptionRankActivity) bridge(rank, "ybgConsumeReport")).jumpToUser("2015001", "李明", "1", "true");
        assertOpensUser("2015001", "1");
        // The card list is only checked as started.
        js.jumpToOnecard();
        TestSupport.next(OneCardListActivity.class);
    }

    @Test
    public void sharedRankIsALinkToThePageAsItWas() throws Exception {
        ConsumptionReportActivity report = openApp("oneCardReport", "消费报告");
        // Called only to wait for the report's page before its bridge is used.
        page(report);
        ((ConsumptionReportActivity) bridge(report, "ybgConsumeReport")).jumpToConsumptionRank();
        ConsumptionRankActivity rank = TestSupport.next(ConsumptionRankActivity.class);
        page(rank);
        rank.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        Intent chooser = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.indexOf("http://"));
        assertTrue(link, link.startsWith("http://school1.campus-report.example:80/mobileapi/service/share/report/"));
        // The shared link is fetched from the running server and must show the same rank data the
        // screen showed.
        String shared = TestSupport.fetch(link, null);
        assertTrue(shared, shared.contains("上周消费排行") && shared.contains("李明 32.54 元"));
    }

    @Test
    public void studyReportOpensTheRankAndTheScoreListOfItsVersion() {
        // Both "gradeReport2" and "gradeReport" open StudyReportActivity. Which score list
        // jumpToScore starts, version 2 or version 1, follows the app id the screen was opened
        // with.
        StudyReportActivity report = openApp("gradeReport2", "成绩分析");
        assertTrue(page(report).contains("总加权平均分 83.58"));
        StudyReportActivity js = (StudyReportActivity) bridge(report, "ybgStudyReport");
        js.jumpToGradeRank();
        StudyRankActivity rank = TestSupport.next(StudyRankActivity.class);
        String html = page(rank);
        // The order of the two rows is checked as well: the higher average, 84.26, comes before
        // 83.58.
        assertTrue(html, html.contains("李明 83.58 分") && html.indexOf("张伟 84.26 分") >= 0
                && html.indexOf("张伟 84.26 分") < html.indexOf("李明 83.58 分"));
        js.jumpToScore();
        assertEquals(com.pelnevel.android.lyyd.report.module.score.version2.ScoreListActivity.class.getName(),
                TestSupport.nextIntent().getComponent().getClassName());

        StudyReportActivity old = openApp("gradeReport", "成绩报告");
        page(old);
        ((StudyReportActivity) bridge(old, "ybgStudyReport")).jumpToScore();
        assertEquals(com.pelnevel.android.lyyd.report.module.score.version1.ScoreListActivity.class.getName(),
                TestSupport.nextIntent().getComponent().getClassName());
    }

    @Test
    public void campusReportReloadsForThePickedMonth() {
        // The campus report loads its URL directly rather than HTML data. Its title is set even
        // though the app name is empty.
        CampusReportActivity report = openApp("studentConsumeReport", "");
        String base = "http://school1.campus-report.example:80/mobileapi/service/campusInfoReport/get-StudentConsumeReport";
        assertEquals(base, shadowOf(web(report)).getLastLoadedUrl());
        assertEquals("学生消费", ((TextView) report.findViewById(R.id.navigation_bar_normale_tv_center_title)).getText().toString());

        report.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        PopupWindow picker = shadowOf(TestSupport.app()).getLatestPopupWindow();
        View content = picker.getContentView();
        WheelView year = (WheelView) content.findViewById(R.id.year);
        WheelView month = (WheelView) content.findViewById(R.id.month);
        // the wheels start at this month; a finger moves them to the first year (ten years ago) / 11
        TestSupport.scroll(year, 0);
        TestSupport.scroll(month, 10);
        // Each wheel change reloads the page with a time query, and only the last URL is checked.
        assertEquals(base + "?time=" + (java.time.LocalDate.now().getYear() - 10) + "-11", shadowOf(web(report)).getLastLoadedUrl());

        // the page's row of a person
        shadowOf(web(report)).performSuccessfulPageLoadClientCallbacks();
        ((CampusReportActivity) bridge(report, "ybgStudyReport")).jumpToUser("2015001", "1", "studentConsumeReport", "true");
        assertOpensUser("2015001", "1");
    }

    @Test
    public void campusReportThatFailsToLoadShowsTheErrorViewUntilALoadSucceeds() {
        CampusReportActivity report = openApp("studentConsumeReport", "");
        // The MultiStateView is two parents above the WebView.
        MultiStateView states = (MultiStateView) web(report).getParent().getParent();
        View error = states.getView(MultiStateView.ViewState.ERROR);
        View content = states.getView(MultiStateView.ViewState.CONTENT);
        String url = shadowOf(web(report)).getLastLoadedUrl();
        // no network: the WebView reports the error, then still finishes the page
        WebViewClient client = shadowOf(web(report)).getWebViewClient();
        client.onPageStarted(web(report), url, null);
        client.onReceivedError(web(report), WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(web(report), url);
        assertTrue("network error view shown", error.isShown());
        assertFalse("broken page hidden", content.isShown());
        // the next load goes through
        client.onPageStarted(web(report), url, null);
        client.onPageFinished(web(report), url);
        assertTrue("page shown after a good load", content.isShown() && !error.isShown());
    }
}
