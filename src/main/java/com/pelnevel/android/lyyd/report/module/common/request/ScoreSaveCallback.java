/*
 * Relays the score-save result to the owner's handler: a failure is posted as message code 41467
 * and a warning as 41466, each carrying the callback's string unchanged.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class ScoreSaveCallback implements MessageCallback {
    final ReportSubmitManager owner;

    ScoreSaveCallback(ReportSubmitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 41467, e);
    }

    @Override
    public void onWarning(String e) {
        owner.sendHandlerMessageWhat(owner.handler, 41466, e);
    }
}
