/*
 * Forwards a debounced click on its view to BindThirdPartyActivity.bindWechat.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindWechatClickListener extends DebouncingOnClickListener {
  final BindThirdPartyActivity$$ViewBinder binder;

  final BindThirdPartyActivity activity;

  BindWechatClickListener(BindThirdPartyActivity$$ViewBinder viewBinder,
      BindThirdPartyActivity activity) {
    this.binder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Taps that arrive before DebouncingOnClickListener re-enables are dropped, so a quick double
    // tap calls bindWechat once.
    activity.bindWechat();
  }
}
