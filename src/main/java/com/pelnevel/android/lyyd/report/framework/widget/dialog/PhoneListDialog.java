/*
 * Builds a one-column text list dialog from a list of strings and attaches the shared click
 * listeners. Its fields are package-visible because PhoneItemClickListener reads them.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;

import java.util.List;

/**      
 * <p>标题 : 电话号码（或其他文本）选择对话框</p>     
 * The head shows the title and the trail button (cancel) closes the dialog; picking an entry closes
 * the dialog and passes the entry to the listener.
 */
public class PhoneListDialog extends AbstractHeadListViewDialog {
	final List<String> phones;
	final OnPhoneSelectedListener listener;

	public PhoneListDialog(Context context, List<String> phones, OnPhoneSelectedListener listener, String title, String cancelText) {
		super(context);
		// The same list backs the adapter and the lookup in PhoneItemClickListener, so positions
		// match.
		this.phones = phones;
		this.listener = listener;

		setHeadAndTrailNames(title, cancelText);
		setAdapter(new OnlyTextListViewDialogAdapter(context, phones, R.layout.dialog_only_text_lv_item));
		setItemClickListener(new PhoneItemClickListener(this));
		setTrailClickListener(new DismissDialogClickListener(this));
	}
}
