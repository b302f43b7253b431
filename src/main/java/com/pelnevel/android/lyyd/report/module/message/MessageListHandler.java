/*
 * Receives the per-category summary list built by LoadModuleListTask, which it posts under the
 * what value 168547, and shows it in the message list activity. A non-empty result replaces the
 * contents of the activity's shared messages list and creates or refreshes the SlideAdapter. A
 * null or empty result shows the empty view.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.message.adapter.SlideAdapter;

import java.util.List;

class MessageListHandler extends Handler {
	final MessageListActivity activity;
	
	MessageListHandler(MessageListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		// 消息分类列表读取完成
		case 168547:
			List messages = (List) msg.obj;
			if(messages != null && messages.size() > 0) {
				// The list is refilled in place so that an adapter created earlier, which holds
				// this same list, sees the new rows.
				activity.messages.clear();
				activity.messages.addAll((List) msg.obj);
				if(activity.slideAdapter == null) {
					activity.slideAdapter = new SlideAdapter(activity.context, activity.messages);
					activity.mListView.setAdapter(activity.slideAdapter);
				} else {
					activity.slideAdapter.notifyDataSetChanged();
				}
			} else {
				// On empty input the list is also cleared, and the adapter is notified only if it
				// already exists, so stale rows disappear.
				activity.showEmptyView(R.drawable.no_message, activity.getString(R.string.no_message));
				activity.messages.clear();
				if(activity.slideAdapter != null) {
					activity.slideAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
