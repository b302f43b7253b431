/*
 * Builds the HTTP request sent when the app launches, aimed at the SCHOOL service. The URL comes
 * from ServiceUrlBuilder.buildUrl, which uses the module, submodule and API names this class
 * overrides. The parameters identify the current user with the school session key and add the
 * phone model.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class AppLaunchRequest extends ServiceUrlBuilder
{
    /**
     * 创建应用启动请求
     */
    public HttpRequest createAppLaunchRequest()
    {
        HttpRequest request = new HttpRequest();
        // getApiName() is passed here, so changing that override changes the endpoint this request
        // hits.
        request.setUrl(this.buildUrl(ServiceType.SCHOOL, getApiName()));
        //请求参数
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // AppConfig2.currentUser is dereferenced directly, so it must be set before this method
        // runs or a NullPointerException is thrown.
        paramMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        paramMap.put("userID", AppConfig2.currentUser.getUserId());
        paramMap.put("userType", AppConfig2.currentUser.getUserType());
		paramMap.put("phone_model", DeviceUtils.getPhoneModel());
        request.setParams(paramMap);
        return request;
    }
    
    @Override
    public String getSubModuleName()
    {
        return "service";
    }

    @Override
    public String getApiName()
    {
        return "appLaunch";
    }


	@Override
	public String getModuleName() {
		return "mobileapi";
	}

}
