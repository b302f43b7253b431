package com.pelnevel.android.lyyd.report.module.main.social.widget;

import java.util.TimerTask;

/**
 * Hides the floating button with animation; FloatingButton posts it from its timer to the UI
 * thread.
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
