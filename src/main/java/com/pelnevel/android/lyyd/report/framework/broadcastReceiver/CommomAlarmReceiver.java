/*
 * Base for alarm receivers: it builds the intent a notification should open, either the app's
 * launcher entry or a given activity class, and then posts a notification whose tap starts that
 * intent. Subclasses can check whether the app's own task is in front and whether a user is logged
 * in before they decide to notify. The notification path uses the framework builder below API 16
 * and the support builder from API 16 up.
 */
package com.pelnevel.android.lyyd.report.framework.broadcastReceiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.List;

/**
 * 通用的日程表提醒广播接收器
 */
public abstract class  CommomAlarmReceiver extends BroadcastReceiver {
	
	/**
	 * Starts from the package's launch intent, marks it MAIN/LAUNCHER and adds NEW_TASK, because a
	 * receiver's context has no activity task to start into.
	 */
	public Intent getLaunchIntent(Context context){
		Intent intent=context.getPackageManager().
				getLaunchIntentForPackage(context.getPackageName());
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
		
	}
	/**
	 * setFlags replaces any existing flags with NEW_TASK alone, unlike the addFlags call in
	 * getLaunchIntent.
	 */
	public Intent getIntentForClass(Context context,Class<? extends Object>cls){
		Intent intent=new Intent();
		intent.setClass(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	protected void sendAlarmNotification(Context context, Intent intent,
			String title, String content, String tickerText, int id) {
		// Every notification uses request code 100 with FLAG_UPDATE_CURRENT. A new alarm with a
		// matching intent therefore replaces the extras behind earlier notifications that are
		// still shown.
		PendingIntent pendingIntent = PendingIntent.getActivity(context.
				getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if(android.os.Build.VERSION.SDK_INT<16){//4.1以下兼容
			System.out.println("走v14版本");
			showLegacyNotification(context, pendingIntent, title, content,
					tickerText, id);
		}else{
			System.out.println("走v15版本");
			showCompatNotification(context, pendingIntent, title, content,
					tickerText, id);
		}
		
	}
	private void showCompatNotification(Context context, PendingIntent pi,
			String title, String content, String tickerText, int id){
		NotificationManager manager=(NotificationManager) context.
				getSystemService(context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.icon);
		builder.setContentTitle(title);
		builder.setTicker(tickerText);
		builder.setContentText(content);
		builder.setWhen(System.currentTimeMillis());
		// Not ongoing, so the user can swipe it away; auto-cancel removes it once it is tapped.
		builder.setOngoing(false);
		builder.setAutoCancel(true);
		builder.setContentIntent(pi);//设置打开通知跳转的Activity信息
		manager.notify(id, builder.build());
	}
	
	@SuppressWarnings("deprecation")
	private void showLegacyNotification(Context context, PendingIntent pendingIntent,
			String title, String content, String tickerText, int id) {
		//创建NotificicationManager
		NotificationManager manager = (NotificationManager) context.
				getSystemService(context.NOTIFICATION_SERVICE);
		//创建Builder来构建
		Notification.Builder builder = new Notification.Builder(context);
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(R.drawable.icon);//状态栏的图标
		builder.setContentTitle(title);//通知标题
		builder.setContentText(content);//通知文本内容
		builder.setTicker(tickerText);//通知中间内容
		builder.setAutoCancel(true);
		builder.setContentIntent(pendingIntent);//设置打开通知跳转的Activity信息
		manager.notify(id,builder.getNotification());//发出通知，id为设置的一个编号，删除或更新通知需要使用它
	}
	
	/**
	 * 判断当前应用程序是否处于前台
	 * 
	 * @return true 表示处于前台
	 */
	protected boolean isAppOnTop(Context con) {
		ActivityManager am = (ActivityManager) con.getSystemService(con.ACTIVITY_SERVICE);
		// Only the front task is checked. The result is true if it has both its top and base
		// activity in the package named by R.string.apk_name.
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		boolean top = false;
		// The package compared is read from a string resource, not from getPackageName().
		String packageName = con.getString(R.string.apk_name);

		for (ActivityManager.RunningTaskInfo t : taskList) {
			if (t.topActivity.getPackageName().equals(packageName) &&
					t.baseActivity.getPackageName().equals(packageName)) {
				top = true;
				break;
			}
		}
		return top;
	}
	
	protected final boolean isUserLoggedIn() {
		// Reads the shared AppConfig2.currentUser; a null user counts as logged out.
		return AppConfig2.currentUser != null&& AppConfig2.currentUser.isLogined();
	}

}
