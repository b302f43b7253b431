package com.pelnevel.android.lyyd.report.framework.callback;

/**
 * Base of the network callbacks; every result type also reports failure through onFailure.
 */
public interface StringCallback {
	/**
	 * 处理网络请求失败
	 * @param msg	String返回消息
	 */
	public void onFailure(String msg);
}
