/*
 * A ViewPager that installs ZoomOutPageTransformer when it is constructed; the true argument asks
 * the pager to draw pages in reverse order while the transform runs.
 */
package com.pelnevel.android.lyyd.report.framework.widget.JazzyViewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * <p>标题 : 带切换动画的ViewPager</p>
 * Pages shrink and fade a little as they slide out (see ZoomOutPageTransformer).
 */
public class JazzyViewPager extends ViewPager {

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new ZoomOutPageTransformer());
	}
}
