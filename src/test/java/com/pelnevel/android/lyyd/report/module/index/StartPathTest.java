/*
 * Tests what the launcher intent leads to. On the first run, the guide pages end in the launch
 * screen and record that the guide was seen. On later runs, the launch screen waits its delay and
 * then routes to choosing a school, to login, or to the main screen, depending on the stored
 * school, user and first-login state. Each test writes its own stored state before starting the
 * launcher.
 */
package com.pelnevel.android.lyyd.report.module.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.ChooseSchoolActivity;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program's start: first run (guide pages) and later runs (launch screen, then school or login). */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        // Only the servers are started here, with no login, because each test sets up its own
        // school and user state.
        TestSupport.startServers();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private static void startLauncher() {
        Context app = TestSupport.app();
        // The package's launch intent is what the system launcher sends, so the launcher activity
        // declared for the app is the one that starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TestSupport.start(launch);
    }

    private static void markGuideSeen() {
        // The first-run flag is written as false, which is the state after the guide has been
        // seen, and commit writes it at once, before the launcher reads it.
        TestSupport.app().getSharedPreferences("app_info", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRunApp2.6.0", false).commit();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLaunch() {
        startLauncher();
        GuidePageActivity guide = TestSupport.next(GuidePageActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_page_vp_show_content);
        GuidePagerAdapter pages = (GuidePagerAdapter) pager.getAdapter();
        // There are four pages: the first three are image fragments, and the last page holds the
        // jump button.
        assertEquals(4, pages.getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(pages.getItem(i) instanceof GuideImageFragment);
        }
        // Moves to the last page without animation.
        pager.setCurrentItem(3, false);
        TestSupport.idle();

        guide.findViewById(R.id.guide_page_iv_jump_btn).performClick();
        TestSupport.next(LaunchActivity.class);
        // The guide finishes itself, so going back does not return to it.
        assertTrue(guide.isFinishing());
        // The default of true makes this check fail if the flag was never written.
        assertFalse(TestSupport.app().getSharedPreferences("app_info", Context.MODE_PRIVATE)
                .getBoolean("isFirstRunApp2.6.0", true));
    }

    @Test
    public void laterRunWithoutSchoolGoesToChooseSchoolAfterTheDelay() {
        markGuideSeen();
        startLauncher();
        TestSupport.next(LaunchActivity.class);
        // At 1400 ms no screen has started yet, and 100 ms later the delay has passed, which pins
        // the delay at 1500 ms.
        TestSupport.idleFor(1400);
        assertNull(TestSupport.peekNextIntent());
        TestSupport.idleFor(100);
        ChooseSchoolActivity choose = TestSupport.next(ChooseSchoolActivity.class);
        // The choose-school screen learns from this extra that the launch screen opened it.
        assertEquals("LaunchActivity", choose.getIntent().getStringExtra("lastActivityName"));
    }

    @Test
    public void laterRunWithSchoolButNoUserGoesToLogin() {
        markGuideSeen();
        TestSupport.chooseSchool("10001");
        startLauncher();
        TestSupport.next(LaunchActivity.class);
        TestSupport.idleFor(1500);
        LoginActivity login = TestSupport.next(LoginActivity.class);
        // The login screen shows the name of the school chosen before the launch.
        assertEquals("示范大学", ((android.widget.TextView) login.findViewById(R.id.login_tv_school_name)).getText().toString());
    }

    @Test
    public void laterRunLoggedInGoesToTheMainScreen() {
        markGuideSeen();
        TestSupport.loginStudent();
        // Marks the first login after install as done; without this the launch leads to login and
        // logs the user out, as the next test shows.
        UserPreferenceUtils.updateFirstLoginForNewInstall2(TestSupport.app(), false);
        startLauncher();
        TestSupport.next(LaunchActivity.class);
        TestSupport.idleFor(1500);
        assertEquals(MainActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }

    @Test
    public void laterRunLoggedInBeforeTheMainScreenEverOpenedLogsOut() {
        markGuideSeen();
        TestSupport.loginStudent();
        startLauncher();
        TestSupport.next(LaunchActivity.class);
        TestSupport.idleFor(1500);
        TestSupport.next(LoginActivity.class);
        // Logging out empties the current user's session key.
        assertEquals("", AppConfig2.currentUser.getLianyiSessionKey());
    }
}
