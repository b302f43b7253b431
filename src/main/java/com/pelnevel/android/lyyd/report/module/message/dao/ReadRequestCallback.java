/*
 * Handles the outcome of a read acknowledgement: failures are only logged and warnings are
 * ignored, so nothing local is retried or changed.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

class ReadRequestCallback implements MessageCallback {
	final MessageRemoteDao owner;
	
	ReadRequestCallback(MessageRemoteDao owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(String failMsg) {
		LogUtils.logWarn(getClass(), "response read message fail because of：" + failMsg);
	}

	@Override
	public void onWarning(String warningMsg) {
		// do nothing...
	}
}
