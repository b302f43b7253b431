/*
 * Stores the area chosen in a dialog as an AreaCondition on the activity's filter manager. It then
 * shows that choice's label in condition row 2 and redraws the list.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnDepartmentSelectedListener;
import com.pelnevel.android.lyyd.report.module.friendship.entity.AreaCondition;

class AreaConditionSelectListener implements OnDepartmentSelectedListener {
	final EditSearchFilterConditionActivity activity;

	AreaConditionSelectListener(EditSearchFilterConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position, String departmentName) {
		// The position is used as an enum ordinal, so the dialog options must follow the
		// AreaCondition order, and a position past the end throws.
		activity.filterManager.setAreaCondition(AreaCondition.values()[position]);
		activity.conditionItems.get(2).value = departmentName;
		activity.conditionAdapter.notifyDataSetChanged();
	}
}
