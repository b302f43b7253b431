/*
 * Refresh button handler for ScoreListActivity: it disables the button, reloads data and spins the
 * button until ScoreListHandler re-enables it and clears the animation on its next message.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class RefreshClickListener implements View.OnClickListener {
    private final ScoreListActivity activity;

    RefreshClickListener(ScoreListActivity scoreListActivity) {
        this.activity = scoreListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rightButton.setClickable(false);
        // When terms are already known, the selected term's grades and update time are reloaded;
        // otherwise the term list is fetched first.
        if (this.activity.semesterList.size() > 0) {
            this.activity.dataLoader.loadGradeList(this.activity.selectedTerm);
            this.activity.dataLoader.loadUpdateTime();
        } else {
            this.activity.dataLoader.loadTerms();
        }
        LoadingDialogUtil.showLoadingDialog(this.activity.context);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the button turns about its own centre,
        // and a repeat count of -1 keeps it spinning at 500 ms per turn.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        this.activity.rightButton.startAnimation(rotateAnimation);
    }
}
