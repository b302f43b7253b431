/*
 * Closes the login guide overlay when its guide image is tapped. It removes both overlay views
 * from the frame and then asks the login screen to check its can't-log-in tips.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class GuideBackgroundClickListener implements View.OnClickListener {
    final GuideOverlayRunnable owner;
    final FrameLayout layout;
    final ImageView backgroundView;
    final ImageView guideImage;

    GuideBackgroundClickListener(GuideOverlayRunnable owner, FrameLayout layout, ImageView backgroundView, ImageView guideImage) {
        this.owner = owner;
        this.layout = layout;
        this.backgroundView = backgroundView;
        this.guideImage = guideImage;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(backgroundView);
        layout.removeView(guideImage);
        // Only this listener, not the one on the background, goes on to the tips check.
        owner.activity.checkCanNotLoginTips();
    }
}
