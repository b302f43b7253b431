/*
 * Debounced click handler that asks the bind-cellphone screen to check the verification code.
 * Butter Knife's base class drops clicks that arrive before it re-enables itself.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyCodeClickListener extends DebouncingOnClickListener {
    final BindCellphoneActivity$$ViewBinder binder;
    final BindCellphoneActivity activity;

    VerifyCodeClickListener(BindCellphoneActivity$$ViewBinder binder, BindCellphoneActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.verifyVerificationCode();
    }
}
