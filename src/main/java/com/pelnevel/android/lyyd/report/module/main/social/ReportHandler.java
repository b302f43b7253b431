/*
 * Handles the report submission reply: success toasts a confirmation and closes the report screen,
 * failure toasts the generic network error, and the loading dialog is dismissed in both cases.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ReportHandler extends Handler {

    final ReportActivity activity;

    ReportHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 96303091: // 提交举报成功
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.report_success));
                // The screen closes only on success, so after a failure the chosen reason stays in
                // place.
                activity.finish();
                break;
            case 96303092: // 提交举报失败
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;

            default:
                break;
        }
        // Dismissed after every message, including unknown codes.
        LoadingDialogUtil.dismiss();
    }
}
