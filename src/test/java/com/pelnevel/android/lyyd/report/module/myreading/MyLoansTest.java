/*
 * Walks from the main screen's apps tab into the library loans screen and checks both of its tabs
 * against what the servers answer. openFromAppsTab taps the apps button, waits for the grid
 * adapter, drops the screens started so far and taps the grid item whose AppInfo has app id
 * "library". fragment then finds each tab's fragment by class. Rows are built by asking each
 * fragment's adapter for views directly, not through the list's layout, and clicks on rows open
 * detail dialogs whose texts are checked.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My library loans (job 3), opened from the apps tab: current loans and returned ones by month. */
@RunWith(RobolectricTestRunner.class)
public class MyLoansTest {

    private static MyReadingListActivity openFromAppsTab() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        GridView grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        TestSupport.waitUntil("the app list", () -> grid.getAdapter() != null);
        // This is done before the tap, so the screen taken by next() below is the one the library
        // item starts.
        TestSupport.dropStartedScreens();
        // The item is matched by its app id, not by its position, so the order of the grid does
        // not matter.
        TestSupport.tapItem(grid, "library", item -> item instanceof AppInfo && "library".equals(((AppInfo) item).getAppId()));
        return TestSupport.next(MyReadingListActivity.class);
    }

    /**
     * Returns the first fragment of the given class among the screen's support fragments. Tabs are
     * found by type rather than by tag or index, and a missing one fails the test with its class
     * name.
     */
    private static <T extends Fragment> T fragment(MyReadingListActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void currentLoansFlagTheOverdueAndReturnedOnesGoByMonth() throws Exception {
        // The class has no setUp, so the servers start and the student logs in inside the test.
        TestSupport.startServers();
        TestSupport.loginStudent();
        MyReadingListActivity screen = openFromAppsTab();
        assertEquals("我的借阅", ((TextView) screen.findViewById(R.id.navigation_bar_normale_tv_center_title)).getText().toString());

        MyReadingBorrowingFragment current = fragment(screen, MyReadingBorrowingFragment.class);
        // The adapter is set only after the loans answer arrives, so no row can be read before
        // this.
        TestSupport.waitUntil("the current loans", () -> current.adapter != null);
        // Rows are built straight from the adapter with no view to recycle. Row 0 is the newest
        // loan and row 1 the overdue one, and the flag image's visibility is what tells them
        // apart.
        View newest = current.adapter.getView(0, null, current.mListView);
        View overdue = current.adapter.getView(1, null, current.mListView);
        assertEquals("设计模式", ((TextView) newest.findViewById(R.id.tv_book_name_myreading_list)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.iv_out_of_date_flag_my_reading_list).getVisibility());
        assertEquals("算法导论", ((TextView) overdue.findViewById(R.id.tv_book_name_myreading_list)).getText().toString());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.iv_out_of_date_flag_my_reading_list).getVisibility());
        // Clicking the row opens a DetailKeyValueDialog, and the call number and the author are
        // read from its texts.
        overdue.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof DetailKeyValueDialog && detail.isShowing());
        List<String> shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("TP301.6/C78") && shown.contains("Thomas H. Cormen"));
        // The dialog is dismissed so that the latest dialog read later is the returned loan's.
        detail.dismiss();

        // the second tab: returned loans under their month, newest first
        ((ViewGroup) screen.findViewById(R.id.common_ll_type_tab)).getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(1, screen.mPager.getCurrentItem());
        MyReadingHistoryFragment history = fragment(screen, MyReadingHistoryFragment.class);
        TestSupport.waitUntil("the returned loans", () -> history.adapter != null);
        // groupKeys holds the months of the returned loans, newest first: two groups here.
        assertEquals("[2016-05, 2016-03]", history.groupKeys.toString());
        View month = history.adapter.getGroupView(0, true, null, history.mPinnedHeaderExpandlv);
        assertEquals("2016年05月", Screens.texts(month).get(0));
        assertEquals(2, history.adapter.getChildrenCount(0));
        // Child 1 of group 0 is the second loan returned in the newest month, and its dialog shows
        // the return date.
        View returned = history.adapter.getChildView(0, 1, false, null, history.mPinnedHeaderExpandlv);
        assertEquals("围城", ((TextView) returned.findViewById(R.id.history_borrow_list_item_tv_book_name)).getText().toString());
        returned.performClick();
        shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("2016-05-30"));
    }
}
