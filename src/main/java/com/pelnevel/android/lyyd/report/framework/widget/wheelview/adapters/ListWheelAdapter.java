/*
 * Wheel adapter over a list of strings, each shown with an optional unit appended.
 */
package com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters;

import android.content.Context;

import java.util.List;

/**
 * <p>标题 : 以字符串列表为数据的滚轮适配器</p>
 */
public class ListWheelAdapter extends AbstractWheelTextAdapter {
	private final List<String> items;
	/** 每项文本后附加的单位，如“学年” */
	private String unit;

	public ListWheelAdapter(Context context, List<String> items) {
		super(context);
		this.items = items;
	}

	/**
	 * <p>标题 : 设置每项文本后显示的单位（null为无）</p>
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public int getItemsCount() {
		// A null list gives an empty wheel.
		return items == null ? 0 : items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The unit is appended on every call; for example, "1" with unit "学年" gives "1学年".
		return unit == null ? items.get(index) : items.get(index) + unit;
	}
}
