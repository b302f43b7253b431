/*
 * Click listener that BaseSupportFragment.showNetworkErrorView() sets on the error state view, so
 * a click anywhere on it calls the fragment's refreshPage().
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 类描述：刷新监听，有刷新按钮点击时，用来触发Fragment的刷新方法。底层Fragment可以覆盖父类refreshPage()方法；
 * 
 */
class FragmentRefreshListener implements OnClickListener{
	final BaseSupportFragment fragment;
	
	/**
	 * 刷新监听
	 * 
	 * @param fragment		使用该监听器的Fragment
	 */
	FragmentRefreshListener(BaseSupportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshPage();
	}
	
}
