/*
 * Callback interface with one hook for when work starts and one for when it ends.
 */
package com.pelnevel.android.lyyd.report.module.common.callback;

/**
 * @desc 开始与结束的回调
 */
public interface ProgressCallback {

    void onStart();

    void onFinish();
}
