/*
 * Forwards a debounced tap on its bound view to ModifyPasswordActivity.getVerificationCode, so
 * rapid repeated taps inside the debounce window send only one code request.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordCodeClickListener extends DebouncingOnClickListener {
  final ModifyPasswordActivity$$ViewBinder binder;
  final ModifyPasswordActivity activity;

  ModifyPasswordCodeClickListener(ModifyPasswordActivity$$ViewBinder binder, ModifyPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getVerificationCode();
  }
}
