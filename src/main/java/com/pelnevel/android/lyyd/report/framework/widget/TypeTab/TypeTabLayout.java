/*
 * Builds a row of equal-width text tabs from a list of titles and keeps exactly one of them marked
 * selected. setData rebuilds the tabs and selects the first without telling the listener. A click
 * reaches onTabClick through TypeTabClickListener, which selects that tab and then reports its
 * title and index.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TypeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

import java.util.List;

/**
 * <p>标题 : 类型选项卡</p>
 * One equally wide tab per title; the selected tab is shown selected (blue text). A click selects
 * the tab and tells the listener; setSelectedPosition only selects.
 */
public class TypeTabLayout extends LinearLayout {

	/**
	 * <p>标题 : 选项卡点击回调</p>
	 */
	public interface TypeTabSelectedListener {
		void onTypeSelected(String title, int position);
	}

	/**
	 * This is the caller's list, kept so that onTabClick can look up the title to report; it must
	 * still match the tabs.
	 */
	private List<String> titles;
	/**
	 * Starts at 0 and is not checked against the number of tabs.
	 */
	private int selectedPosition;
	private TypeTabSelectedListener listener;

	public TypeTabLayout(Context context) {
		this(context, null);
	}

	public TypeTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * <p>标题 : 设置选项卡标题，选中第一个</p>
	 */
	public void setData(List<String> titles) {
		this.titles = titles;
		removeAllViews();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setOnClickListener(new TypeTabClickListener(this, i));
			// Width 0 with weight 1 splits the row equally: three tabs in 360 px get 120 px each.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The listener is not told about this first selection, and a later click on tab 0 is
		// ignored as already selected.
		setSelectedPosition(0);
	}

	public void setOnTypeSelectedListener(TypeTabSelectedListener listener) {
		this.listener = listener;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			// The cast assumes every child is a TextView from setData. Any other child added from
			// outside fails here.
			TextView tab = (TextView) getChildAt(i);
			// A position outside the tabs leaves every tab unselected.
			tab.setSelected(i == position);
			tab.setTextColor(getResources().getColor(i == position ? R.color.ybg_blue : R.color.ybg_black));
		}
	}

	void onTabClick(int position) {
		// A click on the tab that is already selected does nothing and does not notify the
		// listener.
		if (position == selectedPosition) {
			return;
		}
		setSelectedPosition(position);
		if (listener != null) {
			listener.onTypeSelected(titles.get(position), position);
		}
	}
}
