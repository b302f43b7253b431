/*
 * Closes the login guide overlay when the full-screen background image is tapped. It removes both
 * overlay views from the frame but skips the tips check that the guide image click makes.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class GuideImageClickListener implements View.OnClickListener {
    final GuideOverlayRunnable owner;
    final FrameLayout layout;
    final ImageView backgroundView;
    final ImageView guideImage;

    GuideImageClickListener(GuideOverlayRunnable owner, FrameLayout layout, ImageView backgroundView, ImageView guideImage) {
        this.owner = owner;
        this.layout = layout;
        this.backgroundView = backgroundView;
        this.guideImage = guideImage;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(backgroundView);
        layout.removeView(guideImage);
    }
}
