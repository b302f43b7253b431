/*
 * Draws a bar one page-slot wide under the bound ViewPager and slides it with the pager's scroll
 * offset. setViewPager registers an IndicatorPageChangeListener that feeds onPageScrolled and
 * onPageSelected. onDraw places the bar from currentPage plus positionOffset.
 */
package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;

/**
 * <p>标题 : 下划线页码指示器</p>
 * The width is split into one slot per page; a blue bar fills the current page's slot and follows
 * the pager while it scrolls.
 */
public class UnderlinePageIndicator extends View implements PagerIndicator {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	/**
	 * Fraction from 0 to 1 of the way from currentPage to the next page; it is reset to 0 whenever
	 * a page is selected.
	 */
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.ybg_blue));
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setCurrentItem(int item) {
		currentPage = item;
		positionOffset = 0;
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		invalidate();
	}

	void onPageScrolled(int position, float offset) {
		// During a drag the pager reports the page on the left as position, so dragging from page
		// 1 back toward page 0 gives position 0 with an offset near 1.
		currentPage = position;
		positionOffset = offset;
		invalidate();
	}

	void onPageSelected(int position) {
		currentPage = position;
		positionOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Example: 300 px with no padding and 3 pages gives 100 px slots. Page 1 at offset 0.25
		// puts the bar at 125 to 225.
		float slotWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + slotWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + slotWidth, getHeight() - getPaddingBottom(), paint);
	}
}
