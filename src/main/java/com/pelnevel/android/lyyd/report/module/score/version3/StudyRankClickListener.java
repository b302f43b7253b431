/*
 * Opens the study ranking screen for the activity's currently selected term, read at click time,
 * without logging an analytics event.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.report.studyreport.StudyRankActivity;

class StudyRankClickListener implements View.OnClickListener {
    private final ScoreListActivity activity;

    StudyRankClickListener(ScoreListActivity scoreListActivity) {
        this.activity = scoreListActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, StudyRankActivity.class);
        // Only xn is set, and it carries selectedTerm; unlike RankClickListener, no xq extra is
        // sent.
        intent.putExtra("xn", this.activity.selectedTerm);
        this.activity.jumpToActivityFromRight(intent);
    }
}
