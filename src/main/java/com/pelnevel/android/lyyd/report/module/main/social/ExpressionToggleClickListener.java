/*
 * Click handler that brings up the soft keyboard and, if the expression panel is showing, hides it
 * and restores the plain emotion icon, so keyboard and panel are not open together.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class ExpressionToggleClickListener implements View.OnClickListener {

    final PublishPostActivity activity;

    ExpressionToggleClickListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogUtil.showSoftInput(activity.context);
        // Only the visible case changes views; when the panel is already gone the tap just shows
        // the keyboard.
        if (activity.mExpressionsLayout.getVisibility() == View.VISIBLE) {
            activity.mExpressionsLayout.setVisibility(View.GONE);
            activity.mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion);
        }
    }
}
