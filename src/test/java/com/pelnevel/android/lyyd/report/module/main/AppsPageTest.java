/*
 * Checks the apps tab for a logged-in student: which apps the grid lists and which screen each
 * kind of app opens. setUp waits for the grid adapter and then drops the screens started so far,
 * so nextIntent in each test returns the screen that test's own tap started. Header apps are
 * clicked as views and grid apps through tapItem by name. One test taps a cell with real touch
 * events to exercise the grid's own click path.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.cms.CMSListActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.oneCard.OneCardListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apps tab: the school's app list, and how a tap opens each kind of app (base, light, CMS). */
@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {

    private MainActivity main;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        TestSupport.waitUntil("the app list", () -> grid.getAdapter() != null);
        // Without this, nextIntent could return a screen started while the tab was loading instead
        // of the one the tap started.
        TestSupport.dropStartedScreens();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private void tapGridApp(String name) {
        // Matches the grid item that is an AppInfo with exactly this name; items of other types
        // are skipped.
        TestSupport.tapItem(grid, name, item -> item instanceof AppInfo && name.equals(((AppInfo) item).getAppName()));
    }

    @Test
    public void listShowsTwoHeaderAppsAndTheRestLeavingOutUnknownBaseApps() {
        assertEquals("一卡通", ((TextView) main.findViewById(R.id.apps_page_list_header_tv_first_app_name)).getText().toString());
        assertEquals("课程表", ((TextView) main.findViewById(R.id.apps_page_list_header_tv_second_app_name)).getText().toString());
        List<String> names = new ArrayList<String>();
        // Only AppInfo items are kept, so other entries in the adapter leave no trace in the list.
        // The expected string follows adapter order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof AppInfo) {
                names.add(((AppInfo) item).getAppName());
            }
        }
        // parkingService and the ranks (reached from their reports) are no apps the client lists
        assertEquals("[我的借阅, 我的成绩, 考试安排, 我要办书, 通信录, 我的工资条, 校园新闻, 报修, 通知公告, 成绩查询, 学年成绩, "
                + "成绩报告, 阅读报告, 消费报告, 找朋友, 学生借阅, 学生消费, 学生成绩]", names.toString());
    }

    @Test
    public void eachKindOfAppOpensItsScreen() {
        // The first header app is started by action, not by class. The intent's action and its
        // appInfo extra are both oneCard, and the package manager resolves the intent to
        // OneCardListActivity.
        main.findViewById(R.id.apps_page_list_header_rl_first_app_container).performClick();
        Intent intent = TestSupport.nextIntent();
        assertEquals("oneCard", intent.getAction());
        assertEquals("oneCard", ((AppInfo) intent.getSerializableExtra("appInfo")).getAppId());
        assertEquals(OneCardListActivity.class.getName(),
                TestSupport.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // a light app: LightAppTest
        tapGridApp("通知公告");
        assertEquals(CMSListActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }

    @Test
    public void scoreVersionTwoOpensFromItsCellInTheGrid() {
        // Ends at the last index whose app id is grade2, or stays -1 if there is none; with grade2
        // at index 4 of 10 items, it ends at 4.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            position = item instanceof AppInfo && "grade2".equals(((AppInfo) item).getAppId()) ? i : position;
        }
        // the user scrolls the grid to the cell and taps its middle
        grid.setSelection(position);
        TestSupport.idle();
        // Child indexes count from the first visible item: position 9 with first visible 6 is
        // child 3.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        Rect shown = new Rect();
        assertTrue("the cell is on the screen", cell.isShown() && cell.getGlobalVisibleRect(shown) && !shown.isEmpty());
        // Cell bounds are relative to the grid, which is what a touch dispatched to the grid
        // expects; a cell at left 200 with width 100 gives x = 250.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it counts as a tap, not a long
        // press or a scroll.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the grid clicks the item once the cell's pressed state has been shown
        TestSupport.idleFor(ViewConfiguration.getPressedStateDuration() + 100);
        TestSupport.next(com.pelnevel.android.lyyd.report.module.score.version2.ScoreListActivity.class);
    }

    @Test
    public void baseAppWithoutScreenTellsTheUser() {
        // Makes starting an intent that no activity resolves fail as it would on a device, so the
        // app's no-screen path runs.
        shadowOf(TestSupport.app()).checkActivities(true);
        tapGridApp("我的工资条");
        // No intent was recorded; only the toast tells the user.
        assertNull(TestSupport.peekNextIntent());
        assertEquals("程序猿正在加班加点赶功能", ShadowToast.getTextOfLatestToast());
    }
}
