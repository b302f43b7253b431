/*
 * Relays the signing result to the owner's handler: a failure is posted as message code 78942 and
 * a warning as 78941, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class SigningCallback implements MessageCallback {
    final ReportSubmitManager owner;

    SigningCallback(ReportSubmitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 78942, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 78941, e);
    }
}
