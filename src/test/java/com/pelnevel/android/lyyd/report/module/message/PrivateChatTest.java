/*
 * Drives private chat through ChatManager and the RongIM client. connect() first reaches the app's
 * server for a chat token and then registers it. The tests then send, receive, drop or block
 * messages and check what ChatManager stored in the ybg_m_msg table and what the message centre
 * lists. Because ChatManager and RongIM keep the connection in static fields, setUp clears them so
 * every test starts unconnected. The callbacks of the blacklist test share one list, which records
 * the order in which the callbacks fire.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.interfaces.ResultCallback;
import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.ClassContactListActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.message.TextMessage;
import stub.server.Data;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Private chat through ChatManager and the RongCloud stand-in: messages kept, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    /**
     * The classmate's chat id. savedChat uses it as the msg_module key, and the centre row's
     * moduleType must equal it.
     */
    static final String MATE = "10001_2015002_1";

    /**
     * Kept from setup so a test can read the mate's nickname from the server's data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        TestSupport.loginStudent();
        // The chat connection of an earlier test outlives it in static fields.
        TestSupport.setStatic(ChatManager.class, "rongIM", null);
        TestSupport.setStatic(ChatManager.class, "chatToken", null);
        // With all three fields cleared, connect() starts from no token and no client.
        TestSupport.setStatic(RongIM.class, "instance", null);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /** Connects as the main screen does: a token from the app's server, then the chat service. */
    private static RongIM connect() {
        ChatManager.init(TestSupport.app());
        // ChatManager fetches the token asynchronously, and an empty token means it has not
        // arrived yet, so registration has to wait.
        TestSupport.waitUntil("chat token", () -> !AppConfig2.currentUser.getChatToken().isEmpty());
        // The token is registered against the id built from the current user, so the chat service
        // connects as that user.
        RongIM.registerToken(AppConfig2.currentUser.getChatToken(), ChatManager.buildChatIdFromUser(AppConfig2.currentUser));
        TestSupport.idle();
        return RongIM.getInstance();
    }

    /** The conversation rows ybg_m_msg holds for the user with another chat id: {content, unread}. */
    private static List<String> savedChat(String chatId) {
        List<String> rows = new ArrayList<String>();
        Cursor cursor = DatabaseHelper.getInstance(TestSupport.app()).getDatabase().rawQuery(
                "select content, msg_mis_count, msg_name from ybg_m_msg where msg_module=?", new String[]{chatId});
        while (cursor.moveToNext()) {
            // Each row is joined as content|unread|name, e.g. "hello|0|nick", so a whole
            // conversation can be compared as one list.
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void chatFromAContactKeepsTheMessagesAndTheCentreShowsThem() {
        RongIM chat = connect();
        AppInfo app = new AppInfo();
        app.setAppId("studentContact");
        ClassContactListActivity list = TestSupport.start(new Intent("studentContact").putExtra("appInfo", app));
        ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.class_contact_list_tv_people_num_expandlv);
        TestSupport.waitUntil("classmates shown", () -> rows.getExpandableListAdapter() != null
                && rows.getExpandableListAdapter().getGroupCount() == 2);
        // The group's more button opens an operation row, which shows up as the next child view.
        // Its private-chat button must open a conversation with the mate.
        rows.getChildAt(0).findViewById(R.id.class_contact_list_group_item_iv_more_operation_btn).performClick();
        TestSupport.idle();
        rows.getChildAt(1).findViewById(R.id.contact_list_more_operation_item_tv_private_chat_btn).performClick();
        assertTrue(chat.getConversations().contains(MATE));

        chat.sendMessage(MATE, TextMessage.obtain("明天一起去图书馆吗"));
        String nickname = Data.str(server.data().user("10001", "2015002"), "nc");
        // A sent message is stored with zero unread and the mate's nickname from the nc field of
        // the server data.
        TestSupport.waitUntil("chat saved with the mate's nickname",
                () -> savedChat(MATE).equals(java.util.Arrays.asList("明天一起去图书馆吗|0|" + nickname)));

        MessageListActivity centre = TestSupport.start(MessageListActivity.class);
        ListView conversations = (ListView) centre.findViewById(R.id.message_list_lv_messages_container);
        TestSupport.waitUntil("conversation listed", () -> conversations.getCount() == 1);
        // receiveMessage returns true when the message is delivered, and the centre's single row
        // is then updated in place to show the reply.
        assertTrue(chat.receiveMessage(MATE, TextMessage.obtain("好的，九点见")));
        TestSupport.waitUntil("reply shown", () -> conversations.getCount() == 1
                && "好的，九点见".equals(((Message) conversations.getItemAtPosition(0)).content));
        Message row = (Message) conversations.getItemAtPosition(0);
        assertEquals(MATE, row.moduleType);
        assertEquals(nickname, row.name);
        // The received reply counts one unread until the conversation is opened.
        assertEquals(1, row.unreadNum);

        // A tap on the conversation opens the chat again and clears its unread count.
        MessageCentreTest.tap(conversations, 0);
        assertEquals(MATE, ChatManager.currentChatId);
        assertEquals(0, chat.getUnreadCount(io.rong.imlib.RongIMClient.ConversationType.PRIVATE, MATE));
        // Opening the chat resets the stored unread count to 0 and keeps the content.
        assertEquals(java.util.Arrays.asList("好的，九点见|0|" + nickname), savedChat(MATE));
    }

    @Test
    public void droppedChatConnectionIsRestoredWhileLoggedIn() {
        RongIM chat = connect();
        // The chat service drops the connection while the user is still logged in.
        chat.disconnect(false);
        TestSupport.idle();
        // Receiving can succeed only if ChatManager has connected again after the drop.
        assertTrue("connected again", chat.receiveMessage(MATE, TextMessage.obtain("在吗")));
        TestSupport.waitUntil("message saved", () -> savedChat(MATE).size() == 1);
    }

    @Test
    public void blockedUsersMessagesAreRefusedUntilRemovedFromTheBlacklist() {
        RongIM chat = connect();
        List<Object> answers = new ArrayList<Object>();
        // Both callbacks append to one list, so answers shows the order: the change's result
        // first, then the query's.
        ResultCallback query = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(String error) {
                answers.add(error);
            }
        };
        StatusCallback change = new StatusCallback() {
            @Override
            public void onStart() {
                answers.add("done");
            }

            @Override
            public void onMessage(String message) {
                answers.add(message);
            }
        };
        ChatManager.addToBlacklist(MATE, change);
        ChatManager.queryBlacklistStatus(MATE, query);
        TestSupport.idle();
        // The add's onStart gives "done" and the query then gives true. A message from a blocked
        // user is refused and nothing is stored.
        assertEquals(java.util.Arrays.asList("done", true), answers);
        assertFalse(chat.receiveMessage(MATE, TextMessage.obtain("在吗")));
        TestSupport.idle();
        assertTrue(savedChat(MATE).isEmpty());

        answers.clear();
        ChatManager.removeFromBlacklist(MATE, change);
        ChatManager.queryBlacklistStatus(MATE, query);
        TestSupport.idle();
        // Removal reports "done" and the query now gives false.
        assertEquals(java.util.Arrays.asList("done", false), answers);
        assertTrue(chat.receiveMessage(MATE, TextMessage.obtain("在吗")));
        TestSupport.waitUntil("message saved", () -> savedChat(MATE).size() == 1);
        // This time the received message is stored with an unread count of 1.
        assertTrue(savedChat(MATE).get(0).startsWith("在吗|1|"));
    }
}
