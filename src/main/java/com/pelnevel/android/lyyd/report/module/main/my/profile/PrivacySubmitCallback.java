/*
 * Turns the reply to a privacy save into Handler messages: code 148 with no payload for success
 * and code 149 with text for failure.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class PrivacySubmitCallback implements MessageCallback {
    final PrivacyPresenter presenter;

    PrivacySubmitCallback(PrivacyPresenter privacyPresenter) {
        this.presenter = privacyPresenter;
    }

    @Override
    public void onFailure(String message) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 149, message);
    }

    @Override
    public void onWarning(String message) {
        // Success is signalled only by a warning whose text is exactly "true". Any other warning
        // text is replaced by a save-failed string built from two resources.
        if ("true".equals(message)) {
            this.presenter.sendHandlerMessageWhat(this.presenter.handler, 148, null);
        } else {
            this.presenter.sendHandlerMessageWhat(this.presenter.handler, 149, this.presenter.context.getString(R.string.save) + this.presenter.context.getString(R.string.fail));
        }
    }
}
