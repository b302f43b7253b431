/*
 * Sends read and received acknowledgements for a message to the server. Each method builds a
 * request through MessageRequestFactory and passes it to the inherited requestMessage with a
 * callback that only logs failures.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class MessageRemoteDao extends HttpRequester {
	MessageRequestFactory requestFactory;
	
	public MessageRemoteDao(Context context, Handler handler) {
		super(context, handler);
		// A single factory is created per instance and reused for both request types.
		requestFactory = new MessageRequestFactory();
	}
	
	/**
	 * 响应收到消息
	 */
	public void requestReceived(String msgId, String qd) {
		HttpRequest request = requestFactory.buildReceivedRequest(msgId, qd);
		requestMessage(request, new ReceivedRequestCallback(this));
	}
	
	/**
	 * 响应消息已读
	 */
	public void requestRead(String msgId, String qd) {
		HttpRequest request = requestFactory.buildReadRequest(msgId, qd);
		requestMessage(request, new ReadRequestCallback(this));
	}
}
