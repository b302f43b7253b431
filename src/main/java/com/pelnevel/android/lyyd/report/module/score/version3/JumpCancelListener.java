/*
 * Dialog callback for ScoreListActivity: completing does nothing, while cancelling opens the
 * screen built by ActivityIntents.buildJumpIntent with a slide-in from the right.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;
import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;

class JumpCancelListener implements CancelListener {
    final ScoreListActivity activity;

    JumpCancelListener(ScoreListActivity scoreListActivity) {
        this.activity = scoreListActivity;
    }

    /**
     * Completion leaves the user on the current screen.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onCancel() {
        Intent intent = ActivityIntents.buildJumpIntent();
        this.activity.jumpToActivityFromRight(intent);
    }
}
