package com.pelnevel.android.lyyd.report.framework.callback;

/**
 * Adds an error path with a numeric code, apart from the plain failure message.
 */
public interface MapErrorCallback extends MapCallback{
	/**
	 * 处理网络请求出错
	 * @param errorCode	错误码
	 * @param errorMsg	String错误消息
	 */
	public void onError(int errorCode, String errorMsg);
}
