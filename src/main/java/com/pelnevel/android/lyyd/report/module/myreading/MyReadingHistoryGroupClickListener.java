/*
 * Consumes every group click on the history list: returning true marks the click as handled, so
 * ExpandableListView does not expand or collapse the group itself, and the groups the handler
 * expands stay open.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * @ClassName: MyReadingHistoryGroupClickListener
 * @description: 我的借阅—历史借阅组点击监听
 */
class MyReadingHistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MyReadingHistoryFragment fragment;

    MyReadingHistoryGroupClickListener(MyReadingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
