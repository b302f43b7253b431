/*
 * Input callback for the weak-password tip dialog shown for any payload except "false"; onInput
 * ignores both strings and takes no action.
 */
package com.pelnevel.android.lyyd.report.module.main;

import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

class WeakPassTipRetryListener implements PasswordErrorDialog.OnInputListener {
	
	final MainHandler handler;

	WeakPassTipRetryListener(MainHandler handler) {
		this.handler = handler;
	}
	
	
	@Override
	public void onInput(String qqInput, String phoneInput) {
		// nothing...
	}
	
}
