/*
 * Forms a decode loop with ScanBookQRActivity. Each result message either passes the decoded text
 * to onDecoded or calls requestFrame for another try. The loop stops once the activity is
 * finishing.
 */
package com.pelnevel.android.lyyd.report.framework.widget.zxing;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the decode results on the main thread: a found code ends the scan, otherwise the next
 * frame is decoded.
 */
class ScanHandler extends Handler {
	static final int MSG_DECODED = 1;
	static final int MSG_NOT_FOUND = 2;

	final ScanBookQRActivity activity;

	ScanHandler(ScanBookQRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after finish() are dropped, so a late result cannot deliver a
		// second code or ask for another frame.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case MSG_DECODED:
			// obj must be the decoded String; any other type fails this cast with
			// ClassCastException.
			activity.onDecoded((String) msg.obj);
			break;
		case MSG_NOT_FOUND:
			activity.requestFrame();
			break;
		default:
			break;
		}
	}
}
