/*
 * Forwards soft keyboard editor actions from the academy search field to the activity's
 * onSoftKeyboardBtnClick and returns its result, so the activity decides whether the action counts
 * as handled.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.KeyEvent;
import android.widget.TextView;

class AcademySearchEditorListener implements TextView.OnEditorActionListener {
	final ChooseAcademyActivity$$ViewBinder binder;
	final ChooseAcademyActivity activity;

	AcademySearchEditorListener(final ChooseAcademyActivity$$ViewBinder binder, final ChooseAcademyActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
		return this.activity.onSoftKeyboardBtnClick(textView, n, keyEvent);
	}
}
