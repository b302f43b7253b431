/*
 * Receives text through the ExamErrorListener callback and shows it in the activity's alarm time
 * field, replacing whatever the field held.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.module.examination.data.ExamErrorListener;

class HandleExamCourseAlarmTimeListener implements ExamErrorListener {
  final HandleExamCourseActivity activity;

  HandleExamCourseAlarmTimeListener(HandleExamCourseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String errorStr) {
    // 刷新数据
    activity.tv_course_tv_alarmtime.setText(errorStr);
  }
}
