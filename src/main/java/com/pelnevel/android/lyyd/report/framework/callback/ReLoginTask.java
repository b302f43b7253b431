/*
 * A Runnable that carries an error message and, when run, passes it to the application's logout
 * method.
 */
package com.pelnevel.android.lyyd.report.framework.callback;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

/**
 * 在主线程中退出登录：响应在请求线程中解析，退出登录要关闭页面并打开登录页。
 */
class ReLoginTask implements Runnable {

    private final String errMsg;

    ReLoginTask(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public void run() {
        YBGApplication.getApplication().logout(errMsg);
    }
}
