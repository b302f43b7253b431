/*
 * Offers two choices in a list dialog, take a photo or pick from the gallery, and passes the
 * user's choice to a ChoiceDialogListener through AvatarPickItemClickListener.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;

import java.util.Arrays;

/**      
 * <p>标题 : 选择头像来源（拍照 / 从相册选择）的对话框</p>     
 */
public class AvatarPickDialog extends AbstractOnlyListViewDialog {
	final ChoiceDialogListener listener;

	public AvatarPickDialog(Context context, ChoiceDialogListener listener) {
		super(context);
		// Assigned after super returns; it is read only when an item is clicked.
		this.listener = listener;

		// The list order fixes the click positions: 0 takes a photo, 1 picks from the gallery.
		setAdapter(new OnlyTextListViewDialogAdapter(context, Arrays.asList(context.getString(R.string.take_photo),
				context.getString(R.string.choose_from_gallery)), R.layout.dialog_only_text_lv_item));
		setItemClickListener(new AvatarPickItemClickListener(this));
	}
}
