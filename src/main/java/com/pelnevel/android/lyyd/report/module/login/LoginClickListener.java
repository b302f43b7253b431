/*
 * Forwards a debounced click on its view to BindYBGAccountActivity.loginByUserIdAndPwd.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final BindYBGAccountActivity$$ViewBinder binder;

  final BindYBGAccountActivity activity;

  LoginClickListener(BindYBGAccountActivity$$ViewBinder viewBinder,
      BindYBGAccountActivity activity) {
    this.binder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener drops taps until it re-enables, so a fast double tap starts one
    // login call, not two.
    activity.loginByUserIdAndPwd();
  }
}
