package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

/**
 * Hides the expression panel once the completion callback fires.
 */
class ScoreCommentPostCallback implements CompletionListener {
    final ScoreCommentPostActivity activity;

    ScoreCommentPostCallback(ScoreCommentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.hideExpressionsLayout();
    }
}
