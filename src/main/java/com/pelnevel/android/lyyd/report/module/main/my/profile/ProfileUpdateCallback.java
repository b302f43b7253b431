/*
 * Turns the reply to a profile field update into a handler message for ProfileUpdater, with the
 * message code chosen by which server was asked. The service type is stored with the same LIANYI
 * default that ProfileApi uses, so the code matches the server the request went to.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.entity.LoginState;

import java.util.Map;

/**
 * 更新个人信息
 */
class ProfileUpdateCallback implements MapCallback {
    final ProfileUpdater presenter;
    final ServiceType serviceType;

    ProfileUpdateCallback(ProfileUpdater presenter, ServiceType serviceType) {
        this.presenter = presenter;
        // Defaulting here keeps null out of the switches below, where switching on a null enum
        // would throw.
        this.serviceType = serviceType != null ? serviceType : ServiceType.LIANYI;
    }

    @Override
    public void onFailure(String errorMsg) {
        // School failures post 9728951 and all other types 9728949; on success the pair is 9728950
        // and 9728948, each carrying the parsed LoginState.
        switch (serviceType) {
            case SCHOOL:
                presenter.sendHandlerMessageWhat(presenter.handler, 9728951, errorMsg);
                break;
            case LIANYI:
            default:
                presenter.sendHandlerMessageWhat(presenter.handler, 9728949, errorMsg);
                break;
        }
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        LoginState loginState = new LoginState();
        if ("true".equals(JsonUtils.getMapString(map, "success"))) {
            loginState.setVisible(true);
        } else {
            loginState.setVisible(false);
        }
        loginState.setTitle(JsonUtils.getMapString(map, "data"));

        switch (serviceType) {
            case SCHOOL:
                presenter.sendHandlerMessageWhat(presenter.handler, 9728950, loginState);
                break;
            case LIANYI:
            default:
                presenter.sendHandlerMessageWhat(presenter.handler, 9728948, loginState);
                break;
        }
    }
}
