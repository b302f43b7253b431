/*
 * Opens the comment-posting screen for the course shown in ScoreDetailActivity after logging an
 * analytics event, and launches it for a result.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class CommentPostClickListener implements View.OnClickListener {
    private final ScoreDetailActivity activity;

    CommentPostClickListener(ScoreDetailActivity scoreDetailActivity) {
        this.activity = scoreDetailActivity;
    }

    @Override
    public void onClick(View view) {
        StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.grade3DetailReply);
        Intent intent = new Intent(this.activity.context, ScoreCommentPostActivity.class);
        intent.putExtra("xn", this.activity.schoolYear);
        intent.putExtra("xq", this.activity.term);
        // scoreInfo is read at click time and must already be set by then.
        intent.putExtra("kcdm", this.activity.scoreInfo.getKcdm());
        // Uses request code 18914, which differs from the list screen's 18915 so that returning
        // results can be told apart.
        this.activity.jumpToActivityForResultFromRight(intent, 18914);
    }
}
