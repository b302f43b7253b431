/*
 * Dismiss callback for the update dialog that MainHandler shows; it saves today's month and day
 * under lastCheckAppUpdateDate in the private app_info preferences.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.framework.util.DateUtils;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
	
	final MainHandler handler;
	
	
	UpdateDismissListener(MainHandler handler) {
		this.handler = handler;
	}
	
	
	@SuppressLint("CommitPrefEdits")
	@Override
	public void onDismiss(DialogInterface dialog) {
		String monthAndday = DateUtils.getCurrentMonthDay();
		SharedPreferences preferences = handler.activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("lastCheckAppUpdateDate", monthAndday);
		// commit writes synchronously on the calling thread, so the date is stored before
		// onDismiss returns.
		editor.commit();
	}
	
}
