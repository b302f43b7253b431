/*
 * Debounced click handler set up by the user detail activity's view binder; each accepted click
 * calls the activity's browseHDAvatar.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDetailAvatarClickListener extends DebouncingOnClickListener {
  final UserDetailActivity$$ViewBinder binder;
  final UserDetailActivity activity;

  UserDetailAvatarClickListener(UserDetailActivity$$ViewBinder binder, UserDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.browseHDAvatar();
  }
}
