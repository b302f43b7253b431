/*
 * Tests of what MainActivity does on start and how its bottom tabs switch pages. On start, the
 * activity is expected to show the report tab, sign in for the day, show SignInSuccessPopup, and
 * store today's sign-in and launch dates in UserPreferenceUtils. It is also expected to schedule a
 * timetable alarm and then ask about ranking privacy. A user with a weak password gets
 * PasswordErrorDialog instead of the privacy dialog, and stub data with a newer release leads to
 * UpdateConfirmDialog. Start-up runs on the looper, so the tests advance virtual time with idleFor
 * before checking.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.widget.UpdateConfirmDialog;
import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.common.widget.SignInSuccessPopup;
import com.pelnevel.android.lyyd.report.module.main.apps.AppsPageFragment;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.PrivacySettingsDialog;
import com.pelnevel.android.lyyd.report.module.main.report.BriefReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: its start-up work and its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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

    /**
     * The fragment currently placed in the main container, which is the page of the checked tab.
     */
    static Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fl_fragment_container);
    }

    @Test
    public void startOpensTheReportTabSignsInAndAsksForRankingPrivacy() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // Advances 1600 ms so the start-up requests have answered and the popup is shown before
        // the checks.
        TestSupport.idleFor(1600);

        assertTrue(shownTab(main) instanceof BriefReportFragment);
        // signing/save answered "true": the success popup, and today kept as signed in
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(popup instanceof SignInSuccessPopup && popup.isShowing());
        // A height above zero shows the popup was measured with its text, not left empty.
        assertTrue("the popup has its text's height", popup.getHeight() > 0);
        assertEquals(DateUtils.getCurrentDate(), UserPreferenceUtils.getLastSignInDate2(main));
        // the day's launch is reported, the school's switches kept (class reminder "5" is off)
        // and the timetable reminder set
        assertEquals(DateUtils.getCurrentDate(), UserPreferenceUtils.getLastAppLaunchDate2(main));
        assertFalse(UserPreferenceUtils.getAlarmReceiverAllowFlag(main));
        // The AlarmManager shadow records scheduled alarms, so a non-null next alarm means
        // start-up set the reminder.
        assertTrue(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);
        // privacy/onceset answered "false" (never set) and the password is not weak
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacySettingsDialog);
        // A further 2000 ms, 3600 ms after start in all, by which time the popup must have closed
        // by itself.
        TestSupport.idleFor(2000);
        assertTrue(!popup.isShowing());
    }

    @Test
    public void eachTabShowsItsPageMadeOnce() {
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        Fragment apps = shownTab(main);
        assertTrue(apps instanceof AppsPageFragment);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_my_btn));
        assertTrue(shownTab(main) instanceof MyPageFragment);
        TestSupport.tapShown(main.findViewById(R.id.main_bottom_bar_rb_apps_btn));
        // assertSame shows that returning to the apps tab reuses the first fragment instead of
        // creating a new one.
        assertSame(apps, shownTab(main));
        assertEquals(R.id.main_bottom_bar_rb_apps_btn,
                ((android.widget.RadioGroup) main.findViewById(R.id.main_bottom_bar_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void newerReleaseIsOfferedAfterStart() throws Exception {
        // serveNewerRelease changes the stub data. The finally clears the stub.server.data system
        // property so later tests start from the default data.
        SettingsTest.serveNewerRelease();
        try {
            // The servers are started again here, after serveNewerRelease, instead of relying only
            // on the start made in setUp.
            TestSupport.startServers();
            TestSupport.loginStudent();
            TestSupport.start(MainActivity.class);
            TestSupport.idleFor(1000);
            TestSupport.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof UpdateConfirmDialog);
        } finally {
            System.clearProperty("stub.server.data");
        }
    }

    @Test
    public void weakPasswordIsPointedOutInsteadOfThePrivacyQuestion() throws Exception {
        TestSupport.startServers();
        // Logs in as a user whose password equals the user id; the main screen must then point out
        // the weak password.
        TestSupport.loginAs("10001", "T1001", "T1001");
        TestSupport.start(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordErrorDialog);
        // After the dialog is shown, the user's weak-password tip reads as the empty string.
        assertEquals("", AppConfig2.currentUser.getWeakPassTip());
    }
}
