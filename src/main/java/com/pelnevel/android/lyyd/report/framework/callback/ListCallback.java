/*
 * Success callback for requests that return a list of string-keyed maps; failures arrive through
 * the inherited onFailure(String).
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import java.util.List;
import java.util.Map;

public interface ListCallback extends StringCallback{
	/**
	 * 处理网络请求成功的回调，返回列表类型的数据
	 * @param returnDataList	返回数据列表
	 */
	public void onSuccess(List<Map<String, Object>> returnDataList);
}
