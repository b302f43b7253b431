/*
 * Forwards the banner's scroll value to the report fragment. The value is stored there and used as
 * both the toolbar background alpha and the colour threshold.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import com.pelnevel.android.lyyd.report.module.main.report.weight.ScrollPercentListener;

class BannerScrollListener implements ScrollPercentListener {
    final BriefReportFragment fragment;

    BannerScrollListener(BriefReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPercentChanged(int percent) {
        fragment.scrollOffset = percent;
        // The value is passed unscaled to Drawable.setAlpha, which expects 0 to 255.
        fragment.toolbar.getBackground().setAlpha(fragment.scrollOffset);
        fragment.updateNavigationColors(fragment.scrollOffset);
    }
}
