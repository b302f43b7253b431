/*
 * Runnable that dismisses the given popup when run, skipping the dismissal if the activity is
 * already finishing.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.widget.PopupWindow;

class PopupDismissTask implements Runnable {
	
	final MainActivity activity;
	final PopupWindow popup;
	
	
	PopupDismissTask(MainActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}


	@Override
	public void run() {
		if (!activity.isFinishing()) {
			popup.dismiss();
		}
	}

}
