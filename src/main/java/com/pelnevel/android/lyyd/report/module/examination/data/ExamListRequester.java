/*
 * Issues the exam list calls: upcoming exams, pages of finished exams, and deleting an exam. Each
 * request is built by ExamRequestFactory and answered by a callback that posts to the
 * constructor's Handler. Upcoming exams report with codes 0/1, finished pages with 2/3, and
 * deletes with 12/13.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class ExamListRequester extends HttpRequester {
    private ExamRequestFactory requestFactory = new ExamRequestFactory();
    /**
     * Kept so that ComingExamListCallback can save its alarm list through UserPreferenceUtils with
     * this context.
     */
    Context context;

    public ExamListRequester(Context context, Handler handler) {
        super(context, handler);
        this.context = context;
    }

    public void loadComingExams() {
        HttpRequest httpRequest = this.requestFactory.buildComingExamRequest();
        requestList(httpRequest, new ComingExamListCallback(this));
    }

    /**
     * Loads one page of past exams (get-HadExamList).
     */
    public void loadFinishedExams(int pageNum) {
        HttpRequest httpRequest = this.requestFactory.buildHadExamRequest(pageNum);
        requestList(httpRequest, new HadExamListCallback(this));
    }

    public void deleteExam(String courseName, String examType) {
        HttpRequest httpRequest = this.requestFactory.buildDeleteExamRequest(courseName, examType);
        // Uses requestMessage instead of requestList, so no list is parsed; only a warning or
        // failure text reaches the handler.
        requestMessage(httpRequest, new ExamDeleteCallback(this));
    }
}
