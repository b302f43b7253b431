/*
 * Click handler for the exam tips dialog's cancel button. It calls the caller's ActionListener
 * onCancel first and only then dismisses the dialog, so the callback runs while the dialog is
 * still showing.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExamTipsDialog dialog;
    final ExamTipsDialog.ActionListener listener;

    CancelClickListener(ExamTipsDialog dialog, ExamTipsDialog.ActionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCancel();
        dialog.dismiss();
    }
}
