/*
 * Runs on each group expansion in the search results. It walks every group index and calls
 * collapse on each index other than the expanded one, as long as the list reports the expanded
 * group as open.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.widget.ExpandableListView;

class SearchClassmateGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SearchClassmateActivity activity;

    SearchClassmateGroupExpandListener(SearchClassmateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                // The test reads the expanded group's state, not group i's, so when it holds,
                // every other index gets a collapse call whether it is open or not.
                if (activity.mExpandListView.isGroupExpanded(groupPosition)) {
                    activity.mExpandListView.collapseGroup(i);
                }
            }
        }
    }
}
