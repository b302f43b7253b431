/*
 * Checks that the search bar's right-hand button starts the barcode scanner, both on the books
 * search home and on a results list reached from it. openHomeFromApps reaches the home as a user
 * would: it starts the servers, logs in, switches the main screen to the apps tab and taps the
 * grid entry whose AppInfo carries the service's name. scanButtonStartsTheScan then taps the
 * button and checks only the component of the next started intent, so the scanner itself never
 * runs here.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.widget.AdapterView;
import android.widget.EditText;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The scan button of the book search bar, on the search home and on the results. */
@RunWith(RobolectricTestRunner.class)
public class BookScanButtonTest {

    @After
    public void tearDown() {
        // Runs pending work before the next test begins.
        TestSupport.idle();
    }

    /** Logs in and opens the books search home from the apps tab's grid. */
    static HistorySearchBookActivity openHomeFromApps() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        TestSupport.dropStartedScreens();
        // The predicate matches on the AppInfo's name, so a grid entry that is not an AppInfo, or
        // that has a different name, is never tapped.
        TestSupport.tapItem((AdapterView<?>) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers), "我要办书",
                item -> item instanceof AppInfo && "我要办书".equals(((AppInfo) item).getAppName()));
        return TestSupport.next(HistorySearchBookActivity.class);
    }

    private static void scanButtonStartsTheScan(android.app.Activity screen) {
        TestSupport.tapShown(screen.findViewById(R.id.navigation_bar_search_tv_right_btn));
        // The tap must start ScanBookQRActivity; nextIntent returns the screen the tap started, so
        // an earlier started screen still queued would fail this check.
        assertEquals(ScanBookQRActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }

    @Test
    public void scanButtonShowsOnTheSearchHomeAndTheResults() throws Exception {
        HistorySearchBookActivity home = openHomeFromApps();
        scanButtonStartsTheScan(home);

        ((EditText) home.findViewById(R.id.navigation_bar_search_et_input_search_key)).setText("Java");
        TestSupport.tapShown(home.findViewById(R.id.navigation_bar_search_iv_search_btn));
        scanButtonStartsTheScan(TestSupport.next(SearchBookListActivity.class));
    }
}
