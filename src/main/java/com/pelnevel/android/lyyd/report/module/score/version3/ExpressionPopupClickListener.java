/*
 * Opens the expression picker on the post page when the bound view is tapped; as a
 * DebouncingOnClickListener, its doClick runs in place of onClick, so rapid repeated taps are
 * filtered out.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpressionPopupClickListener extends DebouncingOnClickListener {
    final ScoreCommentPostActivity$$ViewBinder binder;
    final ScoreCommentPostActivity activity;

    ExpressionPopupClickListener(ScoreCommentPostActivity$$ViewBinder binder, ScoreCommentPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.showChooseExpressionPopup();
    }
}
