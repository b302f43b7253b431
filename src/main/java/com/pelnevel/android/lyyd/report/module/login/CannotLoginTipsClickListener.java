/*
 * Debounced click listener for the login screen. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted tap calls LoginActivity.checkCanNotLoginTips() on the stored activity.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CannotLoginTipsClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  CannotLoginTipsClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.checkCanNotLoginTips();
  }
}
