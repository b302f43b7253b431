/*
 * Click listener that holds a BaseFragmentActivity and calls that activity's retry() on any click
 * of the view it is set on.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 类描述：刷新监听，有刷新按钮点击时，用来触发Activity的retry()方法；
 * 
 */
class ActivityRefreshListener implements OnClickListener{
	final BaseFragmentActivity activity;
	
	/**
	 * 刷新监听
	 * 
	 * @param activity		使用该监听器的Activity
	 */
	ActivityRefreshListener(BaseFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retry();
	}
	
}
