/*
 * Builds the category overview for the message list screen on a background thread. It first
 * collects the current user's distinct msg_module values. For each category the user has chosen to
 * show, it reads the newest row and turns it into one summary Message carrying that row's icon,
 * name, time, title and unread count. The summaries are sorted newest first and posted to the
 * handler under 168547, which MessageListHandler consumes. Categories with no rows, or hidden by
 * preference, produce no entry, so an empty list reaches the handler when nothing qualifies.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LoadModuleListTask implements Runnable {
	final MessageQueryDao query;
	
	LoadModuleListTask(MessageQueryDao query) {
		this.query = query;
	}
	
	/**
	 * 读取每个消息分类下最新的一条消息及其未读数，
	 * 按接收时间倒序排列后发送给handler
	 */
	@Override
    public void run() {
		List<String> modulesType = new ArrayList<String>();
	    SQLiteDatabase db = DatabaseHelper.getInstance(query.context).getWritableDatabase();
		// The distinct query yields each category once, however many messages it holds.
		String sql1 = "select distinct msg_module from ybg_m_msg where receiver_id=?";
		
	    Cursor cur = db.rawQuery(sql1, new String[] { PushLinkManager.userKey(AppConfig2.currentUser) });
	    if(cur != null) {
	    	while (cur.moveToNext()) {
	    		String moduleType = query.getStringByColumn(cur, "msg_module");
	    		modulesType.add(moduleType);
	        }
	        cur.close();
	    }
        
        List<Message> messages = new ArrayList<Message>();
	    for(int i = 0; i < modulesType.size(); i++) {
	    	String moduleType = modulesType.get(i);
	    	// Categories the user has turned off in preferences are skipped entirely.
	    	if(UserPreferenceUtils.getIsShowMsgModuleTypeMsg2(query.context, moduleType)) {
	        	// "limit 0,1" keeps only the first row of the descending receive_date order, which
	        	// is the row this summary describes.
	        	String sql = "select * from ybg_m_msg where receiver_id=? and msg_module=? order by receive_date desc limit 0,1";
	            Cursor result = db.rawQuery(sql, new String[] { PushLinkManager.userKey(AppConfig2.currentUser), moduleType });
	            if(result.moveToFirst()) {
	            	Message message = new Message();
	            	// Both moduleType and module are set to the category key, since no separate
	            	// module_id is read here.
	            	message.moduleType = moduleType;
	            	message.module = moduleType;
	            	message.icon = query.getStringByColumn(result, "user_icon");
	                message.name = query.getStringByColumn(result, "msg_name");
	                Date receiveDate = null;
					try {
						// receive_date is stored as a millisecond count in text. If it cannot be
						// parsed, the current time is used so that sorting still has a value.
						receiveDate = new Date(Long.parseLong(query.getStringByColumn(result, "receive_date")));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						LogUtils.logWarn(getClass(), e.toString());
						receiveDate = new Date();
					}
					message.receiveTime = receiveDate;
	                message.content = query.getStringByColumn(result, "title");
	                
	                // 该分类下未读消息数量
	                int unreadCount = 0;
	                // A stored msg_mis_count is used as is. When it is empty, the unread count is
	                // computed instead by counting the user's rows in this category with
	                // isRead='0'.
	                String unreadCountStr = query.getStringByColumn(result, "msg_mis_count");
	                if(TextUtils.isEmpty(unreadCountStr)) {
	                	Cursor countCur = db.rawQuery("select count(*) from ybg_m_msg where receiver_id=? and isRead='0' and msg_module=?",
	                    		new String[] { PushLinkManager.userKey(AppConfig2.currentUser), moduleType });
	                    if (countCur.moveToFirst()) {
	                        unreadCount = countCur.getInt(0);
	                    }
	                    countCur.close();
	                } else {
	                	try {
							// A non-numeric stored count is logged and leaves the unread count at
							// 0.
							unreadCount = Integer.parseInt(unreadCountStr);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							LogUtils.logWarn(getClass(), e.toString());
						}
	                }
	                message.unreadNum = unreadCount;
	                messages.add(message);
	                result.close();
	            }
	    	}
	    }
	    // The rows are sorted again by the parsed times, because the SQL order applied only within
	    // each category, not across them.
	    query.sortByReceiveTimeDesc(messages);
	    query.sendHandlerMessageWhat(query.handler, 168547, messages);
    }
}
