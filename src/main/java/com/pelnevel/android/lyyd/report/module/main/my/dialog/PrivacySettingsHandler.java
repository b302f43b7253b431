/*
 * Applies the privacy presenter's result messages to the dialog on the handler's thread. Depending
 * on the message, it closes the dialog, shows a toast with the message text, or redraws the list.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class PrivacySettingsHandler extends Handler {
    final PrivacySettingsDialog dialog;

    PrivacySettingsHandler(PrivacySettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 148:
                dialog.dismiss();
                break;
            case 149:
            case 4849:
                // msg.obj is cast to String, so codes 149 and 4849 must carry the toast text.
                ToastUtils.showMsgIfTopActivity(dialog.context, (String) msg.obj);
                break;
            case 4848:
                dialog.adapter.notifyDataSetChanged();
                break;
        }

        // Runs for every message, including unmatched codes, so any presenter reply ends the
        // spinner started by the query or the save.
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
