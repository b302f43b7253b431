/*
 * Search-button handler for the history search screen: it counts the staff-contact search event,
 * then passes the trimmed search box text to HistorySearchStaffActivity.search.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class HistorySearchClickListener implements View.OnClickListener {
    final HistorySearchStaffActivity activity;

    HistorySearchClickListener(HistorySearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context,
                StatisticAnalysisUtil.staffContactSearch);
        // Trimming turns whitespace-only input into an empty string, which search rejects with a
        // toast.
        activity.search(activity.searchEdit.getText().toString()
                .trim());
    }
}
