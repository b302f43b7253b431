/*
 * Loads all of the current user's messages in one category on a background thread. It maps each
 * ybg_m_msg row to a Message, sorts the list newest first, and posts it to the handler under 4984
 * for MessageDetailHandler.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LoadModuleMessagesTask implements Runnable {
	final MessageQueryDao query;
	final String moduleType;
	
	LoadModuleMessagesTask(MessageQueryDao query, String moduleType){
		this.query = query;
		this.moduleType = moduleType;
		
	}
	
	@Override
    public void run() {
		List<Message> messages = new ArrayList<Message>();
	    SQLiteDatabase db = DatabaseHelper.getInstance(query.context).getWritableDatabase();
	    // The SQL ordering is followed by an in-memory sort on the parsed dates, which decides the
	    // final order.
	    String sql1 = "select * from ybg_m_msg where receiver_id=? and msg_module=? order by receive_date desc";
	    Cursor cur = db.rawQuery(sql1, new String[] { PushLinkManager.userKey(AppConfig2.currentUser), moduleType });
	    // The list is empty when the category has no rows for this user, and the handler then
	    // shows its empty view.
	    while (cur.moveToNext()) {
	    	Message message = new Message();
	    	message.moduleType = query.getStringByColumn(cur, "msg_module");
	        message.name = query.getStringByColumn(cur, "msg_name");
	        message.socialActionType = query.getStringByColumn(cur, "schoolzone_type");
	        message.content = query.getStringByColumn(cur, "content");
	        Date receiveDate = null;
			try {
				// An unparsable receive_date falls back to the current time rather than dropping
				// the row.
				receiveDate = new Date(Long.parseLong(query.getStringByColumn(cur, "receive_date")));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				LogUtils.logWarn(getClass(), e.toString());
				receiveDate = new Date();
			}
			message.receiveTime = receiveDate;
	        message.dataId = query.getStringByColumn(cur, "data_id");
	
	        message.title = query.getStringByColumn(cur, "title");
	        message.msgId = query.getStringByColumn(cur, "msg_id");
			// In this list, module holds the module_id column. The summary task instead fills
			// module with the category key.
			message.module = query.getStringByColumn(cur, "module_id");
			message.url = query.getStringByColumn(cur, "url");
			// isTrueRead is true only when isReadNet is exactly "1". Null or any other value
			// counts as not read on the server.
			message.isTrueRead = "1".equals(query.getStringByColumn(cur, "isReadNet"));
			messages.add(message);
	    }
	    cur.close();
	    query.sortByReceiveTimeDesc(messages);
	    query.sendHandlerMessageWhat(query.handler, 4984, messages);
    }
}
