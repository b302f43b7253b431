/*
 * Forwards a debounced tap on its bound view to AccountInfoActivity.jumpBindPhonePage, so rapid
 * repeated taps inside the debounce window are dropped instead of opening the page again.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
  final AccountInfoActivity$$ViewBinder binder;
  final AccountInfoActivity activity;

  BindPhoneClickListener(AccountInfoActivity$$ViewBinder binder, AccountInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.jumpBindPhonePage();
  }
}
