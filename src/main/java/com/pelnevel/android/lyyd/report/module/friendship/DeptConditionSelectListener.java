/*
 * Stores the department chosen in a dialog on the activity's filter manager, then refreshes
 * condition row 1 so the list shows it.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnDepartmentSelectedListener;

class DeptConditionSelectListener implements OnDepartmentSelectedListener {
	final EditSearchFilterConditionActivity activity;

	DeptConditionSelectListener(EditSearchFilterConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position, String departmentName) {
		activity.filterManager.setDeptCondition(departmentName);
		// The row shows the manager's display string rather than the raw name, so it reflects what
		// the manager holds after the set.
		activity.conditionItems.get(1).value = activity.filterManager.getDeptConditionShowingString();
		activity.conditionAdapter.notifyDataSetChanged();
	}
}
