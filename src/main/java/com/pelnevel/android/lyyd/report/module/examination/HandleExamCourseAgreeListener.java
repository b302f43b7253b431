/*
 * Reacts to the cancel button of an ExamTipsDialog shown for a classmate's exam entry. It raises
 * that entry's agree count and shows it on the row, then copies the entry into the activity's exam
 * and submits.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.examination.entity.ClassmateExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.widget.ExamTipsDialog;

class HandleExamCourseAgreeListener implements ExamTipsDialog.ActionListener {
  final HandleExamCourseActivity activity;

  final View view;

  HandleExamCourseAgreeListener(HandleExamCourseActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onCancel() {
    // 更新同意考试数目
    ClassmateExamInfo agreeClassmate = (ClassmateExamInfo) view.getTag();
    // 加1
    agreeClassmate.setAgreeCount((Integer.parseInt(agreeClassmate.getAgreeCount())  + 1)+"");
    // 更新界面
    ((TextView) view.findViewById(R.id.tv_agree_exam)).setText("("+agreeClassmate.getAgreeCount()+"人)");
    // 赋值到目标考试
    activity.applyClassmateExamInfo((ClassmateExamInfo) view.getTag());
    // 提交数据
    activity.validateAndSubmit();
  }

  @Override
  public void onSure() {}
}
