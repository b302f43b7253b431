/*
 * Relays the Lianyi third-account bind result to the owner's handler: a failure is posted as
 * message code 71 and a warning as 70, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class BindLianyiThirdAccountCallback implements MessageCallback {
    final ThirdAccountManager owner;

    BindLianyiThirdAccountCallback(ThirdAccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 71, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 70, e);
    }
}
