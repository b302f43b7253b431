/*
 * Receives the exam time picked in ChooseCourseExamDialog. The readable text goes into the time
 * field, and the second value is stored as that field's tag alongside it.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.module.examination.widget.ChooseCourseExamDialog;

class HandleExamCourseTimeChooseListener implements ChooseCourseExamDialog.OnExamTimeSelectedListener {
  final HandleExamCourseActivity activity;

  HandleExamCourseTimeChooseListener(HandleExamCourseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onExamTimeSelected(String str, String intTag) {
    activity.edit_course_tv_time.setText(str);
    activity.edit_course_tv_time.setTag(intTag);
  }
}
