/*
 * Forwards a debounced tap on its bound view to
 * BindPhoneForModifyPasswordActivity.getVerficationCode, so rapid repeated taps inside the
 * debounce window send only one SMS request.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerificationCodeClickListener extends DebouncingOnClickListener {
  final BindPhoneForModifyPasswordActivity$$ViewBinder binder;
  final BindPhoneForModifyPasswordActivity activity;

  VerificationCodeClickListener(BindPhoneForModifyPasswordActivity$$ViewBinder binder, BindPhoneForModifyPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getVerficationCode();
  }
}
