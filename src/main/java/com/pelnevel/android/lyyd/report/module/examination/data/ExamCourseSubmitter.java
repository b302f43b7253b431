package com.pelnevel.android.lyyd.report.module.examination.data;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.examination.entity.ClassmateExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.ExamCourseSubmitInfo;

/**
 * 考试信息提交
 */
public class ExamCourseSubmitter extends HttpRequester {
    
    /**
     * One builder is reused for every call; in the shown code it holds no fields, so calls do not
     * affect each other through it.
     */
    private ExamRequestBuilder request = new ExamRequestBuilder();
    
    public ExamCourseSubmitter(Context context, Handler handler) {
        super(context, handler);
    }
    
    /**
     * The outcome reaches the handler through SendErrorCallback as code 11 on failure and 10 on
     * warning.
     */
    public void sendError(ClassmateExamInfo examInfo, String handleExamCourseType, String operation) {
        HttpRequest request = this.request.buildSendErrorRequest(examInfo, handleExamCourseType, operation);
        SendErrorCallback callback = new SendErrorCallback(this);
        requestMessage(request, callback);
    }
    
    /**
     * The outcome reaches the handler through AddExamCallback as code 9 on failure and 8 on
     * warning.
     */
    public void addExam(ExamCourseSubmitInfo examInfo) {
        HttpRequest request = this.request.buildAddExamRequest(examInfo);
        AddExamCallback callback = new AddExamCallback(this);
        requestMessage(request, callback);
    }
    
}
