/*
 * Builds the score request. buildUrl receives ServiceType.LIANYI and "total", alongside the
 * mobileapi, service and score names this class supplies to ServiceUrlBuilder. The parameters
 * carry the current user's school id under xxdm, plus the session key, user id and user type.
 */
package com.pelnevel.android.lyyd.report.module.main.data.score;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class ScoreRequest extends ServiceUrlBuilder {
	
	ScoreRequest() {
		// nothing...
	}
	
	
	public HttpRequest buildRequest() {
		String url = buildUrl(ServiceType.LIANYI, "total");
		HttpRequest request = new HttpRequest();
		request.setUrl(url);
		Map<String, Object> params = new HashMap<String, Object>();
		
		// Values are read from AppConfig2.currentUser on every call, so each request reflects
		// whoever is logged in at that moment.
		params.put("xxdm", AppConfig2.currentUser.getSchoolId());
		params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		
		request.setParams(params);
		return request;
	}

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
		return "score";
	}
	
}
