/*
 * Callback contract for the logout dialog's two actions: switching to another account or closing
 * the app.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

public interface ExitAppListener {

	void onSwitchAccount();

	void onCloseApp();
}
