package com.pelnevel.android.lyyd.report.module.message.widget;

import android.content.Context;

/**
 * 打开非内置分类的消息模块：这类分类是单聊会话，moduleType 即对方的 chatId，name 为对方昵称
 */
final class MessageModuleLauncher {

	static void launch(Context context, String moduleType, String name) {
		ChatManager.startPrivateChat(context, moduleType, name);
	}
}
