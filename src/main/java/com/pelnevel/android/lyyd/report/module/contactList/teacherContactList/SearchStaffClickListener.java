/*
 * Search-button handler on the results screen. It counts the staff-contact search event and reruns
 * SearchStaffActivity.search with the trimmed box text, which rejects blank input.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class SearchStaffClickListener implements View.OnClickListener {
    final SearchStaffActivity activity;

    SearchStaffClickListener(SearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context,
                StatisticAnalysisUtil.staffContactSearch);
        activity.search(activity.searchEdit.getText().toString().trim());
    }
}
