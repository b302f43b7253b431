/*
 * Completion listener that also gets onCancel when the operation is cancelled.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface CancelListener extends CompletionListener{
    void onCancel();
}
