/*
 * Callback that reports one exam-related error as a message string.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

public interface ExamErrorListener {
    void onError(String str);
}
