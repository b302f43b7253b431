/*
 * Debounced click handler from the user detail activity's view binder; each accepted click calls
 * modifyNoteName to edit the note name.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDetailNoteNameClickListener extends DebouncingOnClickListener {
  final UserDetailActivity$$ViewBinder binder;
  final UserDetailActivity activity;

  UserDetailNoteNameClickListener(UserDetailActivity$$ViewBinder binder, UserDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.modifyNoteName();
  }
}
