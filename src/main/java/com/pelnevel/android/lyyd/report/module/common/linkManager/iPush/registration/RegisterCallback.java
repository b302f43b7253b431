/*
 * Forwards the outcome of a register request to the task's handler: a failure as code 33124 and a
 * warning as code 33123, each carrying the message text. PushHandler starts the push service on
 * 33123.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.registration;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * RegistrationTask的注册回调。
 */
class RegisterCallback implements MessageCallback {

    final RegistrationTask task;

    /**
     * RegisterCallback的构造方法。
     * 
     * @param task2 RegistrationTask对象。
     */
    RegisterCallback(RegistrationTask task2) {
        task = task2;
    }

    @Override
    public void onFailure(String message) {
        task.sendHandlerMessageWhat(task.handler, 33124, message);
    }

    @Override
    public void onWarning(String message) {
        task.sendHandlerMessageWhat(task.handler, 33123, message);
    }

}
