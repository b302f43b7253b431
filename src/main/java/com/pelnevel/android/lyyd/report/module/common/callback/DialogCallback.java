/*
 * Callback interface reporting a confirm, a cancel or a string entered by the user.
 */
package com.pelnevel.android.lyyd.report.module.common.callback;

/**
 * @desc 确认、输入与取消的回调
 */
public interface DialogCallback {

    void onConfirm();

    void onInput(String s);

    void onCancel();
}
