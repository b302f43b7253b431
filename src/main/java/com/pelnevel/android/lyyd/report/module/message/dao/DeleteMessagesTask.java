/*
 * Deletes the given messages from ybg_m_msg by msg_id in one statement, on the background thread
 * started by MessageStatusDao.deleteMessages.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.List;

class DeleteMessagesTask implements Runnable {
	final List messages;
	final MessageStatusDao owner;
	
	DeleteMessagesTask(MessageStatusDao owner, List messages) {
		this.owner = owner;
		this.messages = messages;
		
	}
	
	@Override
    public void run() {
		SQLiteDatabase db = DatabaseHelper.getInstance(owner.context).getWritableDatabase();
		// 组织sql语句
		StringBuilder sb = new StringBuilder();
		// There is one bound argument per message, so the placeholder count always matches the ids
		// array.
		String[] ids = new String[messages.size()];
		for(int i = 0; i < messages.size(); i++) {
			sb.append("msg_id=? or ");
			ids[i] = ((Message) messages.get(i)).msgId;
		}
		// Removes the trailing " or " (4 characters). For example, with 2 messages this leaves
		// "msg_id=? or msg_id=?". An empty list is kept out by the caller's size check, so there
		// is always something to trim.
		sb.delete(sb.length() - 4, sb.length());
	    db.delete("ybg_m_msg", sb.toString(), ids);
    }
}
