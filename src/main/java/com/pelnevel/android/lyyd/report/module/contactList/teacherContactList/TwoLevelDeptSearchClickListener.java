/*
 * Opens HistorySearchStaffActivity through the activity's right-slide launch helper when the
 * search view is tapped. It keeps no state besides the activity.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;

/**
 * TwoLevelDeptListActivity - 搜索点击事件监听器
 */
class TwoLevelDeptSearchClickListener implements View.OnClickListener {
    private final TwoLevelDeptListActivity activity;

    TwoLevelDeptSearchClickListener(TwoLevelDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityFromRight(HistorySearchStaffActivity.class);
    }

}
