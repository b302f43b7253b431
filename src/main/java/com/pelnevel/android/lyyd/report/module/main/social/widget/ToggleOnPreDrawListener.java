/*
 * Defers a FloatingButton toggle to just before the next draw, when the button's layout is known,
 * and runs it once.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.ViewTreeObserver;

class ToggleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FloatingButton button;
    final boolean visible;
    final boolean animate;

    ToggleOnPreDrawListener(FloatingButton button, boolean visible, boolean animate) {
        super();
        this.button = button;
        this.visible = visible;
        this.animate = animate;
        return;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = this.button.getViewTreeObserver();
        // Removing from a dead observer throws, so the listener unregisters itself only while the
        // observer is alive.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        this.button.toggle(this.visible, this.animate, true);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
