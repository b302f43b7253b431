/*
 * Clears the detail list's selection whenever the popup it is registered on is dismissed, by
 * calling back into the owning activity.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.widget.PopupWindow;

class MessageDetailDismissListener implements PopupWindow.OnDismissListener {
	final MessageDetailListActivity activity;
	
	MessageDetailDismissListener(MessageDetailListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.clearSelection();
	}
}
