/*
 * When a push message arrives, reloads the category list on the message list activity; report page
 * updates are ignored.
 */
package com.pelnevel.android.lyyd.report.module.message;

/**
 * 收到消息之后的回调。
 */
class MessageListUpdateCallback implements UpdateMsgBroadcastReceiver.UpdateCallback {
	final MessageListActivity activity;
	
	MessageListUpdateCallback(MessageListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReportPageUpdated() {
		// do nothing...
	}

	@Override
	public void onPushMessageUpdated() {
        // The reload runs on a background thread, and its result returns through
        // MessageListHandler.
        activity.messageLoader.loadModuleList();
	}
	
}
