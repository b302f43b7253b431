/*
 * Marks one of the current user's messages as read in ybg_m_msg, on the background thread started
 * by MessageStatusDao.markReadById.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;

class MarkReadByIdTask implements Runnable {
	final String msgId;
	final MessageStatusDao owner;
	
	MarkReadByIdTask(MessageStatusDao owner, String msgId) {
		this.owner = owner;
		this.msgId = msgId;
		
	}
	
	@Override
    public void run() {
		SQLiteDatabase db = DatabaseHelper.getInstance(owner.context).getWritableDatabase();
		ContentValues values = new ContentValues();
		// Both the local flag and the server-read flag are set to "1", unlike the per-category
		// task, where the server flag is optional.
		values.put("isRead", "1");
		values.put("isReadNet", "1");
	    db.update("ybg_m_msg", values, "receiver_id=? and msg_id=?",
	    		new String[] { PushLinkManager.userKey(AppConfig2.currentUser), msgId });
    }
}
