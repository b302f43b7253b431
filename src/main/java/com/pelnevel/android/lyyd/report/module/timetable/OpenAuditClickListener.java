/*
 * Click listener whose doClick calls the timetable activity's openAuditAndCustom; Butter Knife's
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenAuditClickListener extends DebouncingOnClickListener {
	final TimetableActivity$$ViewBinder binder;
	final TimetableActivity activity;

	OpenAuditClickListener(final TimetableActivity$$ViewBinder binder, final TimetableActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		this.activity.openAuditAndCustom();
	}
}
