/*
 * Group click handler for the add-course expandable list that always returns true, consuming every
 * group tap so touching a group header does not collapse or expand it.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.ExpandableListView;

class AddCourseGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final AddCourseActivity activity;

	AddCourseGroupClickListener(final AddCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int n, final long n2) {
		return true;
	}
}
