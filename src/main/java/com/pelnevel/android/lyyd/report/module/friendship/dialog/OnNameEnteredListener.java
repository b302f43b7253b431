/*
 * Receives the note name a user entered, already trimmed by the dialog.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

public interface OnNameEnteredListener {
    void onNameEntered(String name);
}
