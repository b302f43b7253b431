/*
 * Success callback for requests that return one string-keyed map; failures use the inherited
 * onFailure(String).
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import java.util.Map;

public interface MapCallback extends StringCallback{
	/**
	 * 处理网络请求成功的回调，返回单个类型的数据
	 * @param returnData	Map类型返回数据
	 */
	public void onSuccess(Map<String, Object> returnData);
}
