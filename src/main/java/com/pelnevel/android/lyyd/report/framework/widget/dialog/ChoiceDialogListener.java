/*
 * The dialog's caller implements both methods, one for each photo source offered.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

/**
 * Told which photo source was chosen in an AvatarPickDialog.
 */
public interface ChoiceDialogListener {
	void onTakePhoto();

	void onPickFromGallery();
}
