/*
 * Draws one dot per page of a bound ViewPager, centred in the view, with the current page's dot in
 * a solid colour. setViewPager registers an IndicatorPageChangeListener, which calls
 * onPageSelected to move the highlight. The page count is read from the pager's adapter on every
 * measure and draw. Without a pager or an adapter the view draws nothing and measures as if there
 * were one dot.
 */
package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * <p>标题 : 圆点页码指示器</p>
 * One circle per page, centred in a row; the current page's circle is filled white, the others
 * half transparent.
 */
public class CirclePageIndicator extends View implements PagerIndicator {
	/**
	 * 3 dp, which is 6 px at density 2.0.
	 */
	private final float radius;
	private int marginBetweenCircles;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		// The default distance between centres is three radii, which leaves a gap of one radius
		// between neighbouring dots.
		marginBetweenCircles = (int) (radius * 3);
		pagePaint.setColor(0x80FFFFFF);
		currentPaint.setColor(0xFFFFFFFF);
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Each call adds one more listener to the pager.
		viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
		currentPage = viewPager.getCurrentItem();
		// The measured width depends on the page count, so a new layout pass is requested along
		// with the redraw.
		requestLayout();
		invalidate();
	}

	/**
	 * <p>标题 : 设置圆点圆心之间的距离（px）</p>
	 */
	public void setMarginBetweenCircles(int margin) {
		marginBetweenCircles = margin;
		invalidate();
	}

	public void setCurrentItem(int item) {
		currentPage = item;
		if (viewPager != null) {
			// The pager's own page change also comes back through onPageSelected, setting the same
			// page again.
			viewPager.setCurrentItem(item);
		}
		invalidate();
	}

	void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	private int getPageCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: radius 6 px, spacing 18 px and 4 pages give 3*18 + 12 + 1 = 67 px, plus the
		// padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, getPageCount() - 1) * marginBetweenCircles + radius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// The row is centred on the full width, ignoring horizontal padding. For a width of 67 and
		// 4 pages, startX = 33.5 - 27 = 6.5, which puts centres at 6.5, 24.5, 42.5 and 60.5.
		float startX = getWidth() / 2f - (count - 1) * marginBetweenCircles / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * marginBetweenCircles, cy, radius, i == currentPage ? currentPaint : pagePaint);
		}
	}
}
