/*
 * Task that shows the expression panel and switches its button to the highlighted icon;
 * ExpressionToggleClickListener reverses both when the input is tapped.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

class ShowExpressionRunnable implements Runnable {

    final PublishPostActivity activity;

    ShowExpressionRunnable(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mExpressionsLayout.setVisibility(View.VISIBLE);
        activity.mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion_hover);
    }
}
