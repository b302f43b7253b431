/*
 * Covers push messages end to end. Registration starts once the main screen opens after login, the
 * push service connects to the PushServer the test starts, and pushes are shown, saved, receipted
 * and opened on a tap; logout ends it all. loginAndConnect must run first in each test: it finds
 * the push service the main screen started, runs it through Robolectric with that intent, waits
 * for the server to see the device token connected, and then empties the queue of started screens.
 * That way the later startedScreen and startedScreens calls see only screens the push taps opened.
 * tearDown destroys the service and waits for it to stop before stopping the push server, so the
 * next test starts without a connection.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.com.obvetra.android.sdk.ObveTraManager;
import cn.com.obvetra.android.service.ObveTraService;
import cn.com.obvetra.push.Payload;
import stub.push.PushServer;
import stub.server.MessageRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registering after login, receiving and tapping a push, logout (stand-in push server). */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Started anew in every setUp; tests send pushes through it and read its tokens, connections
     * and click reports.
     */
    private PushServer push;
    /**
     * Stays null in a test that fails before the service is built, which is why tearDown checks
     * it.
     */
    private ServiceController<ObveTraService> service;
    /**
     * The device token the push SDK holds, read only after the main screen has started the
     * service.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        push = TestSupport.startPushServer();
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        if (service != null) {
            service.destroy();
            TestSupport.waitUntil("the push service to let go", () -> !ObveTraService.isStart());
        }
        PushServer.stop();
    }

    /** Logs in, opens the main screen and runs the push service it starts, until it is connected. */
    private void loginAndConnect() {
        TestSupport.loginStudent();
        TestSupport.start(MainActivity.class);
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the push service to be started", () -> {
            // Each call removes a service from Robolectric's queue, so other started services are
            // skipped and dropped.
            Intent next = shadowOf(TestSupport.app()).getNextStartedService();
            if (next != null && ObveTraService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        token = ObveTraManager.getDeviceToken(TestSupport.app());
        // Robolectric does not run a started service by itself. The test builds the service from
        // the very intent the app sent, then runs create and startCommand (flags 0, start id 1).
        service = Robolectric.buildService(ObveTraService.class, started[0]).create().startCommand(0, 1);
        TestSupport.waitUntil("the connection to the push server", () -> push.isConnected(token));
        startedScreens();
    }

    private Notification notificationShown() {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted only after the push arrives over the connection, so it is
        // polled for; the first one posted is returned.
        TestSupport.waitUntil("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static List<Intent> startedScreens() {
        List<Intent> screens = new ArrayList<Intent>();
        Intent next;
        // Each call empties the queue of started screens, so two calls in a row return different
        // screens.
        while ((next = shadowOf(TestSupport.app()).getNextStartedActivity()) != null) {
            screens.add(next);
        }
        return screens;
    }

    /** The last screen of the type among those started so far (null if none); forgets them all. */
    private static Intent startedScreen(Class<?> type) {
        Intent found = null;
        for (Intent screen : startedScreens()) {
            // Intents without a component, such as one matched only by category, are skipped
            // rather than dereferenced.
            if (screen.getComponent() != null && type.getName().equals(screen.getComponent().getClassName())) {
                found = screen;
            }
        }
        return found;
    }

    @Test
    public void mainScreenRegistersTheDeviceAndTheServiceConnects() {
        loginAndConnect();
        // Exactly this device's token must be listed for the user, so a second registration of the
        // same device fails here.
        assertEquals(Collections.singletonList(token), push.tokens("10001/2015001"));
        TestSupport.waitUntil("the connection state in the log", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cn.com.obvetra.android.sdk")) {
                // The SDK logs its connection state under its package name as a tag; the check
                // waits for the connected message.
                if ("连接成功".equals(item.msg)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void pushIsShownSavedAndItsTapOpensThePostAndIsReported() throws Exception {
        loginAndConnect();
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("title", "校园圈");
        fields.put("content", "有人回复了你的帖子");
        fields.put("xxlb", "society");
        fields.put("xxlx", "1");
        fields.put("msgID", "m-1");
        fields.put("dataID", "p-7");
        // The push id returned here must come back in the click report after the tap.
        long pushId = push.send(token, fields);

        Notification notification = notificationShown();
        assertEquals("校园圈", shadowOf(notification).getContentTitle().toString());
        assertEquals("有人回复了你的帖子", shadowOf(notification).getContentText().toString());
        TestSupport.waitUntil("the message saved", () -> {
            try (Cursor c = DatabaseHelper.getInstance(TestSupport.app()).getReadableDatabase().rawQuery(
                    "select title, content, msg_module, isRead from ybg_m_msg where msg_id = ?", new String[]{"m-1"})) {
                return c.moveToFirst() && "校园圈".equals(c.getString(0)) && "society".equals(c.getString(2));
            }
        });
        // the receipt (message/response-received) of the message the push server sent is kept
        TestSupport.waitUntil("the receipt kept", () -> MessageRoutes.running().reported("10001/2015001", "m-1", "received") != null);

        // Sending the notification's content intent stands for the user's tap.
        notification.contentIntent.send();
        TestSupport.waitUntil("the click reported", () -> !push.clicks().isEmpty());
        assertEquals(pushId, push.clicks().get(0).pushId);
        // The post id from the push's dataID field must reach the detail screen as "postId".
        Intent post = startedScreen(PostDetailActivity.class);
        assertNotNull("the post detail opened", post);
        assertEquals("p-7", post.getStringExtra("postId"));
    }

    /** A week report the push server sent: its tap opens the week report page, which the service answers. */
    @Test
    public void weekReportPushOpensItsWeekReport() throws Exception {
        loginAndConnect();
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("title", "个人周报");
        fields.put("content", "你的第13周周报已生成");
        fields.put("xxlb", "weekReport");
        fields.put("msgID", "m-2");
        fields.put("xn", "2026");
        fields.put("xq", "1");
        fields.put("weekNum", "13");
        push.send(token, fields);

        notificationShown().contentIntent.send();
        TestSupport.waitUntil("the click reported", () -> !push.clicks().isEmpty());
        LightApp report = (LightApp) startedScreen(LightAppActivity.class).getSerializableExtra("appInfo");
        // The week report screen gets a LightApp. Its URL is fetched with its params as a UTF-8
        // body, and the page must mention week 13, the weekNum sent.
        assertTrue(TestSupport.fetch(report.getUrl(), report.getParams().getBytes("UTF-8")).contains("第13周周报"));
    }

    @Test
    public void tapOnAPushWithoutCustomContentOpensTheAppAndIsReported() throws Exception {
        loginAndConnect();
        // A push built from only a title and content, with no custom fields.
        long pushId = push.send(token, new Payload("通知", "没有附加内容"));

        notificationShown().contentIntent.send();
        TestSupport.waitUntil("the click reported", () -> !push.clicks().isEmpty());
        assertEquals(pushId, push.clicks().get(0).pushId);
        List<Intent> screens = startedScreens();
        assertEquals(1, screens.size());
        // With no custom content the tap opens only the app's launcher screen, the one started
        // intent.
        assertTrue(screens.get(0).hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void logoutStopsTheServiceAndForgetsTheToken() {
        loginAndConnect();
        YBGApplication.getApplication().logout();
        // Lets the logout's queued work run before the stopped service and the started screens are
        // read.
        TestSupport.idle();

        Intent stopped = shadowOf(TestSupport.app()).getNextStoppedService();
        assertEquals(ObveTraService.class.getName(), stopped.getComponent().getClassName());
        // The token must be cleared locally, and the server must drop the device for this user and
        // close its connection.
        assertNull(ObveTraManager.getDeviceToken(TestSupport.app()));
        TestSupport.waitUntil("the push server to forget the device", () -> push.tokens("10001/2015001").isEmpty());
        assertFalse(push.isConnected(token));
        // The first screen started after logout must be the login screen.
        assertEquals(LoginActivity.class.getName(), startedScreens().get(0).getComponent().getClassName());
    }
}
