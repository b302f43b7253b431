/*
 * Touch listener that hands every touch on the content input to the activity's
 * onInputContentETTouch.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.MotionEvent;
import android.view.View;

class InputContentTouchListener implements View.OnTouchListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    InputContentTouchListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned value decides whether the event is consumed; true stops the input view's
        // own touch handling.
        return activity.onInputContentETTouch(view, motionEvent);
    }
}
