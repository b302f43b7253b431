/*
 * Opens the study report screen from the score list's total-credits header and counts the tap for
 * analytics.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

class GradeReportClickListener implements View.OnClickListener
{
    final ScoreListActivity activity;
    
    GradeReportClickListener(ScoreListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        // The id "gradeReport2" is used both as the intent action and as the AppInfo app id. The
        // target therefore gets a matching app record under the "appInfo" extra, titled with the
        // study_report string.
        Intent intent = new Intent("gradeReport2");
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("gradeReport2");
        appInfo.setAppName(this.activity.getString(R.string.study_report));
        intent.putExtra("appInfo", appInfo);
        this.activity.jumpToActivityFromRight(intent);
        // Counted under the grade2StudyReport key, using the activity's context field.
        StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.grade2StudyReport);
    }
}
