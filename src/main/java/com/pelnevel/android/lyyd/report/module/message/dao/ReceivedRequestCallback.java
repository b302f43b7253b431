/*
 * Handles the outcome of a received acknowledgement: failures are only logged with their message
 * and warnings are ignored, so no local state changes.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

class ReceivedRequestCallback implements MessageCallback {
	final MessageRemoteDao owner;
	
	ReceivedRequestCallback(MessageRemoteDao owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(String failMsg) {
		LogUtils.logWarn(getClass(), "response received message fail because of：" + failMsg);
	}

	@Override
	public void onWarning(String warningMsg) {
		// do nothing...
	}
}
