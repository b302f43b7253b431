/*
 * Receives the server's reply to an album cover update made by ProfileUpdater; a failure is
 * ignored and a success reply is read into a LoginState.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;

/**
 * 更新相册封面
 */
class AlbumCoverUpdateCallback implements MapCallback {
    final ProfileUpdater presenter;

    AlbumCoverUpdateCallback(ProfileUpdater presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        //无需处理
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        LoginState loginState = new LoginState();
        // Only the exact string "true" makes the state visible; any other value, null included,
        // gives false.
        if ("true".equals(JsonUtils.getMapString(map, "success"))) {
            loginState.setVisible(true);
        } else {
            loginState.setVisible(false);
        }
        loginState.setTitle(JsonUtils.getMapString(map, "data"));
    }
}
