/*
 * Passes editor actions from the course search field to the activity's onSoftKeyboardBtnClick and
 * returns its result, which tells the text view whether the action was handled.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.KeyEvent;
import android.widget.TextView;

class CourseSearchEditorListener implements TextView.OnEditorActionListener {
	final ChooseCourseActivity$$ViewBinder binder;
	final ChooseCourseActivity activity;

	CourseSearchEditorListener(final ChooseCourseActivity$$ViewBinder binder, final ChooseCourseActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
		return this.activity.onSoftKeyboardBtnClick(textView, n, keyEvent);
	}
}
