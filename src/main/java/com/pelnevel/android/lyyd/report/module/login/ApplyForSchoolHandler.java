/*
 * Handles the result messages for the apply-for-school screen. Code 464586 shows a success toast
 * and closes the activity, code 464587 shows an error toast, and every message ends by dismissing
 * the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ApplyForSchoolHandler extends Handler {
    final ApplyForSchoolActivity activity;

    ApplyForSchoolHandler(ApplyForSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Starts true, so any code other than 464587, including unknown ones, shows no error
        // toast.
        boolean isSuccess = true;
        switch (msg.what) {
            case 464586:
                ToastUtils.showMsgIfTopActivity(activity.context,
                        activity.getString(R.string.apply_success));
                activity.finish();
                break;
            case 464587:
                isSuccess = false;
                break;
            default:
                break;
        }
        // The error toast falls back to the generic network or service error text when msg.obj is
        // null or empty.
        if (!isSuccess) {
            ToastUtils.showMsgIfTopActivity(activity.context,
                    TextUtils.isEmpty((String) msg.obj) ?
                            activity.getString(R.string.network_or_service_error)
                            : (String) msg.obj);
        }
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
