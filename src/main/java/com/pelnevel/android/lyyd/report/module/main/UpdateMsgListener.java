/*
 * Callback for the push-message and report-page broadcasts that MainActivity registers, forwarding
 * each one to the report fragment.
 */
package com.pelnevel.android.lyyd.report.module.main;

import com.pelnevel.android.lyyd.report.module.message.UpdateMsgBroadcastReceiver;

class UpdateMsgListener implements UpdateMsgBroadcastReceiver.UpdateCallback {
    final MainActivity activity;

    UpdateMsgListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPushMessageUpdated() {
        // Skipped while the report fragment has not been created, so a broadcast at that point has
        // no effect.
        if (activity.reportFragment != null) {
            activity.reportFragment.setUnreadState();
        }
    }

    @Override
    public void onReportPageUpdated() {
        if (activity.reportFragment != null) {
            activity.reportFragment.updateReportPageRemote();
        }
    }
}
