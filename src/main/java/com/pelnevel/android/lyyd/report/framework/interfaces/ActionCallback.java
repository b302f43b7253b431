/*
 * Single-method callback for an action that takes no input and returns no result.
 */
package com.pelnevel.android.lyyd.report.framework.interfaces;

public interface ActionCallback {
    void onAction();
}
