/*
 * Forwards item clicks from an AdapterView to the activity's onListViewItemClick, passing the
 * parent, view, position and id unchanged, so the row handling stays in the activity.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;

class EditSearchItemClickListener implements AdapterView.OnItemClickListener {
	final EditSearchFilterConditionActivity$$ViewBinder binder;
	final EditSearchFilterConditionActivity activity;

	EditSearchItemClickListener(EditSearchFilterConditionActivity$$ViewBinder binder, EditSearchFilterConditionActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onListViewItemClick(parent, view, position, id);
	}
}
