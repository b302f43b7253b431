/*
 * Runs two static mains with System.out redirected and compares exactly what each one printed.
 */
package cn.com.obvetra.client.sdk;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

/** The SDK's two small mains: Tabdfdsf prints what falls out of a ten-item queue, Testbbb nothing. */
public class SdkMainsTest {

    private static String printedBy(Runnable main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure every printed byte is in the buffer and is decoded with
        // the same charset.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // System.out is restored even when the main throws, so a failure here never hides the
            // output of later tests.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void mainsPrintWhatTheirCodeSays() throws Exception {
        StringBuilder expected = new StringBuilder();
        // Expected output is 0 to 89, each followed by the platform line separator, which is
        // ninety lines in all.
        for (int i = 0; i < 90; i++) {
            expected.append(i).append(System.lineSeparator());
        }
        assertEquals(expected.toString(), printedBy(() -> Tabdfdsf.main(new String[0])));
        assertEquals("", printedBy(() -> Testbbb.main(new String[0])));
    }
}
