/*
 * Debounced click listener for FillBaseUserInfoActivity that calls uploadBaseUserInfo() on each
 * accepted tap. DebouncingOnClickListener drops taps that arrive in quick succession.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadUserInfoClickListener extends DebouncingOnClickListener {
  final FillBaseUserInfoActivity$$ViewBinder binder;
  final FillBaseUserInfoActivity activity;

  UploadUserInfoClickListener(FillBaseUserInfoActivity$$ViewBinder binder,
      FillBaseUserInfoActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.uploadBaseUserInfo();
  }
}
