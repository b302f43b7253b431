/*
 * Reveals the expression panel on the post page and switches the expression button to its hover
 * image; as a Runnable, the caller chooses when this runs.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;

class ShowExpressionsRunnable implements Runnable {
    final ScoreCommentPostActivity activity;

    ShowExpressionsRunnable(ScoreCommentPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mExpressionsLayout.setVisibility(View.VISIBLE);
        activity.mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion_hover);
    }
}
