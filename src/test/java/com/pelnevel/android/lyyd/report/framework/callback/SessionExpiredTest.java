/*
 * Logs the student in, then replaces both session keys with a value the server does not know, so
 * PersonalInfoActivity's first request is refused. The test checks that the app then starts
 * LoginActivity with a non-empty toastMsg extra and has cleared the Lianyi session key.
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.my.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A request whose session key the server no longer knows logs the user out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {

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
    public void anExpiredKeyLogsOutAndOpensLoginWithTheServersMessage() {
        TestSupport.loginStudent();
        // Both keys are replaced so that whichever one the request carries is unknown to the
        // server.
        AppConfig2.currentUser.setLianyiSessionKey("expired");
        AppConfig2.currentUser.setSchoolSessionKey("expired");

        TestSupport.start(PersonalInfoActivity.class);
        // nextIntent keeps pumping the looper and tasks until the refused reply leads the app to
        // start a screen.
        Intent login = TestSupport.nextIntent();

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getStringExtra("toastMsg").isEmpty());
        // Either a null or an empty key counts as logged out.
        assertTrue(AppConfig2.currentUser.getLianyiSessionKey() == null
                || AppConfig2.currentUser.getLianyiSessionKey().isEmpty());
    }
}
