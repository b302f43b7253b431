/*
 * A Robolectric test of the message subscription screen opened from the my tab. It checks that
 * each switch starts in the state the server holds, and that turning one on is kept by the server.
 * The toggle helper looks for switches only among the rows the ListView has laid out. The
 * tall-screen qualifier lets every row be laid out, so no switch is missed for being off screen.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.module.main.my.MyPageFragment.MyPageFunctions;
import com.pelnevel.android.lyyd.report.module.main.my.SubscribeMsgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message subscription switches of the my tab (a tall screen shows every switch). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SubscribeMsgTest {

    /**
     * Looks up a row by the label text resolved from labelId, then returns that row's switch. It
     * fails with an AssertionError that names the label when no laid-out row carries it.
     */
    private static IOSToggleButton toggle(SubscribeMsgActivity screen, int labelId) {
        ListView list = (ListView) screen.findViewById(R.id.common_rl_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.subscribe_msg_item_tv_msg_name);
            // Rows without a name label have a null label and are skipped instead of failing the
            // cast or the compare.
            if (label != null && screen.getString(labelId).equals(label.getText().toString())) {
                return (IOSToggleButton) row.findViewById(R.id.subscribe_msg_item_iostb_subscribe_btn);
            }
        }
        throw new AssertionError("no switch " + screen.getString(labelId));
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    @Test
    public void switchesShowTheServersStateAndATapChangesIt() throws Exception {
        StubServer server = TestSupport.startServers();
        TestSupport.loginStudent();
        MainActivity main = MyPageTest.startOnMyTab();
        // Closes the dialog shown when the my tab comes up, so the function tap below reaches the
        // page under it.
        ShadowDialog.getLatestDialog().dismiss();
        MyPageTest.tapFunction(main, MyPageFunctions.MSG_MANAGEMENT);
        SubscribeMsgActivity screen = TestSupport.next(SubscribeMsgActivity.class);

        // Comment starts on, and like and class start off, as the server data holds them.
        assertTrue(toggle(screen, R.string.comment).isChecked());
        assertFalse(toggle(screen, R.string.like).isChecked());
        assertFalse(toggle(screen, R.string.have_class).isChecked());

        toggle(screen, R.string.like).performClick();
        // The switch turns on only after the request returns, so the test waits for the state
        // instead of reading it at once.
        TestSupport.waitUntil("the switch on", () -> toggle(screen, R.string.like).isChecked());
        JsonObject kept = server.data().user("10001", "2015001").getAsJsonObject("main").getAsJsonObject("subscriptions");
        // The like switch is stored under key "3" of the user's main subscriptions, and its on
        // state is kept as "0".
        assertEquals("0", Data.str(kept, "3"));
    }
}
