/*
 * Translates a click on the avatar dialog's list into a call on its listener, closing the dialog
 * first.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 takes a photo, 1 picks one from the gallery; either closes the dialog first.
 */
class AvatarPickItemClickListener implements AdapterView.OnItemClickListener {
	final AvatarPickDialog dialog;

	AvatarPickItemClickListener(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismisses even when no listener is set, so a click always closes the dialog.
		dialog.dismiss();
		if (dialog.listener == null) {
			return;
		}
		if (position == 0) {
			dialog.listener.onTakePhoto();
		} else {
			dialog.listener.onPickFromGallery();
		}
	}
}
