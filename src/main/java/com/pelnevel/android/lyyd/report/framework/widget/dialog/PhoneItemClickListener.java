/*
 * Item click listener bound to one PhoneListDialog. It reads the dialog's package-visible phones
 * and listener fields directly.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the phone list dialog and passes the picked entry to its listener.
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	final PhoneListDialog dialog;

	PhoneItemClickListener(PhoneListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before the callback, so with a null listener a pick just closes
		// it. The position indexes phones, the list the adapter shows.
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onPhoneSelected(dialog.phones.get(position));
		}
	}
}
