package com.pelnevel.android.lyyd.report.framework.callback;

/**
 * Adds a warning path, kept apart from onFailure.
 */
public interface MessageCallback extends StringCallback{

	/**
	 * 处理网络请求警告
	 * @param msg	String返回消息
	 */
	public void onWarning(String msg);
}
