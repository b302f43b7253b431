/*
 * Callback pair: one method for confirming a dialog, one for cancelling it.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

public interface OnDialogActionListener {

    void onConfirm();

    void onCancel();

}
