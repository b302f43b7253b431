/*
 * Callback interface that hands a single piece of text to its implementer.
 */
package com.pelnevel.android.lyyd.report.module.common.callback;

/**
 * @desc 文本回调
 */
public interface TextCallback {

    void onText(String txt);
}
