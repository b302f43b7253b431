/*
 * Click listener that BaseFragmentActivity.onFailure() sets on the error state view, so clicking
 * anywhere on that view calls the activity's retry().
 */
package com.pelnevel.android.lyyd.report.framework.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 类描述：错误重试监听器，有重试按钮点击时，用来触发Activity的重试方法。子类Activity可以覆盖父类retry()方法；
 * 
 */
class ActivityRetryListener implements OnClickListener{
	final BaseFragmentActivity activity;
	
	/**
	 * 重试监听器
	 * 
	 * @param activity		使用该监听器的Activity
	 */
	ActivityRetryListener(BaseFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retry();
	}
	
}
