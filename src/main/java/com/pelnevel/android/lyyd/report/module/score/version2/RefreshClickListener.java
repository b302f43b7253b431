/*
 * Reloads the grade list and spins the refresh icon as a busy indicator until ScoreListHandler
 * reports a result.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 刷新按钮点击事件
 */
class RefreshClickListener implements View.OnClickListener
{
    final ScoreListActivity activity;
    
    RefreshClickListener(ScoreListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        // The button stays disabled until ScoreListHandler re-enables it and clears the animation,
        // which blocks overlapping reloads.
        activity.refreshButton.setClickable(false);
        activity.presenter.loadGradeList();
        // Type 1 is Animation.RELATIVE_TO_SELF, so the icon rotates about its own centre (0.5,
        // 0.5). A repeat count of -1 repeats forever, one full turn per 500 ms.
        RotateAnimation rotate = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotate.setRepeatCount(-1);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500L);
        activity.refreshButton.startAnimation(rotate);
    }
}
