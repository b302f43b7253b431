/*
 * Relays the school third-account unbind result to the owner's handler: a failure is posted as
 * message code 4895 and a warning as 4894, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class UnbindSchoolThirdAccountCallback implements MessageCallback {
    final ThirdAccountManager owner;

    UnbindSchoolThirdAccountCallback(ThirdAccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 4895, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 4894, e);
    }
}
