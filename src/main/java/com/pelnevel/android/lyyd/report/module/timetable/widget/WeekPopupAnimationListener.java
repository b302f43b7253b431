/*
 * Disables the popup's week list while its show animation runs and enables it again when the
 * animation ends, so rows cannot be tapped mid-animation.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.view.animation.Animation;

class WeekPopupAnimationListener implements Animation.AnimationListener {
    final WeekPopupWindow popup;

    WeekPopupAnimationListener(WeekPopupWindow popup) {
        this.popup = popup;
    }

    public void onAnimationEnd(Animation animation) {
        popup.listView.setEnabled(true);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        popup.listView.setEnabled(false);
    }
}
