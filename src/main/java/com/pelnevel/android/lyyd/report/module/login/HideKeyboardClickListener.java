/*
 * Debounced click handler that calls LoginActivity.hideSoftKeyboard() for each accepted tap, so
 * dismissing the keyboard is left to the activity's own method.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideKeyboardClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  HideKeyboardClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.hideSoftKeyboard();
  }
}
