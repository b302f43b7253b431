/*
 * Builds the "get-myProfile" request on the LIANYI service. The caller's identity comes from
 * AppConfig2.currentUser with the LIANYI session key, and the target user's identity from the
 * arguments. The literal API name is used instead of getApiName()'s "user".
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

class UserProfileRequest extends ServiceUrlBuilder
{
    UserProfileRequest()
    {
    }
    
    /**
     * 创建个人信息请求
     * @param type 为空时不传该参数
     */
    public HttpRequest createProfileRequest(String targetUserId, String targetSchoolId, String targetUserType, String type)
    {
        HttpRequest req = new HttpRequest();
        req.setUrl(this.buildUrl(ServiceType.LIANYI, "get-myProfile"));
        // Must be non-null; its fields are read without a check.
        CurrentUserInfo currentUserInfo = AppConfig2.currentUser;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("session_key", currentUserInfo.getLianyiSessionKey());
        map.put("xxdm", currentUserInfo.getSchoolId());
        map.put("userID", currentUserInfo.getUserId());
        map.put("userType", currentUserInfo.getUserType());
        map.put("targetUserID", targetUserId);
        map.put("targetXxdm", targetSchoolId);
        map.put("targetUserType", targetUserType);
        // TextUtils.isEmpty is true for null and "", so either value leaves "type" out of the
        // request.
        if(!TextUtils.isEmpty(type))
            map.put("type", type);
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
        return "user";
    }

	@Override
	public String getModuleName() {
		return "mobileapi";
	}

}
