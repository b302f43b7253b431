/*
 * Tests of the personal info screen and of editing one of its fields. Rows are found by their
 * label text among the ListView's visible children. Editing a field goes through
 * startActivityForResult: the test starts EditPersonalInfoActivity from the recorded intent and
 * hands its result back to the info screen. A save is expected to reach both the server record and
 * AppConfig2.currentUser; a bad email must be refused with a toast and leave the server value as
 * it was.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.my.EditPersonalInfoActivity;
import com.pelnevel.android.lyyd.report.module.main.my.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Personal info and editing one of its fields. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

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

    private static TextView saveButton(EditPersonalInfoActivity edit) {
        // The save control is a TextView in the action bar's custom view.
        return (TextView) edit.getActionBar().getCustomView().findViewById(R.id.navigation_bar_normale_tv_right_title);
    }

    private static int rowOf(ListView list, String key) {
        // Only the children currently laid out are searched, so a row scrolled out of view raises
        // the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.personal_info_tv_key);
            if (label != null && key.equals(label.getText().toString())) {
                // Turns a child index into an adapter position; for example, with first visible
                // position 3, child 2 is position 5.
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no row " + key);
    }

    private static String valueOf(ListView list, String key) {
        // Turns the adapter position back into a child index, the inverse of rowOf.
        int row = rowOf(list, key) - list.getFirstVisiblePosition();
        return ((TextView) list.getChildAt(row).findViewById(R.id.personal_info_tv_value)).getText().toString();
    }

    @Test
    public void editedNicknameIsSavedAndShown() {
        MainActivity main = MyPageTest.startOnMyTab();
        main.findViewById(R.id.my_page_header_ll_personal_info_container).performClick();
        PersonalInfoActivity info = TestSupport.next(PersonalInfoActivity.class);
        ListView list = (ListView) info.findViewById(R.id.common_refresh_lv);
        String nickname = info.getString(R.string.nickname);
        assertEquals("小明", valueOf(list, nickname));

        int row = rowOf(list, nickname);
        // Clicks the nickname row, with its adapter position used as both position and id.
        list.performItemClick(null, row, row);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The requested activity is not started by itself here, so the test starts it from the
        // recorded intent.
        EditPersonalInfoActivity edit = TestSupport.start(request.intent);
        ((EditText) edit.findViewById(R.id.edit_personal_info_et_input_text)).setText("明明");
        saveButton(edit).performClick();
        // The edit screen finishes once the save has gone through, so isFinishing is what the test
        // polls for.
        TestSupport.waitUntil("saved on both servers", edit::isFinishing);
        assertEquals("明明", Data.str(server.data().user("10001", "2015001"), "nc"));
        assertEquals("明明", AppConfig2.currentUser.getNickname());
        // Hands the edit screen's result back to the info screen so it can update the list; the
        // value is read again after idling.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        TestSupport.idle();
        assertEquals("明明", valueOf(list, nickname));
    }

    @Test
    public void emailThatIsNoAddressIsRefused() {
        Intent intent = new Intent(TestSupport.app(), EditPersonalInfoActivity.class);
        // The extras the edit screen reads: which field to edit (column_dzyj) and that field's
        // current value.
        intent.putExtra("editPersonalInfoType", "column_dzyj");
        intent.putExtra("editPersonalInfoOriginalString", "liming@campus-report.example");
        EditPersonalInfoActivity edit = TestSupport.start(intent);
        ((EditText) edit.findViewById(R.id.edit_personal_info_et_input_text)).setText("liming.campus-report");
        saveButton(edit).performClick();
        TestSupport.idle();

        // The edit screen stays open when the input is refused.
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.please_input_right_email), ShadowToast.getTextOfLatestToast());
        // The server's dzyj keeps its old value, so nothing was sent for the refused input.
        assertEquals("liming@campus-report.example", Data.str(server.data().user("10001", "2015001"), "dzyj"));
    }
}
