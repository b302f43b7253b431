/*
 * Forwards the outcome of a delete-exam request to the requester's handler. A warning message goes
 * out with code 12 and a failure message with code 13.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class ExamDeleteCallback implements MessageCallback {
    final ExamListRequester presenter;

    ExamDeleteCallback(ExamListRequester examListRequester) {
        this.presenter = examListRequester;
    }

    @Override
    public void onFailure(String str) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 13, str);
    }

    @Override
    public void onWarning(String str) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 12, str);
    }
}
