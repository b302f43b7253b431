/*
 * Forwards each debounced click to LoginActivity.switchCleanInputBtn(). DebouncingOnClickListener
 * ignores clicks that arrive in quick succession.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanInputClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  CleanInputClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.switchCleanInputBtn();
  }
}
