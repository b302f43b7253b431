/*
 * Builds the HTTP requests for the user profile service: each method sets a URL from the base
 * class's buildUrl, given a service type and an action name, and fills a parameter map naming the
 * current user from AppConfig2. The three name getters supply the module, sub-module and API names
 * for ServiceUrlBuilder. Nothing is sent here; ProfileUpdater passes each request on with a
 * matching callback.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class ProfileApi extends ServiceUrlBuilder {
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
        return "user";
    }

    /**
     * 更新头像请求
     *
     * @param avatarUrl 头像图片文件路径或默认头像名
     * @return 返回请求实例
     */
    public HttpRequest createAvatarRequest(String avatarUrl) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.LIANYI, "update-myAvatar"));

        HashMap<String, Object> params = new HashMap<>();
        // These entries name who makes the change; AppConfig2.currentUser must be set, since each
        // getter is called on it.
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The new avatar is sent under the key "tx": a picture file's path, which the multipart
        // upload sends as the file, or the name of a default avatar, sent as text.
        params.put("tx", avatarUrl);
        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * 更新个人信息，根据key进行修改
     * <p>
     * 参数：
     * session_key：修改人的session_key
     * xxdm,userID,userType：修改人的个人信息
     * key：需要修改的字段
     * value：修改后的值
     *
     * @param key         键
     * @param value       值
     * @param serviceType 服务器类型
     * @return 返回请求
     */
    public HttpRequest createProfileRequest(String key, String value, ServiceType serviceType) {
        HttpRequest httpRequest = new HttpRequest();
        // A null service type falls back to LIANYI, here for the URL and again for the session key
        // choice below.
        httpRequest.setUrl(buildUrl(serviceType != null ? serviceType : ServiceType.LIANYI, "update-myProfile"));

        HashMap<String, Object> params = new HashMap<>();

        // The school server takes its session under c_session_key with the school session key;
        // every other type sends the Lianyi session key as session_key.
        switch (serviceType != null ? serviceType : ServiceType.LIANYI) {
            case SCHOOL:
                params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
                break;
            default:
                params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
                break;
        }

        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // The edited field goes in last, so a key matching a fixed name overwrites it: key "xxdm"
        // with value "X" would replace the school id with "X".
        params.put(key, value);

        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * 更新相册封面
     *
     * @param coverUrl 相册封面
     * @return 返回请求实例
     */
    public HttpRequest createAlbumCoverRequest(String coverUrl) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.LIANYI, "update-myAlbumCover"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The new cover goes under the key xcfm; the rest of the map matches the avatar request.
        params.put("xcfm", coverUrl);
        httpRequest.setParams(params);
        return httpRequest;
    }
}
