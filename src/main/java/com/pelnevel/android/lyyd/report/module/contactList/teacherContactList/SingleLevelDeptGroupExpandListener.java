/*
 * Keeps one group open on the department list. After group i expands, every other index j below
 * deptAdapter's group count is collapsed while the list reports group i expanded.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.widget.ExpandableListView;

class SingleLevelDeptGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SingleLevelDeptListActivity activity;

    SingleLevelDeptGroupExpandListener(SingleLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int i) {
        for (int j = 0; j < activity.deptAdapter.getGroupCount(); j++) {
            if (i != j && activity.mExpandListView.isGroupExpanded(i)) {
                activity.mExpandListView.collapseGroup(j);
            }
        }
    }
}
