/*
 * Forwards a click on the find control to the activity's startFind. The ButterKnife debouncing
 * base class filters rapid repeat clicks, so a quick double tap reaches startFind once.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSearchFindClickListener extends DebouncingOnClickListener {
	final EditSearchFilterConditionActivity$$ViewBinder binder;
	final EditSearchFilterConditionActivity activity;

	EditSearchFindClickListener(EditSearchFilterConditionActivity$$ViewBinder binder, EditSearchFilterConditionActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.startFind();
	}
}
