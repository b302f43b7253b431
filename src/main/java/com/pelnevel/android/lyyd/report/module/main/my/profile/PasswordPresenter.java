/*
 * Sends a password change built by PasswordRequests through requestMessage; PasswordChangeCallback
 * posts the outcome to the Handler given at construction.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class PasswordPresenter extends HttpRequester {
    PasswordRequests requests = new PasswordRequests();

    public PasswordPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * The arguments are passed on without checks, so null or empty values reach the request as
     * they are.
     */
    public void changePassword(String phoneNumber, String code, String password) {
        requestMessage(this.requests.changePassword(phoneNumber, code, password), new PasswordChangeCallback(this));
    }
}
