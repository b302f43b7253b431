/*
 * Relays the reply to PrivacyPresenter.loadOnceSet to the Handler: failures are posted with code
 * 47985 and warnings with 47984, both carrying the server message unchanged.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class PrivacyLoadCallback implements MessageCallback {
    final PrivacyPresenter presenter;

    PrivacyLoadCallback(PrivacyPresenter privacyPresenter) {
        this.presenter = privacyPresenter;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 47985, message);
    }

    @Override
    public void onWarning(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 47984, message);
    }
}
