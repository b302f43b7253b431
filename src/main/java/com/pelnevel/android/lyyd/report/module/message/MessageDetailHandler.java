/*
 * Receives the result of loading one category's messages and shows it in the detail list activity.
 * LoadModuleMessagesTask posts a list under the what value 4984 from its background thread. This
 * handler copies that list into the activity's shared messages list, creates or refreshes the
 * adapter, and switches the screen between content and empty views.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.message.adapter.MessageDetailListAdapter;

import java.util.List;

class MessageDetailHandler extends Handler {
	final MessageDetailListActivity activity;
	
	MessageDetailHandler(MessageDetailListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		// 某分类下的消息列表读取完成
		case 4984:
			// Null or an empty list both take the empty-view branch below.
			List messages = (List) msg.obj;
			if(messages != null && messages.size() > 0) {
				// The activity's list is cleared and refilled rather than replaced, because an
				// existing adapter keeps a reference to this same list object.
				activity.messages.clear();
				activity.messages.addAll(messages);
				// The adapter is built lazily on the first non-empty result and then only notified
				// on later loads.
				if(activity.adapter == null) {
					activity.adapter = new MessageDetailListAdapter(activity.context, activity.messages, R.layout.message_detail_list_item);
					activity.mListView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				
				activity.showContentView();
			} else {
				// With no messages, the empty view shows the no-message image and text and the
				// shared list is emptied.
				activity.showEmptyView(R.drawable.no_message, activity.getString(R.string.no_message));
				activity.messages.clear();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
