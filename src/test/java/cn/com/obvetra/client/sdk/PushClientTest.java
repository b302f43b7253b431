/*
 * Checks that a second PushClient connecting with the same device token pushes the first one out
 * and receives later pushes. A Recorder serves as both listeners of each client and keeps every
 * callback as a string in order, so whole sequences can be compared as one list text. Each test
 * starts its own push server, and tearDown stops it after the main looper is idle.
 */
package cn.com.obvetra.client.sdk;

import cn.com.obvetra.client.spi.ConnectionStatusListener;
import cn.com.obvetra.client.spi.PushListener;
import cn.com.obvetra.push.Payload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pelnevel.android.lyyd.report.TestSupport;
import stub.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SDK's WebSocket client against the stand-in push server. */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    /** What a client reported, in order. */
    static class Recorder implements ConnectionStatusListener, PushListener {
        /**
         * Callbacks arrive on client threads while the test thread reads, so the list is
         * copy-on-write and safe to iterate without locks.
         */
        final List<String> events = new CopyOnWriteArrayList<String>();

        public void connecting(PushClient client) {
            events.add("connecting");
        }

        public void connected(PushClient client) {
            events.add("connected");
        }

        public void disconnected(PushClient client, String reason) {
            events.add("disconnected");
        }

        public void kickout(PushClient client, String reason) {
            events.add("kickout");
        }

        public void onNotification(Payload payload) {
            // A push sent as a plain map has no title, which is why the expected text reads
            // "notification null lamp".
            events.add("notification " + payload.getTitle() + " " + payload.getCustom().get("xxlb"));
        }

        public void onMessage(Payload payload) {
            events.add("message " + payload.getTitle());
        }

        public void onResume(Payload payload) {
            events.add("resume " + payload.getTitle());
        }
    }

    @After
    public void tearDown() {
        // Idling first lets pending main-looper work finish before the server goes away.
        TestSupport.idle();
        PushServer.stop();
    }

    @Test
    public void aSecondConnectionOfTheDeviceKicksOutTheFirstAndGetsThePushes() throws Exception {
        PushServer push = PushServer.start(8090);
        // The fourth argument is null here, and the returned token is the one that the URI and
        // both sends use.
        String token = push.registerDevice("u1", "pkg", "phone", null);
        URI uri = new URI("ws://push.service.example:8090/client/websocket/v2/" + token + "/pkg");
        Recorder first = new Recorder();
        PushClient old = new PushClient(uri, first, first);
        Recorder second = new Recorder();
        // Both clients share the same URI, so the second connection is the one that displaces the
        // first.
        PushClient client = new PushClient(uri, second, second);

        TestSupport.waitUntil("the kickout", () -> first.events.contains("kickout"));
        // The first client must have seen exactly this order: connecting, connected and then
        // kickout, with no disconnected.
        assertEquals("[connecting, connected, kickout]", first.events.toString());
        assertTrue(old.isClose());
        Payload payload = new Payload("t", "c", Payload.Type.MESSAGE);
        push.send(token, payload);
        // A map push arrives as a notification whose custom fields hold the map, unlike the
        // Payload above, which arrives as a message.
        push.send(token, java.util.Collections.singletonMap("xxlb", "lamp"));
        // Four events means two for connecting and two for the pushes, in the order sent.
        TestSupport.waitUntil("the pushes", () -> second.events.size() == 4);
        assertEquals("[connecting, connected, message t, notification null lamp]", second.events.toString());

        client.close();
        assertTrue(client.isClose());
        // A close asked for by the client does not report disconnected to its own listener.
        assertFalse(second.events.contains("disconnected"));
    }
}
