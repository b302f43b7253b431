/*
 * Builds a rounded two-button dialog around a message and forwards each button to a
 * CancelListener, with either button closing the dialog afterwards.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class ConfirmDialog extends AbstractCustomContentSureCancelDialog {
	String message = "";
	private CancelListener listener;

	public ConfirmDialog(Context context, String msg,
			CancelListener listener) {
		super(context);
		this.message = msg;
		this.listener =listener;
		// Runs after message is assigned, because setContentText reads it.
		initContent();
	}

	private void initContent() {
		setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));
		setContentText(message);
		setContentTextStyle(R.style.MediumText_Black);
		// The sure button shows the settings string and the cancel button shows the
		// notification-ok string, both in the blue medium style.
		setSureText(context.getResources().getString(R.string.settings));
		setSureButtonTextStyle(R.style.MediumText_Blue);
		setCancelText(context.getResources().getString(R.string.score_settingnotification_ok));
		setCancelTextAppearance(R.style.MediumText_Blue);
	}

	@Override
	public void onSure() {
		if (listener!=null) {
			// The callbacks are crossed: sure calls the listener's onCancel and cancel calls its
			// onCompleted, to match the swapped button labels.
			listener.onCancel();
		}
		dismiss();
	}

	@Override
	public void onCancel() {
		// A null listener only means the dialog closes with no callback.
		if (listener!=null) {
			listener.onCompleted();
		}
		super.dismiss();
	}

}
