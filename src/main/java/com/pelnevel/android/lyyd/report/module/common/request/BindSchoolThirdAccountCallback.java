/*
 * Relays the school third-account bind result to the owner's handler: a failure is posted as
 * message code 69 and a warning as 68, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class BindSchoolThirdAccountCallback implements MessageCallback {
    final ThirdAccountManager owner;

    BindSchoolThirdAccountCallback(ThirdAccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 69, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 68, e);
    }
}
