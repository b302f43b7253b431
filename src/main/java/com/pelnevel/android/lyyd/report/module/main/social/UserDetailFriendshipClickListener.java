/*
 * Debounced click handler from the user detail activity's view binder that passes friendship
 * button clicks to onFriendshipBtnClick.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDetailFriendshipClickListener extends DebouncingOnClickListener {
  final UserDetailActivity$$ViewBinder binder;
  final UserDetailActivity activity;

  UserDetailFriendshipClickListener(UserDetailActivity$$ViewBinder binder, UserDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onFriendshipBtnClick();
  }
}
