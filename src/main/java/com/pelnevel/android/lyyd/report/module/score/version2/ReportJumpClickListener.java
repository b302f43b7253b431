/*
 * Starts the study-report navigation from a dialog on the score detail screen, then dismisses that
 * dialog.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

class ReportJumpClickListener
  implements View.OnClickListener
{
  final ScoreDetailActivity activity;
  final DetailKeyValueDialog dialog;
  
  ReportJumpClickListener(ScoreDetailActivity activity, DetailKeyValueDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // Builds the action intent and the matching AppInfo the same way GradeReportClickListener
    // does, titled with the study_report string.
    Intent intent = new Intent("gradeReport2");
    AppInfo appInfo = new AppInfo();
    appInfo.setAppId("gradeReport2");
    appInfo.setAppName(this.activity.getString(R.string.study_report));
    intent.putExtra("appInfo", appInfo);
    this.activity.jumpToActivityFromRight(intent);
    // The dialog is dismissed after the jump call is issued. Unlike the list-header version, no
    // analytics event is counted.
    this.dialog.dismiss();
  }
}
