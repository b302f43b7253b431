package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 添加考试回调
 */
class AddExamCallback implements MessageCallback {
    
    /**
     * Passes the add-exam outcome to the owner's handler: 9 on failure, 8 on warning. These must
     * stay distinct from SendErrorCallback's codes.
     */
    final ExamCourseSubmitter owner;
    
    AddExamCallback(ExamCourseSubmitter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailure(String message) {
        owner.sendHandlerMessageWhat(owner.handler, 9, message);
    }
    
    @Override
    public void onWarning(String message) {
        owner.sendHandlerMessageWhat(owner.handler, 8, message);
    }
    
}
