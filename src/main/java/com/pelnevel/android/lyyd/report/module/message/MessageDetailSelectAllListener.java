/*
 * Marks every loaded message as selected when "select all" is chosen in the selection popup, then
 * shows the new count in that popup.
 */
package com.pelnevel.android.lyyd.report.module.message;

import com.pelnevel.android.lyyd.report.module.message.entity.Message;
import com.pelnevel.android.lyyd.report.module.message.widget.MessageDetailSelectPopup;

class MessageDetailSelectAllListener implements MessageDetailSelectPopup.OnSelectAllListener {
	final MessageDetailListActivity activity;
	
	MessageDetailSelectAllListener(MessageDetailListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelectAll() {
		for(Message message : activity.messages) {
			message.isSelected = true;
			activity.adapter.notifyDataSetChanged();
		}
		// After select-all, the selected count equals the list size, for example 7 for 7 loaded
		// messages.
		activity.selectedCount = activity.messages.size();
		activity.selectionPopup.setSelectedCount(activity.selectedCount);
	}
}
