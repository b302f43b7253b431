/*
 * Reports the outcome of an avatar update through ProfileUpdater's handler: a failure posts code
 * 7900 with the error text, a reply posts code 7899 with a LoginState.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;

class AvatarUpdateCallback implements MapCallback {
    final ProfileUpdater presenter;

    AvatarUpdateCallback(ProfileUpdater presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 7900, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        LoginState loginState = new LoginState();
        // Only the exact string "true" makes the state visible; any other value, null included,
        // does not. The reply's data field becomes the title.
        if ("true".equals(JsonUtils.getMapString(map, "success"))) {
            loginState.setVisible(true);
        } else {
            loginState.setVisible(false);
        }
        loginState.setTitle(JsonUtils.getMapString(map, "data"));

        presenter.sendHandlerMessageWhat(presenter.handler, 7899, loginState);
    }
}
