/*
 * Completion callback for the update dialog: it parses AppConfig2's download URL and starts an
 * ACTION_VIEW intent for it from MainHandler's activity, so any app that handles that URI can open
 * it.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

class UpdateOpenUrlListener implements CompletionListener {
	
	final MainHandler handler;
	
	
	UpdateOpenUrlListener(MainHandler handler) {
		this.handler = handler;
	}
	
	
	@Override
	public void onCompleted() {
		Uri uri = Uri.parse(AppConfig2.getDownloadUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		handler.activity.startActivity(intent);
	}
	
}
