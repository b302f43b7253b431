/*
 * Toggles one group of the class contact list open or closed when its more button is tapped, and
 * counts only the opening taps as a statistics event. The parent view given at bind time must be
 * the ExpandableListView, because it is cast on each click.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class GroupMoreClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final ViewGroup group;
    final int position;

    GroupMoreClickListener(ContactListAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (((ExpandableListView) group).isGroupExpanded(position)) {
            ((ExpandableListView) group).collapseGroup(position);
        } else {
            //统计“点击班级通讯录中更多按钮”的次数
            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.classContactMoreButton);
            ((ExpandableListView) group).expandGroup(position);
        }
    }
}
