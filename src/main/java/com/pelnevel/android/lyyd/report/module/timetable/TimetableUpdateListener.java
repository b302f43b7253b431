/*
 * Bridges the timetable update broadcast to the activity: a timetable update reloads the
 * timetable, while a time selection update only redraws the week fragment's course map.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.widget.UpdateTimetableBroadcastReceiver;

class TimetableUpdateListener implements UpdateTimetableBroadcastReceiver.OnTimetableUpdateListener {
	final TimetableActivity activity;

	TimetableUpdateListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimetableUpdate() {
		this.activity.reloadTimetable();
	}
	
	@Override
	public void onTimeSelectUpdate() {
		this.activity.weekFragment.refreshCourseMap();
	}
}
