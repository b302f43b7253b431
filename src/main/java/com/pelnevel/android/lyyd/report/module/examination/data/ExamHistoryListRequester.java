/*
 * Loads exam history for one school year and term. The request comes from
 * ExamHistoryRequestFactory.recommendExam, and ExamHistoryListCallback parses the response and
 * reports it to the handler with code 6 or 7.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class ExamHistoryListRequester extends HttpRequester {
    private ExamHistoryRequestFactory requestFactory = new ExamHistoryRequestFactory();

    public ExamHistoryListRequester(Context context, Handler handler) {
        super(context, handler);
    }

    public void loadExamHistory(String schoolYear, String term) {
        HttpRequest httpRequest = this.requestFactory.recommendExam(schoolYear, term);
        requestList(httpRequest, new ExamHistoryListCallback(this));
    }
}
