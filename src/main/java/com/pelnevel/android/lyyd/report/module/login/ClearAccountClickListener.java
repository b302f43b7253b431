/*
 * Forwards a debounced click on its view to BindYBGAccountActivity.clearUserIdAndPassword.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearAccountClickListener extends DebouncingOnClickListener {
  final BindYBGAccountActivity$$ViewBinder binder;

  final BindYBGAccountActivity activity;

  ClearAccountClickListener(BindYBGAccountActivity$$ViewBinder viewBinder,
      BindYBGAccountActivity activity) {
    this.binder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Taps landing before the debouncer re-enables are dropped, so a quick double tap clears only
    // once.
    activity.clearUserIdAndPassword();
  }
}
