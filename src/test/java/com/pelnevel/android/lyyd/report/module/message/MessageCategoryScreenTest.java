/*
 * Checks the society category's message list as it is reached from the main screen. Pushes are
 * delivered first. The main screen's right navigation button then leads to the message centre, and
 * a tap on the society row opens the detail list. Each step waits for the next activity and for
 * its adapter before it reads any views. The test then checks that no action bar sits over the
 * screen and that the first message's title carries one sized label at least 12sp large.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.app.ActionBar;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A message category's list as the report tab's message button leads to it. */
@RunWith(RobolectricTestRunner.class)
public class MessageCategoryScreenTest {

    @Before
    public void setUp() throws Exception {
        // Servers must be up before the student logs in, and every test here needs both.
        TestSupport.startServers();
        TestSupport.loginStudent();
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Its own title row is the only bar; the social messages' action labels are of a readable size. */
    @Test
    public void categoryListHasNoEmptyBarAndReadableTitles() throws Exception {
        MessageCentreTest.deliverPushes();
        MainActivity main = TestSupport.start(MainActivity.class);
        // Lets the main screen finish its startup work before its button is tapped.
        TestSupport.idleFor(2000);
        TestSupport.tapShown(main.findViewById(R.id.navigation_bar_normale_iv_right_btn));
        MessageListActivity centre = TestSupport.next(MessageListActivity.class);
        ListView rows = (ListView) centre.findViewById(R.id.message_list_lv_messages_container);
        // The delivered pushes produce five category rows, and waiting on the count also waits out
        // the asynchronous load. The society row is then found by its module type, not by a fixed
        // position.
        TestSupport.waitUntil("categories shown", () -> rows.getAdapter() != null && rows.getCount() == 5);
        MessageCentreTest.tap(rows, MessageCentreTest.positionOf(rows, "society"));

        MessageDetailListActivity detail = TestSupport.next(MessageDetailListActivity.class);
        ActionBar bar = detail.getActionBar();
        // A hidden bar passes as well as no bar.
        assertTrue("no action bar over the screen's own title row", bar == null || !bar.isShowing());
        ListView messages = (ListView) detail.findViewById(R.id.message_detail_list_lv);
        TestSupport.waitUntil("messages shown", () -> messages.getAdapter() != null && messages.getChildCount() > 0);
        Spanned title = (Spanned) ((TextView) messages.getChildAt(0).findViewById(R.id.message_detail_list_item_tv_title)).getText();
        // Converts 12sp to pixels for this display, so the span size is compared in the same unit;
        // at a scaled density of 2.0 this is 24 px.
        float readable = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, detail.getResources().getDisplayMetrics());
        AbsoluteSizeSpan[] labels = title.getSpans(0, title.length(), AbsoluteSizeSpan.class);
        // Exactly one size span is expected in the first row's title, and it is the label checked
        // next.
        assertEquals(1, labels.length);
        assertTrue("action label size " + labels[0].getSize(), labels[0].getSize() >= readable);
    }
}
