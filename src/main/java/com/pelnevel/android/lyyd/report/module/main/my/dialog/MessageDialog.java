/*
 * Shows a plain text message in a sure/cancel dialog with large rounded corners and a window
 * animation.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class MessageDialog extends AbstractCustomContentSureCancelDialog{
	
	public MessageDialog(Context context,String message) {
		super(context);
		setupDialog(message);
	}
	
	private void setupDialog(String message) {
		setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));
		setContentText(message);
		setWindowAnimationStyle();
	}

	/**
	 * Confirming only closes the dialog, so it works as a simple notice with no follow-up action.
	 */
	@Override
	public void onSure() {
		dismiss();
	}

}
