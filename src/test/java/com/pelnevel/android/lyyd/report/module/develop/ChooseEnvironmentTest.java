/*
 * Checks the developer screen that picks a server environment. It first confirms that, on the
 * production server, a long press on the choose-school screen's right title starts nothing.
 * Choosing row 1 of the seven rows must save its base URL under "lianyiServiceBaseUrl" in the
 * "app_info" preferences and end the screen with RESULT_OK. SchoolUrls must still report its
 * default base URL afterwards.
 */
package com.pelnevel.android.lyyd.report.module.develop;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.login.ChooseSchoolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server-environment screen of the developers, and its entry on the choose-school screen. */
@RunWith(RobolectricTestRunner.class)
public class ChooseEnvironmentTest {

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void choosingAServerSavesItButKeepsTheProductionServer() throws Exception {
        // No login follows, since only the choose-school and environment screens are opened.
        TestSupport.startServers();
        // On the production server the long press on the instructions opens nothing.
        ChooseSchoolActivity choose = TestSupport.start(ChooseSchoolActivity.class);
        choose.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_right_title).performLongClick();
        TestSupport.idle();
        // A null peekNextIntent shows the long press started no activity.
        assertNull(TestSupport.peekNextIntent());

        ChooseEnvironmentActivity screen = TestSupport.start(ChooseEnvironmentActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.common_rl_lv);
        assertEquals(7, list.getAdapter().getCount());
        // The clicked view is built by the adapter for position 1, so the item listener gets a
        // real row view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("http://portal.example:80", screen.getSharedPreferences("app_info", Context.MODE_PRIVATE)
                .getString("lianyiServiceBaseUrl", ""));
        // Saving the choice leaves SchoolUrls.getBaseUrl equal to the default in this run.
        assertEquals(SchoolUrls.getDefaultBaseUrl(), SchoolUrls.getBaseUrl());
    }
}
