/*
 * Starts the grade-list fetch: builds the HTTP request from GradeRequest and passes it to the
 * inherited requestList with a GradeResultCallback, which posts the parsed result or error back to
 * the Handler given at construction.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class GradeListLoader extends HttpRequester {
    private GradeRequest gradeRequest = new GradeRequest();

    public GradeListLoader(Context context, Handler handler) {
        super(context, handler);
    }

    public void loadGrades() {
        HttpRequest httpRequest = gradeRequest.buildRequest();
        requestList(httpRequest, new GradeResultCallback(this));
    }
}
