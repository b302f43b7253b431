/*
 * A reusable click listener bound to one dialog, for buttons whose only job is to close it, such
 * as the phone list's trail button.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click.
 */
class DismissDialogClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
