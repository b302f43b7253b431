/*
 * Builds the two LIANYI-service requests used by ClientPresenter: the latest-version check and the
 * RongCloud token request. Both pass a literal API name to buildUrl instead of getApiName(). The
 * token request reads several fields of AppConfig2.currentUser, so a user must be set first.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;

import java.util.HashMap;
import java.util.Map;

class ClientRequest extends ServiceUrlBuilder
{
    ClientRequest()
    {
    }
    
    public HttpRequest createLatestVersionRequest()
    {
        HttpRequest request = new HttpRequest();
        // The literal "get-latest" is the API passed here, not the "client" returned by
        // getApiName().
        request.setUrl(this.buildUrl(ServiceType.LIANYI, "get-latest"));
        //请求参数
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Sent as the string "1", not as an integer.
        paramMap.put("platform", "1");
        request.setParams(paramMap);
        // Only this request sets its own timeouts; the token request keeps HttpRequest's defaults.
        request.setConnectTimeout(5);
        request.setReadTimeout(5);
        
        return request;
    }
    
    public HttpRequest createRongCloudTokenRequest()
    {
        HttpRequest req = new HttpRequest();
        req.setUrl(this.buildUrl(ServiceType.LIANYI, "get-rongCloudToken"));
        CurrentUserInfo currentUser = AppConfig2.currentUser;
        Map<String, Object> map = new HashMap<String, Object>();
        // Uses the LIANYI session key, not the school session key sent by the school-service
        // requests.
        map.put("session_key", currentUser.getLianyiSessionKey());
        map.put("userID", currentUser.getUserId());
        map.put("userType", currentUser.getUserType());
        map.put("xxdm", currentUser.getSchoolId());
        String avatar = currentUser.getAvatar();
        // TextUtils.isEmpty treats both null and "" as empty, so portraitUri always carries a URL.
        avatar = TextUtils.isEmpty(avatar) ? "http://www.campus-report.example/images/user_default.png" : avatar;
        map.put("portraitUri", avatar);
        map.put("userName", currentUser.getNickname());

        req.setParams(map);
        
        return req;
    }

    @Override
    public String getSubModuleName()
    {
        return "service";
    }

    @Override
    public String getApiName()
    {
        return "client";
    }

	@Override
	public String getModuleName() {
		return "mobileapi";
	}
}
