package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.cms.CMSListActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.AppsPageFragment;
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
        MainScreenTest.tapTab(main, R.id.main_bottom_bar_rb_apps_btn);
        grid = (GridView) main.findViewById(R.id.apps_page_fragment_gv_other_apps_containers);
        TestSupport.waitUntil("the app list", () -> grid.getAdapter() != null);
        while (TestSupport.peekNextIntent() != null) {
            shadowOf(TestSupport.app()).getNextStartedActivity();
        }
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private void tapGridApp(String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof AppInfo && name.equals(((AppInfo) item).getAppName())) {
                grid.performItemClick(null, i, i);
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no app " + name);
    }

    @Test
    public void listShowsTwoHeaderAppsAndTheRestLeavingOutUnknownBaseApps() {
        assertEquals("一卡通", ((TextView) main.findViewById(R.id.apps_page_list_header_tv_first_app_name)).getText().toString());
        assertEquals("课程表", ((TextView) main.findViewById(R.id.apps_page_list_header_tv_second_app_name)).getText().toString());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof AppInfo) {
                names.add(((AppInfo) item).getAppName());
            }
        }
        // parkingService is no app the client knows
        assertEquals("[我的借阅, 我的成绩, 考试安排, 我要办书, 通信录, 我的工资条, 校园新闻, 报修, 通知公告]", names.toString());
    }

    @Test
    public void eachKindOfAppOpensItsScreen() {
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
    public void baseAppWithoutScreenTellsTheUser() {
        shadowOf(TestSupport.app()).checkActivities(true);
        tapGridApp("我的工资条");
        assertNull(TestSupport.peekNextIntent());
        assertEquals("程序猿正在加班加点赶功能", ShadowToast.getTextOfLatestToast());
    }
}
