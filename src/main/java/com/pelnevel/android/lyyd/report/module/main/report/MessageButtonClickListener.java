/*
 * Opens the message list from the report toolbar, clears the stored unread flag, repaints the icon
 * and counts the tap.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.message.MessageListActivity;

class MessageButtonClickListener implements View.OnClickListener {
    final BriefReportFragment fragment;

    MessageButtonClickListener(BriefReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.jumpToActivityFromRight(MessageListActivity.class);
        // The flag is cleared before setUnreadState, so the icon switches to its read variant at
        // once for the current scroll offset.
        UserPreferenceUtils.updateIsHasUnreadMsg2(fragment.activity, false);
        fragment.setUnreadState();
        StatisticAnalysisUtil.countKeyEvent2(fragment.activity, StatisticAnalysisUtil.informMessageList);
    }
}
