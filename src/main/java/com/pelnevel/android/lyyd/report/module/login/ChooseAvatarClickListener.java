/*
 * Debounced click listener that, once DebouncingOnClickListener has filtered out rapid repeat
 * taps, calls FillBaseUserInfoActivity.chooseAvatar() on the activity passed to the constructor.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseAvatarClickListener extends DebouncingOnClickListener {
  final FillBaseUserInfoActivity$$ViewBinder binder;
  final FillBaseUserInfoActivity activity;

  ChooseAvatarClickListener(FillBaseUserInfoActivity$$ViewBinder binder,
      FillBaseUserInfoActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.chooseAvatar();
  }
}
