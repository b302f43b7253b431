/*
 * Callback for the profile-binding request in LoginRepository. Its failure and warning methods do
 * nothing, so neither outcome reaches the caller.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class EmptyLoginListener implements MessageCallback {
    final LoginRepository owner;

    EmptyLoginListener(LoginRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorMessage) {
    }

    @Override
    public void onWarning(String message) {

    }
}
