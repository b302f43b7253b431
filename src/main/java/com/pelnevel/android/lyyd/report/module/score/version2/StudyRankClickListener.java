/*
 * Opens StudyRankActivity from the score list's title header and counts the tap under the
 * grade2StudyRankings analytics key.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyRankActivity;

class StudyRankClickListener
  implements View.OnClickListener
{
  final ScoreListActivity activity;
  
  StudyRankClickListener(ScoreListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Launches by class directly, unlike the report listeners, which build an action intent with
    // an AppInfo extra.
    this.activity.launchActivityFromRight(StudyRankActivity.class);
    StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.grade2StudyRankings);
  }
}
