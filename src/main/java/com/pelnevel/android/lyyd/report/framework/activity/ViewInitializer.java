/*
 * Setup hooks that the base activities and fragments call: views first, then listeners.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

public interface ViewInitializer {
	/**
	 * 初始化View
	 */
	void initViews();

	/**
	 * 初始化监听器
	 */
	void setListener();
}
