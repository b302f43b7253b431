/*
 * Runs when the user confirms leaving while downloads are pending: it cancels all of them, then
 * finishes the activity.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

class ExitConfirmCallback implements CompletionListener {
	final CMSDetailActivity activity;

	ExitConfirmCallback(CMSDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		// Not null here, because finish only shows this dialog when the downloader exists and has
		// tasks.
		activity.attachmentDownloader.cancelAll();
		activity.finishActivity(true);
	}
}
