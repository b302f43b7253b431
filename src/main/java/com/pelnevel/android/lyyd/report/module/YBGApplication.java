/*
 * Keeps the one application object in a static field and, at startup, sets up device info,
 * analytics, the saved current user, the image loader and push. It also holds the list of open
 * activities, filled through registerActivity and unregisterActivity. getTopActivity reads that
 * list, and both logout and exitApp finish every listed activity before opening the login page or
 * ending the process.
 */
package com.pelnevel.android.lyyd.report.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.LoginActivity;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序：启动时初始化各组件，保存打开的Activity栈，负责注销和退出。
 */
public class YBGApplication extends Application {

	/**
	 * Stays null until onCreate runs, so getApplication returns null before that point.
	 */
	private static YBGApplication application;

	/**
	 * 打开的Activity，最后一个为栈顶
	 */
	private final List<Activity> activities = new LinkedList<Activity>();

	public static YBGApplication getApplication() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls below, so code they run can already reach getApplication.
		application = this;
		DeviceUtils.init2(this);
		StatisticAnalysisUtil.initAnalytics(this);
		// 启动页立即读取当前用户，必须在任何页面打开前恢复
		AppConfig2.currentUser = UserPreferenceUtils.getCurrentUserInfo(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		PushLinkManager.init(this);
	}

	public void registerActivity(Activity activity) {
		// Duplicates are not checked: registering an activity twice lists it twice, and each
		// unregisterActivity call removes one entry.
		activities.add(activity);
	}

	public void unregisterActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * @return 栈顶的Activity，没有时返回null
	 */
	public Activity getTopActivity() {
		// The last entry is the one registered most recently; an empty list gives null rather than
		// an exception.
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	public void finishAllActivities() {
		// 复制一份，finish()后onDestroy会从列表中移除
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
	}

	public void logout() {
		// Same as logout(String) with no message, so the login page receives a null toastMsg
		// extra.
		logout(null);
	}

	/**
	 * 注销当前用户，关闭所有页面并打开登录页
	 *
	 * @param toastMsg 登录页显示的提示，可为null
	 */
	public void logout(String toastMsg) {
		// 注销推送设备的请求要带上当前用户，先于清除用户信息
		PushLinkManager.stopReceiving(this);
		AppConfig2.currentUser.clearUserInfo();
		ChatManager.disconnect();
		// The open pages are asked to finish before the login page is started, so the login page
		// is not among those closed.
		finishAllActivities();
		Intent intent = new Intent(this, LoginActivity.class);
		// NEW_TASK is required because startActivity is called on the application context, not on
		// an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("toastMsg", toastMsg);
		startActivity(intent);
	}

	/**
	 * 退出应用
	 */
	public void exitApp() {
		finishAllActivities();
		// Analytics are told about the exit first, because nothing after killProcess runs.
		StatisticAnalysisUtil.exitProcess(this);
		Process.killProcess(Process.myPid());
	}
}
