/*
 * Click handler that closes the post-type chooser and records the cancel as a statistics key
 * event.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class ChoosePostTypeDismissListener implements View.OnClickListener {
    final ChoosePostTypeDialog dialog;

    ChoosePostTypeDismissListener(ChoosePostTypeDialog dialog) {
        super();
        this.dialog = dialog;
        return;
    }

    @Override
    public void onClick(View view) {
        // Closes the chooser first, then counts the cancel key event against the dialog's context.
        this.dialog.dismiss();
        StatisticAnalysisUtil.countKeyEvent2(this.dialog.context, StatisticAnalysisUtil.circleTypeCancel);
        return;
    }
}
