/*
 * Turns two broadcast actions into calls on an UpdateCallback: the push-message action calls
 * onPushMessageUpdated, and the report-page action calls onReportPageUpdated. Which actions
 * actually arrive depends on the IntentFilter used when the receiver is registered.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送消息更新广播监听器,每当收到广播,则更新当前界面推送消息列表的状态
 * 
 */
public class UpdateMsgBroadcastReceiver extends BroadcastReceiver
{
	/**
	 * 收到广播时调用以更新UI
	 */
	private UpdateCallback callback;

	public UpdateMsgBroadcastReceiver(UpdateCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The two checks are independent ifs, and a null callback makes both of them do nothing.
		if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_PUSH_MSG"))
		{
			if (this.callback != null)
			{
				this.callback.onPushMessageUpdated();
			}
		}
		if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE"))
		{
			if (this.callback != null)
			{
				this.callback.onReportPageUpdated();
			}
		}
	}

	/**
	 * 收到广播时更新UI的回调
	 * 
	 */
	public interface UpdateCallback
	{
		public void onPushMessageUpdated();
		public void onReportPageUpdated();
	}
}
