/*
 * Input callback for the weak-password tip dialog shown when the payload is "false"; onInput
 * ignores both strings and takes no action.
 */
package com.pelnevel.android.lyyd.report.module.main;

import com.pelnevel.android.lyyd.report.module.login.dialog.PasswordErrorDialog;

class WeakPassTipOkListener implements PasswordErrorDialog.OnInputListener {
	
	final MainHandler handler;
	

	WeakPassTipOkListener(MainHandler handler) {
		this.handler = handler;
	}
	

	@Override
	public void onInput(String qqInput, String phoneInput) {
		// nothing...
	}
	
}
