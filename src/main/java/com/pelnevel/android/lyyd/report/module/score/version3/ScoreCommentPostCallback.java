package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

/**
 * Closes the page without asking again once leaving is confirmed.
 */
class ScoreCommentPostCallback implements CompletionListener {
    final ScoreCommentPostActivity activity;

    ScoreCommentPostCallback(ScoreCommentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.finishDirectly();
    }
}
