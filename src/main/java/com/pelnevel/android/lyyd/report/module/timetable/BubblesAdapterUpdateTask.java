/*
 * Delayed task posted by AcademyHandler that gives the bubble view a new academy adapter built
 * over the activity's filtered academy list as it stands when the task runs.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.adapter.AcademyAdapter;

class BubblesAdapterUpdateTask implements Runnable {
	final AcademyHandler handler;

	BubblesAdapterUpdateTask(final AcademyHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		this.handler.activity.mBubblesView.setAdapter(new AcademyAdapter(this.handler.activity.context, this.handler.activity.filteredAcademies));
	}
}
