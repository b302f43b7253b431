/*
 * Opens the study ranking screen for a year and term fixed when the listener is built, then logs
 * an analytics event.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyRankActivity;

class RankClickListener implements View.OnClickListener {
    final String term;
    private final ScoreListActivity activity;
    final String year;

    /**
     * The year and term are captured here, so a later change of the selected term in the activity
     * does not change what this listener opens.
     */
    RankClickListener(ScoreListActivity scoreListActivity, String year, String term) {
        this.activity = scoreListActivity;
        this.year = year;
        this.term = term;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, StudyRankActivity.class);
        intent.putExtra("xn", this.year);
        intent.putExtra("xq", this.term);
        this.activity.jumpToActivityFromRight(intent);
        StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.grade3StudyRankings);
    }
}
