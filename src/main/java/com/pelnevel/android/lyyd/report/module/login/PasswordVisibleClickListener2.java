/*
 * Forwards a debounced click on its view to BindYBGAccountActivity.switchPasswordVisibleState.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordVisibleClickListener2 extends DebouncingOnClickListener {
  final BindYBGAccountActivity$$ViewBinder binder;

  final BindYBGAccountActivity activity;

  PasswordVisibleClickListener2(BindYBGAccountActivity$$ViewBinder viewBinder,
      BindYBGAccountActivity activity) {
    this.binder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Debouncing matters for a toggle: two taps inside one debounce window flip the state once
    // instead of flipping it back.
    activity.switchPasswordVisibleState();
  }
}
