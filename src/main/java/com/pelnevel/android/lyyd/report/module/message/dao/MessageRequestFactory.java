/*
 * Builds the HTTP requests that acknowledge a message as received or as read. The three name
 * overrides supply "mobileapi", "service" and "message" to the ServiceUrlBuilder base, and
 * buildUrl combines them with the LIANYI service type and an endpoint name. Both builders read the
 * session key, school id and user id from the current user at call time, then add the message id,
 * qd and a current timestamp.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class MessageRequestFactory extends ServiceUrlBuilder {
	@Override
	public String getModuleName() {
		return "mobileapi";
	}
	
	@Override
	public String getSubModuleName() {
		return "service";
	}
	
	@Override
	public String getApiName() {
		return "message";
	}
	
	/**
	 * 响应收到消息
	 */
	public HttpRequest buildReceivedRequest(String msgId, String qd) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.LIANYI, "response-received");
		request.setUrl(url);
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
		params.put("xxdm", AppConfig2.currentUser.getSchoolId());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("msgID", msgId);
		params.put("qd", qd);
		// The received request stamps its time under the key "sdsj".
		params.put("sdsj", DateUtils.getCurrentDateTime());
		request.setParams(params);
		return request;
	}
	
	/**
	 * 响应消息已读
	 */
	public HttpRequest buildReadRequest(String msgId, String qd) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.LIANYI, "response-read");
		request.setUrl(url);
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
		params.put("xxdm", AppConfig2.currentUser.getSchoolId());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("msgID", msgId);
		params.put("qd", qd);
		// The read request uses the key "ydsj" for its timestamp. Apart from this key and the
		// endpoint, the two builders are identical.
		params.put("ydsj", DateUtils.getCurrentDateTime());
		request.setParams(params);
		return request;
	}
}
