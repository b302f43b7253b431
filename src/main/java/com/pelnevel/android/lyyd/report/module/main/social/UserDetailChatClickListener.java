/*
 * Debounced click handler from the user detail activity's view binder; each accepted click starts
 * a private chat through startPrivateChat.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDetailChatClickListener extends DebouncingOnClickListener {
  final UserDetailActivity$$ViewBinder binder;
  final UserDetailActivity activity;

  UserDetailChatClickListener(UserDetailActivity$$ViewBinder binder, UserDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.startPrivateChat();
  }
}
