/*
 * Entry point for loading another user's profile. The target's ID, school and type go into a
 * request built by UserProfileRequest and sent with requestMap. The target type is also given to
 * UserProfileCallback, which uses it to choose the UserInfo subclass it builds.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

public class UserProfilePresenter extends HttpRequester
{
    UserProfileRequest profileRequest = new UserProfileRequest();
    
    public UserProfilePresenter(Context context, Handler handler)
    {
        super(context, handler);
    }
    
    /**
     * 获取用户信息
     * @param targetUserInfo 只提供了userId、userType、schoolId的简单UserInfo类别即可
     */
    public void requestUserProfile(UserInfo targetUserInfo)
    {
        // A null target is logged as a warning and nothing is sent, so no handler message follows.
        if(targetUserInfo == null)
        {
            LogUtils.logWarn(getClass(), "method getUserInfo(UserInfo targetUserInfo)：targetUserInfo = null.");
            return;
        }
        
        // Only userId, schoolId and userType are read; the empty otherType makes the request omit
        // "type".
        sendProfileRequest(targetUserInfo.getUserId(), targetUserInfo.getSchoolId(), targetUserInfo.getUserType(), "");
    }
    
    public void sendProfileRequest(String targetUserId, String targetSchoolId, String targetUserType, String otherType)
    {
        // targetUserType goes both into the request and to the callback, so the reply is parsed as
        // the type that was asked for.
        requestMap(profileRequest.createProfileRequest(targetUserId, targetSchoolId, targetUserType, otherType), new UserProfileCallback(this, targetUserType));
    }
}
