/*
 * Robolectric tests of the CMS notice screens against the stub server. Each test starts the
 * servers and logs a student in, and the main looper is idled at its end. openNotices starts the
 * list for a notice app and waits for its two category tabs. articlesOf picks a tab and waits for
 * its articles, and openFirstNotice opens the first article and waits for its three attachments.
 * The tests cover paging by pull-up, load-more after a failed refresh, a reply arriving after
 * recreation, the article body and sharing, and downloading, opening, failing and cancelling an
 * attachment.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.CMSApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A CMS app (notices): a tab per category with its articles, an article with its attachments. */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {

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

    /** Opened as the apps page opens a CMS app (params "type=notice&owner=10001"). */
    static CMSListActivity openNotices() {
        CMSApp app = new CMSApp();
        app.setAppId("notice");
        app.setAppName("通知公告");
        app.setTypeId("notice");
        // The owner 10001 set here reappears in the share link checked later.
        app.setOwner("10001");
        CMSListActivity list = TestSupport.start(new Intent(TestSupport.app(), CMSListActivity.class).putExtra("appInfo", app));
        ViewPager pager = (ViewPager) list.findViewById(R.id.common_ll_v4vp);
        // The adapter and its count are polled because the categories arrive from the stub server
        // after the screen starts.
        TestSupport.waitUntil("tabs shown", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return list;
    }

    static ListView articlesOf(CMSListActivity list, int tab) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.common_ll_v4vp);
        // Without a smooth scroll, the page is current after one idle.
        pager.setCurrentItem(tab, false);
        TestSupport.idle();
        // instantiateItem at the current position gives that page's fragment, so its views can be
        // reached.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        ListView articles = (ListView) page.getView().findViewById(R.id.common_refresh_lv);
        PullToRefreshLayout refresh = (PullToRefreshLayout) page.getView().findViewById(R.id.common_refresh_layout);
        // A set adapter and no refresh running mean the first page of articles has loaded.
        TestSupport.waitUntil("articles shown", () -> articles.getAdapter() != null && !refresh.isRefreshing());
        return articles;
    }

    @Test
    public void tabsPerCategoryWithTheirArticlesPagedAndOneOpened() {
        CMSListActivity list = openNotices();
        ViewPager pager = (ViewPager) list.findViewById(R.id.common_ll_v4vp);
        assertEquals("学校通知", pager.getAdapter().getPageTitle(0));
        assertEquals("教务通知", pager.getAdapter().getPageTitle(1));

        ListView second = articlesOf(list, 1);
        // The second tab shows a full first page of 20 rows.
        assertEquals(20, second.getCount());
        // Moves to the last row, so the pull-up gesture below starts a load-more.
        second.setSelection(19);
        TestSupport.idle();
        PullToRefreshLayout refresh = (PullToRefreshLayout) ((android.view.View) second.getParent());
        long now = SystemClock.uptimeMillis();
        // A drag upward from y 400 to y 100 across the refresh layout is the pull-up gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The count grows from 20 to 22, and the footer goes once loading ends.
        TestSupport.waitUntil("next page shown", () -> second.getCount() == 22 && second.getFooterViewsCount() == 0);

        ListView first = articlesOf(list, 0);
        assertEquals(3, first.getCount());
        // Position 0 is the first article, whose id N1001 reaches the detail screen.
        first.performItemClick(null, 0, 0);
        CMSDetailActivity detail = TestSupport.next(CMSDetailActivity.class);
        assertEquals("N1001", ((CMSArticle) detail.getIntent().getSerializableExtra("cmsArticle")).getArticleId());
    }

    /**
     * The screen turns while a load-more is pending (its recreation is queued on the main thread
     * before the reply): the empty reply reaches the old page, no longer attached, without a crash.
     */
    @Test
    public void anEmptyNextPageAfterTheScreenTurnedDoesNotCrash() {
        CMSListActivity list = openNotices();
        ListView first = articlesOf(list, 0);
        assertEquals(3, first.getCount());
        list.recreate();
        TestSupport.pullUp((android.view.View) first.getParent());
        TestSupport.idle();
        assertTrue("screen recreated", list.isDestroyed());
    }

    /**
     * A refresh that fails keeps the two pages shown, so the next pull-up asks for the third page,
     * not the second again (which would list its articles twice).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedRefreshKeepsLoadMoreAfterThePagesShown() throws Exception {
        // Set back to off in finally, so later tests keep the default.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            CMSListActivity list = openNotices();
            ListView second = articlesOf(list, 1);
            PullToRefreshLayout refresh = (PullToRefreshLayout) second.getParent();
            second.setSelection(19);
            TestSupport.idle();
            TestSupport.pullUp(refresh);
            // Two pages, 22 rows, are shown before the refresh is tried.
            TestSupport.waitUntil("next page shown", () -> second.getCount() == 22 && second.getFooterViewsCount() == 0);

            List<Integer> pagesAsked = new ArrayList<Integer>();
            // From here, list requests are recorded by pageNum, which defaults to 0 when absent.
            // The first request fails with status 500, and any later one returns an empty page.
            StubServer.start().route(StubServer.Host.SCHOOL, "/mobileapi/service/cms/getListByType", call -> {
                pagesAsked.add(call.intParam("pageNum", 0));
                if (pagesAsked.size() == 1) {
                    throw new StubServer.Failure(500, "服务繁忙");
                }
                return new JsonArray();
            });
            // Back at the top, so the pull-down gesture refreshes.
            second.setSelection(0);
            TestSupport.idle();
            TestSupport.pullDown(refresh);
            TestSupport.idleFor(1000);
            // Exactly one request, the refresh, was made, and no refresh is running any more.
            TestSupport.waitUntil("refresh failed", () -> pagesAsked.size() == 1 && !refresh.isRefreshing());
            // The failed refresh left both pages in place.
            assertEquals(22, second.getCount());

            second.setSelection(21);
            TestSupport.idle();
            TestSupport.pullUp(refresh);
            TestSupport.waitUntil("next page asked", () -> pagesAsked.size() == 2 && second.getFooterViewsCount() == 0);
            // The refresh asked for page 1 and the load-more asked for page 3, not page 2.
            assertEquals(Arrays.asList(1, 3), pagesAsked);
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    static CMSDetailActivity openFirstNotice() {
        ListView first = articlesOf(openNotices(), 0);
        first.performItemClick(null, 0, 0);
        CMSDetailActivity detail = TestSupport.next(CMSDetailActivity.class);
        ListView attachments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        TestSupport.waitUntil("attachments shown", () -> attachments.getCount() == 3);
        return detail;
    }

    /** Taps an attachment and, when asked, confirms with the dialog's sure button. */
    static void tapAttachmentAndConfirm(CMSDetailActivity detail, int index) {
        Dialog before = ShadowDialog.getLatestDialog();
        ListView attachments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        // One row comes before the attachments, so attachment index i sits at position i + 1:
        // index 1 is position 2.
        attachments.performItemClick(null, index + 1, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not one left from earlier, and it must be showing.
        assertTrue(confirm != before && confirm.isShowing());
        // Shown on the screen before the user can tap it.
        TestSupport.idle();
        confirm.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
    }

    @Test
    public void articleBodyShownAndAnAttachmentDownloadedThenOpened() throws Exception {
        CMSDetailActivity detail = openFirstNotice();
        WebView body = (WebView) detail.findViewById(R.id.cms_detail_wv_article_body);
        // The article HTML reaches the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<b>2027年1月18日</b>"));

        ListView attachments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        // Position 2 holds attachment index 1, which tapAttachmentAndConfirm(detail, 1) below
        // taps.
        CMSAttachment duty = (CMSAttachment) attachments.getItemAtPosition(2);
        tapAttachmentAndConfirm(detail, 1);
        // The file lands in the downloader's directory under the attachment's local name.
        File file = new File(detail.attachmentDownloader.getDownloadDir(), duty.getLocalFileName());
        TestSupport.waitUntil("attachment downloaded", () -> file.exists() && !duty.isDownloading());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("值班表\n"));

        // A tap on an attachment already downloaded opens it instead: a VIEW intent for the file,
        // typed text/plain.
        attachments.performItemClick(null, 2, 0);
        Intent open = TestSupport.nextIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals(file.getAbsolutePath(), open.getData().getPath());

        // The right navigation button shares. The started intent wraps another, whose text ends
        // with the share link for article N1001 and owner 10001.
        detail.findViewById(R.id.navigation_bar_normale_iv_right_btn).performClick();
        Intent share = TestSupport.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/mobileapi/service/cms/share?wbnewsid=N1001&owner=10001"));
    }

    @Test
    public void aFailedDownloadIsToldAndLeavesNoFile() {
        CMSDetailActivity detail = openFirstNotice();
        ListView attachments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        CMSAttachment table = (CMSAttachment) attachments.getItemAtPosition(1);
        // With the stub server stopped, the download cannot reach it.
        StubServer.stop();
        tapAttachmentAndConfirm(detail, 0);
        // The download counts as failed once it is no longer downloading and the latest toast is
        // the download failure text.
        TestSupport.waitUntil("download failed", () -> !table.isDownloading()
                && detail.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(detail.attachmentDownloader.getDownloadDir(), table.getLocalFileName()).exists());
        // No download task is left behind.
        assertEquals(0, detail.attachmentDownloader.getTaskCount());
    }

    /** A download still waiting for the server is cancelled with a second tap; nothing is kept. */
    @Test
    public void aDownloadUnderWayIsCancelled() throws Exception {
        CMSDetailActivity detail = openFirstNotice();
        ListView attachments = (ListView) detail.findViewById(R.id.common_refresh_lv);
        CMSAttachment table = (CMSAttachment) attachments.getItemAtPosition(1);
        // A server that takes the request and does not answer yet.
        StubServer.stop();
        // A socket listening on the stub port with a backlog of 1 that never accepts, so the
        // connection is made but never answered. The bind address comes from the stub.bind
        // property and defaults to 127.0.0.1.
        try (ServerSocket silent = new ServerSocket(StubServer.PORT, 1, InetAddress.getByName(System.getProperty("stub.bind", "127.0.0.1")))) {
            tapAttachmentAndConfirm(detail, 0);
            assertTrue(table.isDownloading());
            assertEquals(1, detail.attachmentDownloader.getTaskCount());
            // A second tap on the same attachment cancels it: it is no longer downloading and no
            // task is left.
            tapAttachmentAndConfirm(detail, 0);
            assertFalse(table.isDownloading());
            assertEquals(0, detail.attachmentDownloader.getTaskCount());
        }
        // Time after the socket has closed lets the cancelled task end before the final checks.
        TestSupport.idleFor(500);
        assertFalse(table.isDownloading());
        assertFalse(new File(detail.attachmentDownloader.getDownloadDir(), table.getLocalFileName()).exists());
        // Either there is no toast at all, or it is not the failure text, so a cancel is not
        // reported as a failed download.
        assertTrue(ShadowToast.getTextOfLatestToast() == null
                || !detail.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
