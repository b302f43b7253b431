/*
 * Runs the apps tab with the stub service stopped, to check the fallback. A list loaded once
 * before stays shown from the cache; without one, the error view appears and a tap retries.
 * StubServer.stop and start are static and act on the running stubs, so their order matters. The
 * first test loads while the service is up and then stops it; the second stops it before opening
 * the tab and starts it again before the retry.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.view.View;
import android.widget.GridView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The apps tab without the school's service: the cached list, else the error view and retry. */
@RunWith(RobolectricTestRunner.class)
public class AppsOfflineTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /**
     * Starts a new MainActivity on each call, so a second call shows what a fresh launch would
     * load.
     */
    private static MainActivity openAppsTab() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        return main;
    }

    private static int shownApps(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        // The adapter is null until the list arrives; counting that as 0 keeps the wait conditions
        // from failing early.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void listLoadedOnceIsShownFromTheCacheWhenTheServiceIsDown() {
        TestSupport.loginStudent();
        MainActivity first = openAppsTab();
        TestSupport.waitUntil("the app list", () -> shownApps(first) > 0);
        int count = shownApps(first);
        // The service is stopped only after the count is taken, so the cache holds the list the
        // service gave.
        StubServer.stop();

        MainActivity later = openAppsTab();
        // Waits for exactly the earlier count, not just any list.
        TestSupport.waitUntil("the cached list", () -> shownApps(later) == count);
        MultiStateView states = (MultiStateView) later.findViewById(R.id.apps_page_fragment_multi_state_view);
        assertEquals(View.VISIBLE, states.getView(MultiStateView.ViewState.CONTENT).getVisibility());
    }

    @Test
    public void withoutCacheTheErrorViewRetriesOnTap() throws Exception {
        // the teacher has never loaded the list on this device
        TestSupport.loginAs("10001", "T1001", "T1001");
        StubServer.stop();
        MainActivity main = openAppsTab();
        MultiStateView states = (MultiStateView) main.findViewById(R.id.apps_page_fragment_multi_state_view);
        View error = states.getView(MultiStateView.ViewState.ERROR);
        TestSupport.waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);

        // The service is started and the teacher logged in again, so the retry runs against a
        // running service with a logged-in user.
        StubServer.start();
        TestSupport.loginAs("10001", "T1001", "T1001");
        error.performClick();
        TestSupport.waitUntil("the app list", () -> shownApps(main) > 0);
        assertEquals(View.VISIBLE, states.getView(MultiStateView.ViewState.CONTENT).getVisibility());
    }
}
