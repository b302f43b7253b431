/*
 * Builds the login guide overlay on the parent of the target view: a full-size background image,
 * then the guide image placed by margins. Its top margin puts the image's bottom at the layout's
 * top plus the tip text's height. Tapping either image removes both views again, and only a tap on
 * the guide image then triggers the can't-log-in tips check. Nothing is added when the target is
 * null or its parent is not a FrameLayout.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

class GuideOverlayRunnable implements Runnable {
    final LoginActivity activity;
    final RelativeLayout layout;
    final TextView tipText;
    final View target;

    GuideOverlayRunnable(LoginActivity activity, RelativeLayout layout, TextView tipText, View target) {
        this.activity = activity;
        this.layout = layout;
        this.tipText = tipText;
        this.target = target;
    }

    @Override
    public void run() {

        // getX, getY and getHeight return 0 before the views are laid out, so the position only
        // makes sense when this runs after layout.
        float l = layout.getX();
        float t = layout.getY() + tipText.getHeight();
        Bitmap bitmapIcon = BitmapFactory
                .decodeResource(activity.context.getResources(),
                        R.drawable.login_guide_image);
        // The bitmap is decoded only to read the guide image's height. For example, with the
        // layout at y = 400, tip text 60 high and an image 100 high, the top margin is 400 + 60 -
        // 100 = 360.
        t -= bitmapIcon.getHeight();
        if (target != null) {
            ViewParent parent = target.getParent();
            if (parent instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) parent;
                final ImageView backgroundView = new ImageView(activity.context);
                FrameLayout.LayoutParams backgroundLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundView.setImageResource(R.drawable.login_guide_background);
                backgroundView.setLayoutParams(backgroundLp);

                final ImageView guideImage = new ImageView(activity.context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                guideImage.setImageResource(R.drawable.login_guide_image);
                // 指定imageView位置
                lp.setMargins((int) l, (int) t, 0, 0);
                guideImage.setLayoutParams(lp);
                // 点击任意处隐藏引导
                guideImage.setOnClickListener(new GuideBackgroundClickListener(this, frameLayout,
                        guideImage, backgroundView));
                backgroundView.setOnClickListener(new GuideImageClickListener(this, frameLayout,
                        backgroundView, guideImage));
                // The background is added first, so the guide image draws above it.
                frameLayout.addView(backgroundView);
                frameLayout.addView(guideImage);
            }
        }
    }
}
