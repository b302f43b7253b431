/*
 * Click handler for the exam tips dialog's sure button. It calls the caller's ActionListener
 * onSure first and dismisses the dialog afterward.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.view.View;

class SureClickListener implements View.OnClickListener {
    final ExamTipsDialog dialog;
    final ExamTipsDialog.ActionListener listener;

    SureClickListener(ExamTipsDialog dialog, ExamTipsDialog.ActionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onSure();
        dialog.dismiss();
    }
}
