/*
 * Writes per-category chat summary rows to ybg_m_msg synchronously on the calling thread.
 * updateChatMsg2 overwrites the current user's rows in a category and reports whether any row
 * matched. insertChatMsg2 adds a new row with a blank name and a default icon, and
 * updateNicknameAndAvatar2 can later fill both in for a category. LoadModuleListTask reads the
 * msg_mis_count written here in place of counting unread rows.
 */
package com.pelnevel.android.lyyd.report.module.message.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.SimpleRequest;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.message.entity.Message;

public class MessageDao extends SimpleRequest {
	
	public MessageDao(Context context, Handler handler) {
		super(context, handler);
	}
	
	/**
	 * 更新消息提供者的昵称、头像信息
	 * @param targetChatId 目标消息分类(msg_module字段)
	 * @param nickname 要更新的昵称
	 * @param iconUrl 要更新的图像url
	 */
	public void updateNicknameAndAvatar2(String targetChatId, String nickname,
			String iconUrl) {
		// An empty category key is logged and ignored, so no update with an empty match runs.
		if(TextUtils.isEmpty(targetChatId)) {
			LogUtils.logWarn(getClass(), "method updateNicknameAndAvatar()：targetChatId is empty.");
			return;
		}
		
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_name", nickname);
		values.put("user_icon", iconUrl);
		// This update matches msg_module only, so it changes the name and icon on rows of every
		// receiver in that category.
		db.update("ybg_m_msg", values, "msg_module=?", new String[] { targetChatId });
	}
	
	public boolean updateChatMsg2(Message message) {
		if (message == null) {
			LogUtils.logWarn(getClass(), "method updateChatMsg()：msg = null.");
			return false;
		}

		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", message.title);
		values.put("content", message.content);
		// receiveTime must be non-null. It is stored as its millisecond value in text, the form
		// that the load tasks parse back with Long.parseLong.
		values.put("receive_date", "" + message.receiveTime.getTime());
		values.put("msg_mis_count", message.unreadNum);
		int count = db.update("ybg_m_msg", values, "receiver_id=? and msg_module=?",
				new String[] { PushLinkManager.userKey(AppConfig2.currentUser), message.moduleType });
		// A result of false means no row exists yet for this user and category. A caller can use
		// that to decide on insertChatMsg2.
		return count != 0;
	}
	
	public void insertChatMsg2(Message message) {
		if (message == null) {
			LogUtils.logWarn(getClass(), "method insertChatMsg()：msg = null.");
			return;
		}

		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_module", message.moduleType);
		values.put("receiver_id", PushLinkManager.userKey(AppConfig2.currentUser));

		values.put("title", message.title);
		values.put("content", message.content);
		// The name starts blank and the icon starts at a fixed default URL until
		// updateNicknameAndAvatar2 replaces them.
		values.put("msg_name", "");
		values.put("user_icon", "http://www.app.example/images/user_default.png");
		values.put("receive_date", "" + message.receiveTime.getTime());
		values.put("msg_mis_count", message.unreadNum);
		db.insert("ybg_m_msg", null, values);
	}
}
