/*
 * Relays the Lianyi third-account unbind result to the owner's handler: a failure is posted as
 * message code 4897 and a warning as 4896, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class UnbindLianyiThirdAccountCallback implements MessageCallback {
    final ThirdAccountManager owner;

    UnbindLianyiThirdAccountCallback(ThirdAccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 4897, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 4896, e);
    }
}
