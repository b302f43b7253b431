/*
 * Callback that receives a request code, a result object and extra parameters.
 */
package com.pelnevel.android.lyyd.report.framework.activity;

/**
 * 描述：结果回调
 */
public interface ResultCallback {
	public void onResult(int requestCode, Object data, Object[] params);
}
