/*
 * Runs the demo screens against StubServer. The tests cover the refresh list's schools and a
 * pull-up that ends in a toast, a tap on a school that downloads a package, and a tab tap on
 * SecondActivity that toasts the tab's index and name. setUp gives each test a fresh server, and
 * tearDown drains the tasks left running.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.view.ViewGroup;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.demo.school.School;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** The demo screens, opened by their intents: the school list with pull-up, and the type tabs. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void schoolListLoadsAndPullUpEndsWithNoMoreData() {
        RefreshListViewActivity screen = TestSupport.start(RefreshListViewActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.common_refresh_lv);
        // The adapter is set only once data arrives, so the wait covers both a null adapter and an
        // empty one.
        TestSupport.waitUntil("the school list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("示范大学", ((School) list.getAdapter().getItem(0)).getName());

        TestSupport.pullUp(screen.findViewById(R.id.common_refresh_layout));
        // Gives delayed posts 2 s of looper time before the latest toast is read.
        TestSupport.idleFor(2000);
        assertEquals("上拉加载完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASchoolDownloadsThePackageThroughTheProxySetting() {
        // The code names a fixed address; the JVM's proxy setting points it at the stand-in server.
        System.setProperty("http.proxyHost", System.getProperty("stub.bind", "127.0.0.1"));
        System.setProperty("http.proxyPort", "80");
        try {
            RefreshListViewActivity screen = TestSupport.start(RefreshListViewActivity.class);
            ListView list = (ListView) screen.findViewById(R.id.common_refresh_lv);
            TestSupport.waitUntil("the school list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            // Clicks item 0 using a freshly built row view; unlike tapItem, this checks no
            // visibility.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            File apk = new File(FileUtil.getAttachmentDir(), "yibaogao.apk");
            // The file's length is 0 until it exists, so the wait ends only when some content has
            // been written.
            TestSupport.waitUntil("the downloaded package", () -> apk.length() > 0);
        } finally {
            // Cleared in finally so later connections are not proxied, even when this test fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void tappingATypeTabShowsItsPositionAndName() {
        SecondActivity screen = TestSupport.start(SecondActivity.class);
        ((ViewGroup) screen.tabLayout).getChildAt(1).performClick();
        assertEquals("1：分类2", ShadowToast.getTextOfLatestToast());
    }
}
