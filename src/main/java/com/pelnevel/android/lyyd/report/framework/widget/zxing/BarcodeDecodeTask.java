/*
 * Each task owns one frame's bytes and runs once on its own thread. The reader is shared with the
 * activity and is reset after every attempt, so state from one frame does not carry into the next.
 * The outcome goes back as a message through the handler, so ScanHandler's code runs on the
 * handler's thread, not here.
 */
package com.pelnevel.android.lyyd.report.framework.widget.zxing;

import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes one preview frame (NV21, landscape) on a worker thread, turned to portrait first so that a
 * barcode held upright in the portrait preview reads along its bars. Sends ScanHandler
 * MSG_DECODED with the text, or MSG_NOT_FOUND.
 */
class BarcodeDecodeTask implements Runnable {
	private final MultiFormatReader reader;
	private final byte[] data;
	private final int width;
	private final int height;
	private final Handler handler;

	BarcodeDecodeTask(MultiFormatReader reader, byte[] data, int width, int height, Handler handler) {
		this.reader = reader;
		this.data = data;
		this.width = width;
		this.height = height;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Rotates the luminance (Y) plane by 90 degrees clockwise.
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixel (x, y) of the width×height frame goes to row x, column height-1-y of an
				// image height pixels wide. For example, with width 4 and height 2, (0,0) lands at
				// index 1 and (0,1) at index 0. Only the first width×height bytes, the Y plane,
				// are read.
				rotated[x * height + height - y - 1] = data[y * width + x];
			}
		}
		// Width and height are swapped for the rotated image, and the crop covers the whole of it.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
		Result result = null;
		try {
			// decodeWithState uses the hints already set on the shared reader.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// Nothing readable in this frame.
		} finally {
			reader.reset();
		}
		if (result != null) {
			handler.obtainMessage(ScanHandler.MSG_DECODED, result.getText()).sendToTarget();
		} else {
			handler.sendEmptyMessage(ScanHandler.MSG_NOT_FOUND);
		}
	}
}
