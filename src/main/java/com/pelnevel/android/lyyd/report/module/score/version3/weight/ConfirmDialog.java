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
		initContent();
	}

	private void initContent() {
		setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));
		setContentText(message);
		setContentTextStyle(R.style.MediumText_Black);
		// The left button shows the settings label, and the right button shows the confirmation
		// label.
		setLeftButtonText(context.getResources().getString(R.string.settings));
		setLeftButtonTextStyle(R.style.MediumText_Blue);
		setRightButtonText(context.getResources().getString(R.string.score_settingnotification_ok));
		setRightButtonTextStyle(R.style.MediumText_Blue);
	}

	@Override
	public void onSure() {
		if (listener!=null) {
			// The callbacks are crossed: sure calls the listener's onCancel and cancel calls its
			// onSure, to match the swapped button labels.
			listener.onCancel();
		}
		dismiss();
	}

	@Override
	public void onCancel() {
		if (listener!=null) {
			listener.onSure();
		}
		super.dismiss();
	}

}
