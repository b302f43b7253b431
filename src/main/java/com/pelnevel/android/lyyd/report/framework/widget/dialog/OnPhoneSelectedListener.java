/*
 * The chosen string is passed exactly as stored in the dialog's list.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

/**
 * Told which entry of a PhoneListDialog was picked.
 */
public interface OnPhoneSelectedListener {
	void onPhoneSelected(String phone);
}
