/*
 * Debounced click handler that shows the expression chooser popup through
 * showChooseExpressionPopup; repeat taps arriving before the debounce resets are dropped, so the
 * popup opens only once.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpressionPopupClickListener extends DebouncingOnClickListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    ExpressionPopupClickListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showChooseExpressionPopup();
    }
}
