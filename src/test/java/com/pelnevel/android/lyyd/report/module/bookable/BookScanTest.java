/*
 * Drives the book scanner screen with preview frames the test builds, and checks that it keeps
 * scanning until a frame holds a readable EAN-13 code. setUp grants the camera permission before
 * anything starts, so the scanner can open its camera. The test reaches the scanner from the
 * search home's scan button and creates its preview surface by hand. It reads the screen's private
 * camera and decoding fields by reflection, feeds a blank frame and then a frame carrying
 * JAVA_THINKING's code, and finally hands the scanner's result back to the home, which must open
 * that book's detail.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.TestSupport;
import com.pelnevel.android.lyyd.report.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.score.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a book's barcode from the search home: the camera's frames until one holds a code. */
@RunWith(RobolectricTestRunner.class)
public class BookScanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        TestSupport.loginStudent();
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Requests still running end within this test, not in the next test's start. */
    @After
    public void tearDown() {
        TestSupport.idle();
    }

    /**
     * getDeclaredField looks only at the owner's own class, so a field declared in a superclass
     * throws NoSuchFieldException and fails the test.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A preview frame (NV21, landscape as the sensor gives it) of an EAN-13 code held upright. */
    private static byte[] frameWithBarcode(String code, int width, int height) throws Exception {
        byte[] frame = blankFrame(width, height);
        // The portrait picture is height wide and width high; pixel (px, py) lies at
        // frame[y * width + x] with px = height - 1 - y and py = x.
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, height - 40, width / 3);
        int left = 20;
        int top = width / 3;
        for (int py = 0; py < bars.getHeight(); py++) {
            for (int px = 0; px < bars.getWidth(); px++) {
                // For a portrait pixel (left + px, top + py), this gives sensor column x = top +
                // py and row y = height - 1 - (left + px), which is the rotation described above.
                int x = top + py;
                int y = height - 1 - (left + px);
                // Only the luma plane is written: bars are 0 and gaps are 255, and the chroma
                // stays at the blank frame's neutral value.
                frame[y * width + x] = (byte) (bars.get(px, py) ? 0 : 255);
            }
        }
        return frame;
    }

    private static byte[] blankFrame(int width, int height) {
        // NV21 holds a full luma plane of width * height bytes, followed by interleaved chroma at
        // half that size. For 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 200);
        // A chroma value of 128 carries no colour, so the frame is a flat grey of luma 200 that
        // holds no code.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    @Test
    public void framesWithoutBarcodeKeepScanningAndABarcodeOpensItsBook() throws Exception {
        HistorySearchBookActivity home = BookServiceTest.openHome();
        home.findViewById(R.id.navigation_bar_search_tv_right_btn).performClick();
        Intent scanIntent = TestSupport.nextIntent();
        ScanBookQRActivity scan = TestSupport.start(scanIntent);
        SurfaceView preview = Screens.find(scan.getWindow().getDecorView(), SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's surface holder only keeps the callbacks it is given. Calling
        // surfaceCreated on each one is what makes the scanner open its camera and start its
        // preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scanner's own Camera instance is used because its preview callback is the one that
        // must receive the frames; its preview size fixes the frame dimensions.
        Camera camera = (Camera) field(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(blankFrame(size.width, size.height));
        // Waits until the decoding flag goes back to false, which marks the blank frame as
        // handled. Without this wait, the isFinishing check below could pass before any decoding
        // was attempted.
        TestSupport.waitUntil("blank frame decoded", () -> {
            try {
                return !(Boolean) field(scan, "decoding");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A frame with no code must leave the scanner open, waiting for the next frame.
        assertFalse(scan.isFinishing());

        shadowOf(camera).invokePreviewCallback(frameWithBarcode(BookServiceTest.JAVA_THINKING, size.width, size.height));
        TestSupport.waitUntil("barcode read", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        // The code travels in the extra named "reuslt", exactly as the scanner writes it and the
        // home reads it.
        assertEquals(BookServiceTest.JAVA_THINKING, result.getStringExtra("reuslt"));

        // The result is delivered to the home against the original scan intent. The home looks the
        // ISBN up and opens that book's detail.
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, result);
        BookDetailActivity detail = TestSupport.next(BookDetailActivity.class);
        assertEquals("Java编程思想", ((Book) detail.getIntent().getSerializableExtra("book")).getBookName());
    }
}
