/*
 * Forwards the outcome of an unregister request to the task's handler: a failure as code 33224 and
 * a warning as code 33223, each carrying the message text. PushHandler accepts both codes and does
 * nothing further with them.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.registration;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * RegistrationTask的解除注册回调。
 */
class UnregisterCallback implements MessageCallback {

    final RegistrationTask task;

    /**
     * UnregisterCallback的构造方法。
     * 
     * @param task2 RegistrationTask对象。
     */
    UnregisterCallback(RegistrationTask task2) {
        task = task2;
    }

    @Override
    public void onFailure(String message) {
        task.sendHandlerMessageWhat(task.handler, 33224, message);
    }

    @Override
    public void onWarning(String message) {
        task.sendHandlerMessageWhat(task.handler, 33223, message);
    }

}
