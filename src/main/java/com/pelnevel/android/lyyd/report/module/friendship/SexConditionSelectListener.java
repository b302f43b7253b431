/*
 * Stores the sex option chosen in a dialog as a SexCondition on the filter manager. It then shows
 * that option's label in condition row 0 and redraws the list.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnDepartmentSelectedListener;
import com.pelnevel.android.lyyd.report.module.friendship.entity.SexCondition;

class SexConditionSelectListener implements OnDepartmentSelectedListener {
	final EditSearchFilterConditionActivity activity;

	SexConditionSelectListener(EditSearchFilterConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position, String departmentName) {
		// The position doubles as the SexCondition ordinal, so the dialog options must follow the
		// enum order, and a position past the end throws.
		activity.filterManager.setSexCondition(SexCondition.values()[position]);
		activity.conditionItems.get(0).value = departmentName;
		activity.conditionAdapter.notifyDataSetChanged();
	}
}
