/*
 * Deletes every ybg_m_msg row of one message category for the current user, on the background
 * thread started by MessageStatusDao.deleteModuleMessages.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;

class DeleteModuleMessagesTask implements Runnable {
	final String moduleType;
	final MessageStatusDao owner;
	
	DeleteModuleMessagesTask(MessageStatusDao owner, String moduleType) {
		this.owner = owner;
		this.moduleType = moduleType;
		
	}
	
	@Override
    public void run() {
		SQLiteDatabase db = DatabaseHelper.getInstance(owner.context).getWritableDatabase();
		// The receiver_id filter limits deletion to the current user's rows, so other users' rows
		// in the same category remain.
		db.delete("ybg_m_msg", "receiver_id=? and msg_module=?",
	    		new String[] { PushLinkManager.userKey(AppConfig2.currentUser), moduleType });
    }
}
