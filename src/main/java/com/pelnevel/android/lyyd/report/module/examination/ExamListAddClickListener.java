/*
 * Opens AddExamListActivity when the add control is clicked, using request code 10002 so the
 * returned result can be told apart.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;

class ExamListAddClickListener implements View.OnClickListener {
  final ExamListActivity activity;

  ExamListAddClickListener(ExamListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity.context, AddExamListActivity.class);
    ((ActivityJumper) activity.context).jumpToActivityForResultFromRight(intent, 10002);
  }
}
