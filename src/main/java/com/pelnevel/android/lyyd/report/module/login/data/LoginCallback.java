/*
 * Routes the result of a password login to the repository's handler. Success parses the server map
 * into the shared current user and sends that user. Failures send the server message under a code
 * that depends on the error code.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapErrorCallback;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;

import java.util.Map;

class LoginCallback implements MapErrorCallback {
    final LoginRepository owner;

    LoginCallback(LoginRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        CurrentUserInfo user = owner.parseUserInfo(data);
        // The user sent here is AppConfig2.currentUser itself, already filled by parseUserInfo.
        owner.sendHandlerMessageWhat(owner.handler, 9794941, user);
    }

    @Override
    public void onFailure(String msg) {
        owner.sendHandlerMessageWhat(owner.handler, 9794942, msg);
    }

    @Override
    public void onError(int code, String msg) {
        // Codes 412 and 405 each get their own message code. Any other code, for example 500,
        // falls through to onFailure and goes out as 9794942 with the same text.
        if (412 == code) {
            owner.sendHandlerMessageWhat(owner.handler,
                    9794943, msg);
        } else if (405 == code) {
            owner.sendHandlerMessageWhat(owner.handler,
                    9794944, msg);

        } else {// 其它错误
            onFailure(msg);
        }
    }

}
