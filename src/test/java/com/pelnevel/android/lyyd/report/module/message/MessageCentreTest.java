/*
 * Exercises the message centre end to end. The user's pushes are saved as the push receiver saves
 * them, the category list is opened, and rows are reached through synthetic touches or direct
 * listener calls. Each test checks both the screen and what was stored, by starting a fresh
 * activity, or what was reported to the MessageRoutes server. deliverPushes, openCentre,
 * positionOf and tap are static so the category screen test can reuse them. Every test delivers
 * pushes before it opens any screen.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import stub.server.MessageRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/** The message centre: a row per category from the pushes kept, a category's messages, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * The user whose pushes MessageRoutes holds; the delivery and the reported-status checks are
     * keyed on it.
     */
    static final String USER = "10001/2015001";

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

    /** The user's pushes as the push receiver hands them to the app (saved, receipt sent). */
    static void deliverPushes() throws InterruptedException {
        // Every field of a push goes into the map as a string. Content and title are then removed
        // and passed separately, so the map the save receives holds only the remaining fields.
        for (JsonElement element : MessageRoutes.running().messagesOf(USER)) {
            JsonObject push = element.getAsJsonObject();
            Map<String, String> custom = new HashMap<String, String>();
            for (Entry<String, JsonElement> field : push.entrySet()) {
                custom.put(field.getKey(), field.getValue().getAsString());
            }
            PushLinkManager.saveReceivedMessage(TestSupport.app(), custom, custom.remove("content"), custom.remove("title"));
            // Each push is kept with its own arrival time (milliseconds).
            Thread.sleep(2);
        }
        // Lets the save and receipt requests finish before a caller opens any screen.
        TestSupport.idle();
    }

    static ListView openCentre() {
        MessageListActivity centre = TestSupport.start(MessageListActivity.class);
        ListView rows = (ListView) centre.findViewById(R.id.message_list_lv_messages_container);
        // Five rows is what the delivered pushes produce.
        TestSupport.waitUntil("categories shown", () -> rows.getAdapter() != null && rows.getCount() == 5);
        return rows;
    }

    /**
     * Linear search by module type. A missing category throws an AssertionError that names it, so
     * the test fails there and not on a bad index.
     */
    static int positionOf(ListView rows, String moduleType) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (moduleType.equals(((Message) rows.getItemAtPosition(i)).moduleType)) {
                return i;
            }
        }
        throw new AssertionError(moduleType + " not listed");
    }

    /** A quick tap (down, up) on the middle of a row, as a finger gives it. */
    static void tap(ListView rows, int position) {
        // Child views are indexed from the first visible row, so the adapter position is shifted:
        // position 3 with first visible 1 is child 2. Only a visible row can be tapped.
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later, which is short enough to
        // count as a tap and not a long press.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    @Test
    public void aCategoryTappedShowsItsMessagesAndOneOpensItsPostMarkedRead() throws Exception {
        deliverPushes();
        // Delivery alone must have sent the received receipt for M2002.
        assertNotNull(MessageRoutes.running().reported(USER, "M2002", "received"));
        ListView rows = openCentre();
        int society = positionOf(rows, "society");
        // Society holds two unread messages before either is opened.
        assertEquals(2, ((Message) rows.getItemAtPosition(society)).unreadNum);
        tap(rows, society);

        MessageDetailListActivity detail = TestSupport.next(MessageDetailListActivity.class);
        ListView messages = (ListView) detail.findViewById(R.id.message_detail_list_lv);
        TestSupport.waitUntil("messages shown", () -> messages.getAdapter() != null && messages.getCount() == 2);
        Message first = (Message) messages.getItemAtPosition(0);
        // Goes through the item-click listener without a touch; the post that opens must carry the
        // message's dataId as postId.
        messages.performItemClick(null, 0, 0);
        Intent post = TestSupport.nextIntent();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(first.dataId, post.getStringExtra("postId"));
        TestSupport.waitUntil("read reported", () -> MessageRoutes.running().reported(USER, first.msgId, "read") != null);
        // Only the opened message is reported read; the second one stays unreported.
        assertNull(MessageRoutes.running().reported(USER, ((Message) messages.getItemAtPosition(1)).msgId, "read"));
    }

    /** A slide to the left shows the delete button; the category then leaves the centre. */
    @Test
    public void swipedCategoryIsDeleted() throws Exception {
        deliverPushes();
        ListView rows = openCentre();
        int lamp = positionOf(rows, "lamp");
        View row = rows.getChildAt(lamp - rows.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px inside the right edge and moves left 40 px every 30 ms for ten
        // steps (400 px in all). It lifts 400 ms after the press.
        float from = row.getWidth() - 10f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * step, MotionEvent.ACTION_MOVE, from - 40 * step, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, from - 400, y, 0));
        TestSupport.idleFor(2000);
        View delete = row.findViewById(R.id.holder);
        // A fully open row is scrolled left by exactly the delete button's width.
        assertEquals(delete.getWidth(), row.getScrollX());

        delete.performClick();
        // The open list drops the row at once. A freshly started centre then shows four rows and
        // no lamp row, which proves the deletion was stored.
        assertEquals(4, rows.getCount());
        ListView again = (ListView) TestSupport.start(MessageListActivity.class).findViewById(R.id.message_list_lv_messages_container);
        TestSupport.waitUntil("categories shown", () -> again.getAdapter() != null && again.getCount() == 4);
        for (int i = 0; i < again.getCount(); i++) {
            assertNotEquals("lamp", ((Message) again.getItemAtPosition(i)).moduleType);
        }
    }

    /**
     * A slow slide past half the delete button, then lifted, opens the row fully. The row settles
     * in drawn frames: the window is drawn for real (native graphics, real draw traversals).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slowSwipePastHalfTheButtonSettlesOpen() throws Exception {
        deliverPushes();
        // The flag is static, so the finally block turns it off again; otherwise it would stay on
        // for later tests.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            ListView rows = openCentre();
            View row = rows.getChildAt(positionOf(rows, "lamp") - rows.getFirstVisiblePosition());
            int button = row.findViewById(R.id.holder).getWidth();
            float y = row.getTop() + row.getHeight() / 2f;
            float from = row.getWidth() - 10f;
            long now = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int step = 1; step <= 3; step++) {
                // Three moves of a quarter button each. With a 200 px button the row is scrolled
                // 150 px, which matches button * 3 / 4 in integer division.
                rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * step, MotionEvent.ACTION_MOVE, from - button / 4f * step, y, 0));
            }
            assertEquals(button * 3 / 4, row.getScrollX());
            // The list times the press on the wall clock: over 200 ms is a slide, not a tap.
            Thread.sleep(250);
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, from - button * 3 / 4f, y, 0));
            TestSupport.idleFor(1000);
            assertEquals("row fully open", button, row.getScrollX());
            // The lifted slide starts no activity, so it was not taken as a tap on the row.
            assertNull(TestSupport.peekNextIntent());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** A long press starts selecting; the chosen messages are deleted from the category. */
    @Test
    public void longPressSelectsMessagesThatAreThenDeleted() throws Exception {
        deliverPushes();
        ListView rows = openCentre();
        tap(rows, positionOf(rows, "society"));
        MessageDetailListActivity detail = TestSupport.next(MessageDetailListActivity.class);
        ListView messages = (ListView) detail.findViewById(R.id.message_detail_list_lv);
        TestSupport.waitUntil("messages shown", () -> messages.getAdapter() != null && messages.getCount() == 2);
        String kept = ((Message) messages.getItemAtPosition(1)).msgId;
        // Calls the long-click listener directly on the first row, which starts selection with
        // that row chosen, so the second message is the one kept.
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(0), 0, 0);
        View deleteBar = detail.findViewById(R.id.message_detail_list_ll_delete_btn_container);
        assertEquals(View.VISIBLE, deleteBar.getVisibility());
        detail.findViewById(R.id.message_detail_list_tv_delete_btn).performClick();
        assertEquals(1, messages.getCount());
        // Once the delete is done, the selection bar hides again.
        assertEquals(View.GONE, deleteBar.getVisibility());

        // A fresh detail screen given only the module type extra proves that the delete was
        // persisted.
        MessageDetailListActivity again = TestSupport.start(new Intent(TestSupport.app(), MessageDetailListActivity.class)
                .putExtra("messageModuleType", "society"));
        ListView left = (ListView) again.findViewById(R.id.message_detail_list_lv);
        TestSupport.waitUntil("messages shown", () -> left.getAdapter() != null && left.getCount() == 1);
        assertEquals(kept, ((Message) left.getItemAtPosition(0)).msgId);
    }

    /**
     * Opens a category's detail list by its module type, expects exactly one message, clicks it
     * and returns the intent that the click started.
     */
    private static Intent openFirstOf(String moduleType) {
        MessageDetailListActivity detail = TestSupport.start(new Intent(TestSupport.app(), MessageDetailListActivity.class)
                .putExtra("messageModuleType", moduleType));
        ListView messages = (ListView) detail.findViewById(R.id.message_detail_list_lv);
        TestSupport.waitUntil(moduleType + " shown", () -> messages.getAdapter() != null && messages.getCount() == 1);
        messages.performItemClick(null, 0, 0);
        return TestSupport.nextIntent();
    }

    /** A reminder opens the base app its module names, a weekly report its page, school talk its page. */
    @Test
    public void messagesOpenTheirTargets() throws Exception {
        deliverPushes();
        Intent alert = openFirstOf("alert");
        // The reminder is resolved by an action, which here is the module name studentContact.
        assertEquals("studentContact", alert.getAction());

        Intent week = openFirstOf("weekReport");
        assertEquals(LightAppActivity.class.getName(), week.getComponent().getClassName());
        LightApp report = (LightApp) week.getSerializableExtra("appInfo");
        // The params string doubles as the failure message, so a mismatch shows the whole value.
        assertTrue(report.getParams(), report.getParams().endsWith("&weekNum=12&xn=2026&xq=1"));

        Intent talk = openFirstOf("Infograph");
        assertEquals(SchoolTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("/infograph/winter.html", talk.getStringExtra("url"));
    }
}
