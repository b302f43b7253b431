/*
 * Requests the exam edit list for a given type and lets ExamEditListCallback parse the response.
 * Results reach the Handler passed to the constructor with code 4 on success or 5 on failure.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class ExamEditListRequester extends HttpRequester {
    /**
     * Builds the request from the current user's session and identity plus the type.
     */
    private ExamEditRequestFactory requestFactory = new ExamEditRequestFactory();

    public ExamEditListRequester(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Sends the request; parsing happens in ExamEditListCallback.
     */
    public void loadEditList(String type) {
        HttpRequest httpRequest = this.requestFactory.buildEditListRequest(type);
        requestList(httpRequest, new ExamEditListCallback(this));
    }
}
