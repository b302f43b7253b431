/*
 * Callback invoked when an operation has completed; it carries no result.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface CompletionListener {
    void onCompleted();
}
