/*
 * Debounced click listener for ApplyForSchoolActivity. Each accepted click calls
 * submitApplyReasonOrGoBack(), and what happens next is decided inside that method.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitApplyReasonListener extends DebouncingOnClickListener {
  final ApplyForSchoolActivity$$ViewBinder binder;
  final ApplyForSchoolActivity activity;

  SubmitApplyReasonListener(ApplyForSchoolActivity$$ViewBinder binder,
      ApplyForSchoolActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.submitApplyReasonOrGoBack();
  }
}
