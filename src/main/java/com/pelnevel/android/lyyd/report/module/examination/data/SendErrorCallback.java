package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 发送错误回调
 */
class SendErrorCallback implements MessageCallback {
    
    /**
     * Passes the send-error outcome to the owner's handler: 11 on failure, 10 on warning. These
     * must stay distinct from AddExamCallback's codes.
     */
    final ExamCourseSubmitter owner;
    
    SendErrorCallback(ExamCourseSubmitter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailure(String message) {
        owner.sendHandlerMessageWhat(owner.handler, 11, message);
    }
    
    @Override
    public void onWarning(String message) {
        owner.sendHandlerMessageWhat(owner.handler, 10, message);
    }
    
}
