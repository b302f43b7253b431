/*
 * Turns notification payloads into system notifications and handles taps on them. onNotification
 * builds a notification whose tap sends a broadcast with CLICK_ACTION, limited to this app's
 * package and carrying the serialized Payload. onReceive catches that broadcast and calls onClick,
 * which reports the click in the background and then opens the target chosen by the payload's
 * action type. All other broadcasts go to the base receiver's dispatch. The static counter i is
 * shared by every instance and supplies notification IDs.
 */
package cn.com.obvetra.android.receiver;

import android.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.obvetra.android.sdk.ObveTraManager;
import cn.com.obvetra.push.ClickAction;
import cn.com.obvetra.push.Payload;
import cn.com.obvetra.push.Style;
import cn.com.obvetra.util.Assert;
import cn.com.obvetra.util.SingletonExecutor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationSDK14Receiver extends ObveTraReceiver {
	/**
	 * onNotification takes IDs with getAndIncrement and sets the counter back to 1 once it hands
	 * out a value above 3, so IDs run 0, 1, 2, 3, 4 and then cycle 1, 2, 3, 4. Posting with an ID
	 * already shown replaces that notification.
	 */
	protected static final AtomicInteger i = new AtomicInteger();
	protected static final String CLICK_ACTION = "cn.com.obvetra.push.INTERNAL_CLICK_ACTION";

	/**
	 * Fallback target that starts the app's launcher activity. NEW_TASK is set because the context
	 * comes from a receiver, not from an activity.
	 */
	public void defaultClickAction(Context context, Payload payload) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 根据名称获取安卓程序内部的图片资源ID
	protected int getIcon(Context context, String icon) {
		// Starts with the app's own icon, which is returned unchanged when the name is empty or
		// the lookup fails in any way.
		int resid = context.getApplicationInfo().icon;
		try {
			// The lookup reads a static field of android.R.drawable, which holds the platform's
			// drawables, by reflection. Because the field is static, getInt ignores the object
			// passed to it.
			if (Assert.isNotEmpty(icon)) {
				// 按名称读取安卓R文件中drawable的资源ID
				resid = R.drawable.class.getDeclaredField(icon).getInt(icon);
			}
		} catch (Exception e) {
		}

		return resid;
	}

	public void onClick(Context context, Payload payload) {
		// The click report runs on SingletonExecutor, so the network call does not block the
		// receiver.
		SingletonExecutor.execute(new ClickUpdate(ObveTraManager
				.getDeviceToken(context.getApplicationContext()), payload));
		// 检查是否存在action
		if (Assert.isNotEmpty(payload.getAction())) {
			ClickAction action = payload.getAction();
			Intent intent = new Intent();
			// NEW_TASK is required to start an activity from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			switch (action.getActionType()) {
			// Type 1 opens an activity of this app by class name, adding the optional action,
			// extra flags and custom data. A missing or unloadable class falls back to the
			// launcher activity.
			case 1:
				if (Assert.isEmpty(action.getActivity())) {
					this.defaultClickAction(context, payload);
					return;
				}
				if (Assert.isNotEmpty(action.getAction())) {
					intent.setAction(action.getAction());
				}
				try {
					intent.setClass(context, Class.forName(action.getActivity()));
				} catch (ClassNotFoundException e) {
					this.defaultClickAction(context, payload);
					return;
				}
				if (action.getAtyAttrIntentFlag() != 0) {
					intent.addFlags(action.getAtyAttrIntentFlag());
				}
				// 检查是否存在附件数据
				if (Assert.isNotEmpty(payload.getCustom())) {
					Map<String, String> data = payload.getCustom();
					Bundle bundle = new Bundle();
					// Each custom entry becomes a string extra under its own key, so {"id":"7"}
					// yields the extra id = "7".
					for (String string : data.keySet()) {
						bundle.putString(string, data.get(string));
					}
					intent.putExtras(bundle);
				}

				break;
			// Type 2 opens the URL in whichever app handles ACTION_VIEW for it.
			case 2:
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(action.getUrl()));
				break;
			// 启动app程序
			case 3:
				// 检查是否存在附件数据
				if (Assert.isNotEmpty(payload.getCustom())) {
					Map<String, String> data = payload.getCustom();
					Bundle bundle = new Bundle();
					for (String string : data.keySet()) {
						bundle.putString(string, data.get(string));
					}
					intent.putExtras(bundle);
				}
				// Type 3 names the target by package and activity class, so it can start an
				// activity in another app.
				intent.setComponent(new ComponentName(action.getPackageName(),
						action.getActivity()));
				break;
			default:
				break;
			}

			// Any other action type reaches here with an intent that has only the NEW_TASK flag
			// set.
			context.startActivity(intent);
		} else {
			this.defaultClickAction(context, payload);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.obvetra.android.receiver.ObveTraReceiver#onMessage(android.content
	 * .Context, cn.com.obvetra.push.Payload)
	 */
	@Override
	public void onMessage(Context context, Payload payload) {
	}

	/**
	 * 通知被点击时触发的事件
	 * 
	 * @param context
	 * @param payload
	 */
	public void onNotifactionClicked(Context context, Payload payload) {
		// Runs after onClick even when onClick throws, because onReceive calls it from a finally
		// block.
		System.out.println("通知被点击：" + payload.getContent());
	}

	/**
	 * 通知正常弹出时触发的事件
	 * 
	 * @param context
	 * @param payload
	 */
	public void onNotifactionShowed(Context context, Payload payload) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.obvetra.android.receiver.ObveTraReceiver#onNotification(android
	 * .content.Context, cn.com.obvetra.push.Payload)
	 */
	@Override
	public void onNotification(Context context, Payload payload) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The small icon starts as the app icon and is replaced only when the style names one.
		Notification.Builder builder = new Notification.Builder(context);
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(context.getApplicationInfo().icon);
		builder.setContentTitle(payload.getTitle());
		builder.setContentText(payload.getContent());
		builder.setTicker(payload.getContent());
		// 设置在点击后是否取消该通知
		builder.setAutoCancel(true);
		// 增量的方式设置通知的ID
		int nid = NotificationSDK14Receiver.i
				.getAndIncrement();
		// 当通知ID大于3是重置
		if (nid > 3)
			NotificationSDK14Receiver.i.set(1);
		// 判断是否存在通知样式
		if (Assert.isNotEmpty(payload.getStyle())) {
			// Without a style, the notification keeps the app icon and the counter ID.
			Style style = payload.getStyle();
			// 设置通知的小图标
			if (Assert.isNotEmpty(style.getSmallIcon())) {
				builder.setSmallIcon(this.getIcon(context,
						style.getSmallIcon()));

			}
			// 设置通知的声音和震动
			int defaults = 0;
			// Each enabled option ORs its DEFAULT_ flag into defaults, so ring plus vibrate gives
			// DEFAULT_SOUND | DEFAULT_VIBRATE.
			if (style.isRing()) {
				defaults |= Notification.DEFAULT_SOUND;
				if (Assert.isNotEmpty(style.getRingRaw())) {
					Uri ring = Uri.parse(style.getRingRaw());
					builder.setSound(ring);
				}

			}
			if (style.isVibrate()) {
				defaults |= Notification.DEFAULT_VIBRATE;
			}
			if (style.isLights()) {
				defaults |= Notification.DEFAULT_LIGHTS;
			}
			builder.setDefaults(defaults);

			// 设置nId策略
			if (style.getnId() == -1) {
				// An nId of -1 clears all of this app's notifications before the new one is
				// posted. A positive nId replaces the counter ID, so a later notification with the
				// same nId replaces this one. An nId of 0 keeps the counter ID.
				notificationManager.cancelAll();
			} else if (style.getnId() > 0) {
				nid = style.getnId();
			}

		}

		// 设定Intent
		Intent intent = new Intent();
		// 设置点击事件的Action
		intent.setAction(CLICK_ACTION);
		// Limiting the broadcast to this package means only this app's receiver gets the click and
		// its payload.
		intent.setPackage(context.getApplicationInfo().packageName);
		intent.putExtra(Payload.class.getName(), payload);

		// nid is also the request code, so notifications with different IDs get separate pending
		// intents, each with its own payload. With FLAG_UPDATE_CURRENT, a reused ID swaps in the
		// newest payload.
		if (payload.getAction() != null
				&& payload.getAction().getAtyAttrPendingIntentFlag() != 0) {
			// A nonzero flag from the action is used in place of FLAG_UPDATE_CURRENT.
			builder.setContentIntent(PendingIntent.getBroadcast(context, nid,
					intent, payload.getAction().getAtyAttrPendingIntentFlag()));
		} else {
			// 设定通知点击事件
			builder.setContentIntent(PendingIntent.getBroadcast(context, nid,
					intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}

		try {
			// 显示通知
			notificationManager.notify(nid, builder.getNotification());
		} finally {
			// The finally block makes onNotifactionShowed run even when notify throws.
			this.onNotifactionShowed(context, payload);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Click broadcasts are handled here on the receiver's own thread and skip the service
		// check. All other broadcasts go to the base class.
		if (Assert.equals(NotificationSDK14Receiver.CLICK_ACTION, intent.getAction())) {
			// This is the payload that onNotification stored under the Payload class name.
			Payload payload = (Payload) intent
					.getSerializableExtra(Payload.class.getName());
			try {
				this.onClick(context, payload);
			} finally {
				this.onNotifactionClicked(context, payload);
			}

		} else {
			super.onReceive(context, intent);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.obvetra.android.receiver.ObveTraReceiver#onResume(android.content
	 * .Context, cn.com.obvetra.push.Payload)
	 */
	@Override
	public void onResume(Context context, Payload payload) {

	}
}
