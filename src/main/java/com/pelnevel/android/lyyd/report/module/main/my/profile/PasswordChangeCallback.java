/*
 * Relays a password change result to the presenter's Handler: a failure is posted with code
 * 8582986 and a warning with 8582985, each carrying the server message unchanged.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class PasswordChangeCallback implements MessageCallback {
    final PasswordPresenter presenter;

    PasswordChangeCallback(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582986, message);
    }

    @Override
    public void onWarning(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 8582985, message);
    }
}
