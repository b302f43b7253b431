/*
 * Changes the read state of messages and deletes them in the local database, one fresh thread per
 * call. Each method wraps its arguments in a task that reaches back to this object for the
 * context. Because the calls run on separate threads with no ordering between them, a mark call
 * followed by a delete call may complete in either order.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.SimpleRequest;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.List;

public class MessageStatusDao extends SimpleRequest {
	public MessageStatusDao(Context context, Handler handler) {
		super(context, handler);
	}
	
	/**
	 * 标记:消息已读
	 */
	public void markReadById(String msgId) {
		// Sets both the local and the server-read flags for this id and the current user.
		new Thread(new MarkReadByIdTask(this, msgId)).start();
	}
	
	/**
	 * 标记:整个模块消息已读
	 * @param isTrueRead 本地设置已读还是判定为网络已读
	 */
	public void markReadByModule(final String moduleType, final boolean isTrueRead) {
		// isTrueRead decides whether isReadNet is also set to "1" along with isRead.
		new Thread(new MarkReadByModuleTask(this, isTrueRead, moduleType)).start();
	}
	
	/**
	 * 删除消息记录
	 */
	public void deleteMessages(final List<Message> messages) {
		// Null or empty input starts no thread, which guarantees DeleteMessagesTask a non-empty
		// list to build its where clause from.
		if(messages != null && messages.size() > 0) {
			new Thread(new DeleteMessagesTask(this, messages)).start();
		}
	}
	
	/**
	 * 删除某分类消息记录
	 */
	public void deleteModuleMessages(final String moduleType) {
		new Thread(new DeleteModuleMessagesTask(this, moduleType)).start();
	}
}
