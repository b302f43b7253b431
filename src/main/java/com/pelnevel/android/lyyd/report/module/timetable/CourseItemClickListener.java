/*
 * Forwards item clicks on the course chooser list to the activity's onListViewItemClick with the
 * same view, position and id, so the click logic stays in the activity.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCourseActivity$$ViewBinder binder;
	final ChooseCourseActivity activity;

	CourseItemClickListener(final ChooseCourseActivity$$ViewBinder binder, final ChooseCourseActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		this.activity.onListViewItemClick(adapterView, view, n, n2);
	}
}
