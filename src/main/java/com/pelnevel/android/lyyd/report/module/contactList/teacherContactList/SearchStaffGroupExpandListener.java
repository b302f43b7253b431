package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.widget.ExpandableListView;

class SearchStaffGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SearchStaffActivity activity;

    SearchStaffGroupExpandListener(SearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int i) {
        // The collapse depends on whether group i is expanded, not group j, so it runs for every
        // other group whenever i is open.
        for (int j = 0; j < activity.staffAdapter.getGroupCount(); j++) {
            if (i != j && activity.mExpandListView.isGroupExpanded(i)) {
                activity.mExpandListView.collapseGroup(j);
            }
        }
    }
}
