/*
 * Debounced click listener whose doClick calls LoginActivity.loginByQQ(). The base class keeps a
 * burst of quick taps from firing repeated calls.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqLoginClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  QqLoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.loginByQQ();
  }
}
