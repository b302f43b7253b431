/*
 * Opens HistorySearchStaffActivity when the class contact list's search button is tapped. It first
 * records a statistics event, then hands over every loaded contact under the "userList" extra.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.io.Serializable;

class ClassContactSearchClickListener implements View.OnClickListener {
    final ClassContactListActivity activity;

    ClassContactSearchClickListener(ClassContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.classContactSearch);
        Intent searchIntent = new Intent(activity.context, HistorySearchStaffActivity.class);
        // The cast holds because userList is an ArrayList; before anything has loaded, the search
        // screen receives an empty list.
        searchIntent.putExtra("userList", (Serializable) activity.userList);
        activity.jumpToActivityFromRight(searchIntent);
    }
}
