/*
 * Receives the third-party login result for LoginRepository and reports it on the repository's
 * handler under its own set of message codes.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapErrorCallback;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;

import java.util.Map;

/**
 * Third-party login result. Success still fills AppConfig2.currentUser, but the message carries the
 * ThirdPartyInfo rather than the user.
 */
class ThirdPartyLoginCallback implements MapErrorCallback {
    final LoginRepository owner;
    final ThirdPartyInfo thirdPartyInfo;

    ThirdPartyLoginCallback(LoginRepository owner, ThirdPartyInfo thirdPartyInfo) {
        this.owner = owner;
        this.thirdPartyInfo = thirdPartyInfo;
    }


    @Override
    public void onSuccess(Map<String, Object> data) {
        // Called only so that it fills AppConfig2.currentUser; the returned user is not needed
        // here.
        owner.parseUserInfo(data);
        owner.sendHandlerMessageWhat(owner.handler, 797941, thirdPartyInfo);
    }

    @Override
    public void onFailure(String msg) {
        owner.sendHandlerMessageWhat(owner.handler, 797942, msg);
    }

    @Override
    public void onError(int code, String message) {
        // Only 402 gets its own code, and that message carries the ThirdPartyInfo instead of the
        // text. Every other code, for example 500, is reported as 797942 exactly like onFailure.
        if (code == 402) {
            owner.sendHandlerMessageWhat(owner.handler, 797943, thirdPartyInfo);
        } else {
            owner.sendHandlerMessageWhat(owner.handler, 797942, message);
        }
    }
}
