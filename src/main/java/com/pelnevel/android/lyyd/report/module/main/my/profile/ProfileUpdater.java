/*
 * Starts profile updates: each method builds a request with one shared ProfileApi and hands it to
 * HttpRequester together with a callback that reads the reply, the avatar and profile callbacks
 * posting results to this object's handler field. Avatar and album cover changes go through
 * uploadMap, field edits through requestMap, with the chosen server type passed to both request
 * and callback.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;

public class ProfileUpdater extends HttpRequester {
    ProfileApi api = new ProfileApi();

    public ProfileUpdater(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 更新头像
     *
     * @param avatarUrl 头像URL
     */
    public void updateAvatar(final String avatarUrl) {
        uploadMap(api.createAvatarRequest(avatarUrl), new AvatarUpdateCallback(this));
    }

    /**
     * 更新个人信息
     *
     * @param key         键
     * @param value       值
     * @param serviceType 服务器类型
     */
    public void updateProfile(String key, String value, ServiceType serviceType) {
        requestMap(api.createProfileRequest(key, value, serviceType), new ProfileUpdateCallback(this, serviceType));
    }

    /**
     * 更新相册封面
     *
     * @param coverUrl 相册封面
     */
    public void updateAlbumCover(final String coverUrl) {
        uploadMap(api.createAlbumCoverRequest(coverUrl), new AlbumCoverUpdateCallback(this));
    }
}
