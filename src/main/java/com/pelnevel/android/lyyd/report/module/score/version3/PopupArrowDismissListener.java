/*
 * Restores the semester selector's arrow to its downward image whenever the semester popup closes,
 * reaching the activity through the popup's click listener.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.report.R;

class PopupArrowDismissListener implements PopupWindow.OnDismissListener {
    private final ScoreListActivity.SemesterPopupClickListener owner;

    PopupArrowDismissListener(ScoreListActivity.SemesterPopupClickListener semesterPopupClickListener) {
        this.owner = semesterPopupClickListener;
    }

    @Override
    public void onDismiss() {
        // This runs on every dismissal, however the popup was closed.
        this.owner.activity.arrowIcon.setImageResource(R.drawable.schedule_down_btn);
    }
}
