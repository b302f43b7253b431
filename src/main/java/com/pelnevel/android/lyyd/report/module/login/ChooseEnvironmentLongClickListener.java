/*
 * Long-pressing the bound view opens ChooseEnvironmentActivity from the right with request code
 * 7674. Returning false marks the long click as not consumed, so the view's normal click handling
 * may still run.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.develop.ChooseEnvironmentActivity;

class ChooseEnvironmentLongClickListener implements View.OnLongClickListener {
  final ChooseSchoolActivity activity;

  ChooseEnvironmentLongClickListener(ChooseSchoolActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onLongClick(View view) {
    activity.jumpToActivityForResultFromRight(new Intent(activity, ChooseEnvironmentActivity.class), 7674);
    return false;
  }
}
