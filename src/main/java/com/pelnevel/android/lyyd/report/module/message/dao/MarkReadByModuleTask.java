/*
 * Marks every message of one category as read for the current user, on the background thread
 * started by MessageStatusDao.markReadByModule.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;

/**
 * 标记整个模块的消息已读
 */
class MarkReadByModuleTask implements Runnable {
	final boolean isNetRead;
	final String moduleType;
	final MessageStatusDao owner;
	
	MarkReadByModuleTask(MessageStatusDao owner, boolean isTrueRead, String moduleType) {
		this.owner = owner;
		// The constructor argument isTrueRead is stored as isNetRead.
		this.isNetRead = isTrueRead;
		this.moduleType = moduleType;
		
	}
	
	@Override
    public void run() {
		SQLiteDatabase db = DatabaseHelper.getInstance(owner.context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isRead", "1");
		// When the flag is false, isReadNet is left out of the update, so existing server-read
		// values stay as they are and only isRead changes.
		if(isNetRead) {
			values.put("isReadNet", "1");
		}
	    db.update("ybg_m_msg", values, "receiver_id=? and msg_module=?",
	    		new String[] { PushLinkManager.userKey(AppConfig2.currentUser), moduleType });
    }
}
