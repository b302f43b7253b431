/*
 * Receives a start signal and text status messages from a running operation.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface StatusCallback {
    void onStart();
    void onMessage(String message);

}
