/*
 * Reports an outcome as either an untyped result object or an error message string.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface ResultCallback {
    void onResult(Object result);
    void onError(String error);
}
