/*
 * Each debounced click on the bound view calls LoginActivity.switchPasswordVisibleState(), which
 * decides the new state. Quick repeated taps are dropped by DebouncingOnClickListener.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordVisibleClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  PasswordVisibleClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.switchPasswordVisibleState();
  }
}
