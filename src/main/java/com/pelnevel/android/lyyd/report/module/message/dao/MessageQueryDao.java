/*
 * Reads message records from the local database. The two list loaders each start a new thread
 * running a task, and the task posts its sorted result to this object's handler. The tasks reach
 * back into this object for the context, the handler, column helpers and sortByReceiveTimeDesc.
 * queryNameAndIcon, in contrast, runs synchronously on the caller's thread.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.SimpleRequest;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从本地数据库中读取消息记录
 */
public class MessageQueryDao extends SimpleRequest {
	public MessageQueryDao(Context context, Handler handler) {
		super(context, handler);
	}
	
	void sortByReceiveTimeDesc(List<Message> messages) {
		// The sort orders by receive time in milliseconds, newest first, and it changes the list
		// in place.
		Collections.sort(messages, new MessageTimeComparator(this));
	}
	
	/**
	 * 从本地数据库中读取消息分类列表
	 */
	public void loadModuleList() {
		// Each call starts its own thread, so overlapping calls can post results in either order.
		new Thread(new LoadModuleListTask(this)).start();
	}
	
	/**
	 * 从本地数据库中读取某固定分类下的消息列表
	 */
    public void loadModuleMessages(final String moduleType) {
    	new Thread(new LoadModuleMessagesTask(this, moduleType)).start();
    }
    
    /**
     * 从ybg_m_msg中获取消息名称和图标
     */
    public List<String> queryNameAndIcon(String moduleType) {
    	SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		// The query has no receiver or order filter, so the name and icon come from whichever
		// matching row the cursor returns first.
		Cursor cur = db.query("ybg_m_msg", new String[] { "msg_name", "user_icon" },
				 "msg_module=?", new String[] { moduleType }, null, null, null);
		cur.moveToFirst();
		List<String> nameAndIcon = new ArrayList<String>();
		// The returned list always has two entries: index 0 is msg_name and index 1 is user_icon.
		nameAndIcon.add(0, getStringByIndex(cur, 0));
		nameAndIcon.add(1, getStringByIndex(cur, 1));
		cur.close();
		return nameAndIcon;
    }
}
