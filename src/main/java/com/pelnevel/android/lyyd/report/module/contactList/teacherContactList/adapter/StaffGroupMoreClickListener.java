/*
 * Expands or collapses the group of one StaffListAdapter row, which holds that user's action
 * buttons. A statistics event is counted only when the group opens, not when it closes.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * StaffListAdapter - 更多点击事件监听器
 */
class StaffGroupMoreClickListener implements View.OnClickListener {
    private final StaffListAdapter adapter;
    /**
     * This is the parent passed to getGroupView. It is cast to ExpandableListView on each click,
     * so it must be one.
     */
    private final ViewGroup group;
    /**
     * The position is fixed when the listener is made, so the adapter sets a new listener each
     * time it binds the row.
     */
    private final int position;

    StaffGroupMoreClickListener(StaffListAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((ExpandableListView) group).isGroupExpanded(position)) {
            ((ExpandableListView) group).collapseGroup(position);
        } else {
            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.staffContactMoreButton);
            ((ExpandableListView) group).expandGroup(position);
        }
    }

}
