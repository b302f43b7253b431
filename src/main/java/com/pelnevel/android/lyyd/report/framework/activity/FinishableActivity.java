/*
 * Activity contract: finish with or without the right-slide exit animation.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

public interface FinishableActivity extends ViewInitializer{
	public void finishActivity(boolean fromRight);
}
