package com.pelnevel.android.lyyd.report.module.main.social.widget;

import java.util.TimerTask;

/**
 * Timer callback that hides the floating button with animation; it runs on the timer thread, not
 * the UI thread.
 */
class HideFloatingButtonTask extends TimerTask {
    final FloatingButton button;

    HideFloatingButtonTask(FloatingButton button) {
        super();
        this.button = button;
        return;
    }

    @Override
    public void run() {
        this.button.hide(true);
        return;
    }
}
