/*
 * Wraps the ObveTraManager push SDK. init prepares the SDK, and startReceiving starts the service
 * with a stored device token or, if there is none, asks RegistrationTask to register.
 * stopReceiving stops the service and asks RegistrationTask to unregister the token read just
 * before. Registering and unregistering both need a user key from PushLinkManager for
 * AppConfig2.currentUser, and their results come back on the shared PushHandler.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush;

import android.content.Context;
import android.os.Handler;

import cn.com.obvetra.android.sdk.ObveTraManager;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.linkManager.PushLinkManager;
import com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.registration.RegistrationTask;

/**
 * 推送工具类。
 */
public class IPushHelper {
	
	/**
	 * One shared handler receives the registration results for every RegistrationTask this class
	 * creates.
	 */
	static Handler handler = new PushHandler();
	
	/**
	 * iPush消息推送初始化。
	 * 
	 * @param context 上下文。
	 */
	public static void init(Context context) {
		// A null context is logged and ignored, so the SDK is never initialised with it.
		if (context == null) {
            LogUtils.logWarn(IPushHelper.class, "method init()：context = null.");
            return;
        }

        ObveTraManager.init(context);
        // Runs after ObveTraManager.init so the style is applied to an initialised SDK.
        setNotificationStyle2(context);
	}
	
	/**
	 * 打开推送服务，开始接收消息。
	 * 
	 * @param context 上下文。
	 */
	public static void startReceiving(Context context) {
		// Each public method here logs a null context and returns instead of throwing.
		if (context == null) {
            LogUtils.logWarn(IPushHelper.class, "method startReceivingMsg()：context = null.");
            return;
		} else if(null != context && ObveTraManager.getDeviceToken(context) != null){
			// The service is tied to the application object rather than to the context the caller
			// passed.
			ObveTraManager.startService(ObveTraManager.getDeviceToken(context), YBGApplication.getApplication());
		} else if(PushLinkManager.userKey(AppConfig2.currentUser) != null){
			// Registration runs only when the current user has a push key; its result is delivered
			// to the shared handler.
			new RegistrationTask(context, handler).requestRegistration();
		} else {
			// Without a user key there is nothing to register with, so the push service is not
			// started.
			LogUtils.logWarn(IPushHelper.class, "method startReceivingMsg()：userPushId = null.");
            return;
		}
	}	
	
	/**
	 * 关闭推送服务，不再接收消息。
	 * 
	 * @param context 上下文。
	 */
	public static void stopReceiving(Context context) {
		if (context == null) {
            LogUtils.logWarn(IPushHelper.class, "method stopReceivingMsg()：context = null.");
            return;
		}else{
			// 停止服务时会删除 deviceToken，先取出来用于注销
			String deviceToken = ObveTraManager.getDeviceToken(context);
			// The service is stopped before the server is told, so no messages arrive while
			// unregistering.
			ObveTraManager.stopService(YBGApplication.getApplication(),true);
			// With no user key, unregister is skipped and the token read above is discarded,
			// although the service has already been stopped.
			if(PushLinkManager.userKey(AppConfig2.currentUser) != null){
				new RegistrationTask(context, handler).unregister(deviceToken);
			} else {
				LogUtils.logWarn(IPushHelper.class, "method startReceivingMsg()：userPushId = null.");
	            return;
			}
		}
	}
	
	/**
	 * 设置推送消息通知栏样式。
	 * 
	 * @param context 上下文。
	 */
	private static void setNotificationStyle2(Context context) {
		if (context == null) {
            LogUtils.logWarn(IPushHelper.class, "method setNotificationStyle()：context = null.");
            return;
        }
	}

}
