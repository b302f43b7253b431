/*
 * Runs TestClient.main on its own thread against a local push server and checks what it prints.
 * The server listens on 443, and the trust store properties point the JVM's TLS at the server's
 * key store before main connects. The test waits until the server sees the token connected, sends
 * one push, waits for it to be printed and then stops the thread. tearDown undoes every global
 * change: System.out, the SDK connection, the server and the trust properties.
 */
package cn.com.obvetra.client.test;

import cn.com.obvetra.client.sdk.ObveTraApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import com.pelnevel.android.lyyd.report.TestSupport;
import stub.push.PushServer;

import static org.junit.Assert.assertTrue;

/**
 * The SDK's manual runner against the stand-in push server. It keeps the SDK's defaults
 * (push.service.example:443, TLS), so the stand-in listens on 443 and the JVM (its own TLS, not
 * Conscrypt) trusts the stand-in's key.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TestClientTest {

    /**
     * Registered as the device token; the final assertion checks that main connected with this
     * same value.
     */
    private static final String TOKEN = "16d6d962-3934-4478-a476-d9a5e517a4ba";

    /**
     * Captured when the test instance is built, before the test swaps System.out, so tearDown can
     * restore it.
     */
    private final PrintStream out = System.out;

    @After
    public void tearDown() {
        TestSupport.idle();
        System.setOut(out);
        ObveTraApp.disconnect(TOKEN);
        PushServer.stop();
        // Clearing the trust properties keeps later tests in the same JVM from inheriting this key
        // store.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void mainConnectsAndPrintsWhatItReceives() throws Exception {
        PushServer push = PushServer.start(443);
        // JSSE reads these properties when the default SSL context is first built in the JVM, so
        // they must be set before main connects; the type must match the file that
        // PushServer.keyStore() points to.
        System.setProperty("javax.net.ssl.trustStore", PushServer.keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PushServer.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        push.registerDevice("qqwer", "zzz", "测试帐号", TOKEN);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));

        // A separate thread lets the test keep driving the server while main runs; any throwable
        // is printed into the captured output instead of being lost.
        Thread main = new Thread(() -> {
            try {
                TestClient.main(new String[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        main.start();
        TestSupport.waitUntil("the connection", () -> push.isConnected(TOKEN));
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("title", "t");
        fields.put("content", "c");
        push.send(TOKEN, fields);
        // The wait looks for the ClassName@hash form in which the received Payload is printed.
        TestSupport.waitUntil("the push printed", () -> printed.toString().contains("cn.com.obvetra.push.Payload@"));
        // The thread is interrupted and then given up to ten seconds to end.
        main.interrupt();
        main.join(10000);
        // The printed address shows the secure scheme, port 443, the registered token and the
        // package name zzz.
        assertTrue(printed.toString().contains("wss://push.service.example:443/client/websocket/v2/" + TOKEN + "/zzz"));
    }
}
