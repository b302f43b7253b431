/*
 * Derives each page's scale and alpha from its position relative to the centre.
 */
package com.pelnevel.android.lyyd.report.framework.widget.JazzyViewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales a page down to 85% and fades it to half opacity as it moves one page away from the
 * centre.
 */
class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		// The position is 0 for the centred page and ±1 for a page one step away, and clamping
		// keeps farther pages at the minimum. At -0.5 the distance is 0.5, which gives scale 0.925
		// and alpha 0.75.
		float distance = Math.min(1f, Math.abs(position));
		float scale = 1f - (1f - MIN_SCALE) * distance;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
	}
}
