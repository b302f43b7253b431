/*
 * Sends the score-save and signing requests through the inherited requestMessage, each paired with
 * its own callback that posts the result to the owner's handler under distinct message codes.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;

public class ReportSubmitManager extends HttpRequester {
    ScoreSaveApi scoreSaveApi = new ScoreSaveApi();
    /**
     * The signing request is built by AppLaunchRequest, not by ScoreSaveApi.
     */
    AppLaunchRequest signingApi = new AppLaunchRequest();

    public ReportSubmitManager(Context context, Handler handler) {
        super(context, handler);
    }

    public void submitScore() {
        this.requestMessage(scoreSaveApi.buildScoreRequest(), new ScoreSaveCallback(this));
    }

    public void submitSigning() {
        this.requestMessage(signingApi.createAppLaunchRequest(), new SigningCallback(this));
    }
}
