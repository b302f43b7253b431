/*
 * Closes the message detail screen when the view this listener is attached to is clicked, by
 * finishing the owning activity.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
	final MessageDetailListActivity activity;
	
	MessageDetailBackListener(MessageDetailListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
