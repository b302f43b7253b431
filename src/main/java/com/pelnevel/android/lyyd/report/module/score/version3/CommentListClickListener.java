/*
 * Opens the comment list for the course shown in ScoreDetailActivity after logging an analytics
 * event, and launches it for a result.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class CommentListClickListener implements View.OnClickListener {
    private final ScoreDetailActivity activity;

    CommentListClickListener(ScoreDetailActivity scoreDetailActivity) {
        this.activity = scoreDetailActivity;
    }

    @Override
    public void onClick(View view) {
        StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.grade3DetailMore);
        Intent intent = new Intent(this.activity.context, ScoreCommentListActivity.class);
        intent.putExtra("xn", this.activity.schoolYear);
        intent.putExtra("xq", this.activity.term);
        // The values are read from the activity at click time, so scoreInfo must be set before the
        // view can be clicked.
        intent.putExtra("kcdm", this.activity.scoreInfo.getKcdm());
        // Request code 18915 differs from the 18914 used by CommentPostClickListener, so the
        // activity's result handling can tell the two screens apart.
        this.activity.jumpToActivityForResultFromRight(intent, 18915);
    }
}
