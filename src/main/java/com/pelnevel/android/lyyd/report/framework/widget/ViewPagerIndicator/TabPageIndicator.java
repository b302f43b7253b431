/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers a page change listener
 * and builds one tab per adapter page, and notifyDataSetChanged rebuilds them. selectedIndex holds
 * the current page. setCurrentItem moves the pager and marks the tab, while onPageSelected marks
 * the tab only. Tab clicks arrive in onTabClick.
 */
package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

/**
 * <p>标题 : 标题选项卡页码指示器</p>
 * One tab per page with the adapter's page title; the strip fills the width and scrolls when the
 * tabs are wider. A tab click tells the tab click listener and, while tabs are clickable, shows that
 * page.
 */
public class TabPageIndicator extends HorizontalScrollView implements PagerIndicator {

	/**
	 * <p>标题 : 选项卡点击回调</p>
	 */
	public interface OnTabClickListener {
		void onTabClick(int position);
	}

	/**
	 * The scroll view's only child; notifyDataSetChanged empties it and adds the tabs again.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private int selectedIndex;
	private boolean tabClickable = true;
	private OnTabClickListener tabClickListener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this));
		// Read before the rebuild, so the new tabs mark the pager's current page.
		selectedIndex = viewPager.getCurrentItem();
		notifyDataSetChanged();
	}

	/**
	 * <p>标题 : 按适配器重新生成选项卡</p>
	 */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		// Without a pager or an adapter, the row is left empty.
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		// The first matching state set wins. Selected tabs take the blue colour, and the empty set
		// matches every other tab, so it must come last.
		ColorStateList textColors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { getResources().getColor(R.color.ybg_blue), getResources().getColor(R.color.common_color_2) });
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(textColors);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 shares the row's width equally among the tabs.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		// Marks the remembered tab on the rebuilt row and sets the pager to that page again.
		setCurrentItem(selectedIndex);
		requestLayout();
	}

	public void setCurrentItem(int item) {
		selectedIndex = item;
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		selectTab(item);
	}

	/**
	 * <p>标题 : 设置选项卡是否可点击切换页面</p>
	 */
	public void setIsTabClickable(boolean clickable) {
		tabClickable = clickable;
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		tabClickListener = listener;
	}

	/**
	 * The listener hears every click, even while tabs are not clickable; only the page change is
	 * skipped.
	 */
	void onTabClick(int position) {
		if (tabClickListener != null) {
			tabClickListener.onTabClick(position);
		}
		if (!tabClickable) {
			return;
		}
		setCurrentItem(position);
	}

	/**
	 * Unlike setCurrentItem, this leaves the pager alone, so the page is not set a second time.
	 */
	void onPageSelected(int position) {
		selectedIndex = position;
		selectTab(position);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			// Example: a 100 px tab at left 300 in a 400 px wide strip scrolls to 300 - (400 -
			// 100) / 2 = 150.
			if (i == position) {
				// Keeps the selected tab in sight, centred where possible.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}
}
