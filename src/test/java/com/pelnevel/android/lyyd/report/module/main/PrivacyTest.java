/*
 * Tests of ranking privacy, set either in the dialog the main screen shows on start or on the
 * settings screen reached from the my tab. Rows are found by ranking name among the list's visible
 * children, and a row's toggle is clicked before saving. The test then reads the user's
 * main.privacy object from the stub server. In these runs, a ranking that ends up hidden is stored
 * as "2" and one left shown as "1", for the keys consume, library and grade.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;
import com.pelnevel.android.lyyd.report.module.main.my.PrivacySettingsActivity;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.PrivacySettingsDialog;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ranking privacy: the dialog the main screen asks with, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    private JsonObject kept() {
        // The user's saved privacy choices in the stub server's data, read after each save.
        return server.data().user("10001", "2015001").getAsJsonObject("main").getAsJsonObject("privacy");
    }

    /** The row of a ranking in a privacy list: its toggle and its "hidden" tip. */
    private static View row(ListView list, String name) {
        // Searches only the laid-out children, so a ranking scrolled out of view raises the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.privacy_setting_item_tv_name);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String tip(View row) {
        return ((TextView) row.findViewById(R.id.privacy_setting_item_tv_is_hide_tips)).getText().toString();
    }

    @Test
    public void askedAtStartTheDialogSavesWhatTheUserHides() {
        MainActivity main = TestSupport.start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacySettingsDialog);
        ListView list = (ListView) dialog.findViewById(R.id.common_rl_lv);
        // At the start, the library ranking shows the hiding tip and the consumption ranking shows
        // none.
        assertEquals(main.getString(R.string.hiding), tip(row(list, "书霸排行榜")));
        assertEquals("", tip(row(list, "土豪排行榜")));

        row(list, "土豪排行榜").findViewById(R.id.common_ios_toggle_btn).performClick();
        // Clicking common_trail_name saves the choices; the dialog closes only once the save has
        // answered, so its closing is polled for.
        dialog.findViewById(R.id.common_trail_name).performClick();
        TestSupport.waitUntil("the dialog to close once saved", () -> !dialog.isShowing());
        // Consume was toggled to hidden, library was already hidden, and grade was left as it was.
        assertEquals("2", Data.str(kept(), "consume"));
        assertEquals("2", Data.str(kept(), "library"));
        assertEquals("1", Data.str(kept(), "grade"));
    }

    @Test
    public void settingsScreenSavesTheToggledRanking() {
        MainActivity main = MyPageTest.startOnMyTab();
        // Dismisses the privacy dialog shown at start so the my tab's rows can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        MyPageTest.tapFunction(main, MyPageFunctions.PRIVACY_PROTECTION);
        PrivacySettingsActivity screen = TestSupport.next(PrivacySettingsActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.common_lv);
        row(list, "绩点排行榜").findViewById(R.id.common_ios_toggle_btn).performClick();
        // The save view is found by its text within the list.
        TestSupport.tapShown(Screens.find(list, screen.getString(R.string.save)));
        TestSupport.waitUntil("the screen to close once saved", screen::isFinishing);
        // Only grade was toggled here; library keeps its stored "2" and consume its "1".
        assertEquals("2", Data.str(kept(), "grade"));
        assertEquals("2", Data.str(kept(), "library"));
        assertEquals("1", Data.str(kept(), "consume"));
    }
}
