/*
 * Forwards a debounced tap on its bound view to ModifyPasswordActivity.clickConfirmBtn, so rapid
 * repeated taps inside the debounce window submit the password change only once.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordConfirmClickListener extends DebouncingOnClickListener {
  final ModifyPasswordActivity$$ViewBinder binder;
  final ModifyPasswordActivity activity;

  ModifyPasswordConfirmClickListener(ModifyPasswordActivity$$ViewBinder binder, ModifyPasswordActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickConfirmBtn();
  }
}
