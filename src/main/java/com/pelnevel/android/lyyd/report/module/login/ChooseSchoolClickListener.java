/*
 * Click listener for LoginActivity. After ButterKnife debouncing filters out quick repeats, each
 * accepted tap calls jumpToChooseSchoolPage() on the activity.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseSchoolClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  ChooseSchoolClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.jumpToChooseSchoolPage();
  }
}
