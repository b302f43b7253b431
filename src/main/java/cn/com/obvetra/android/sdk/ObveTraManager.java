package cn.com.obvetra.android.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.com.obvetra.android.CallBack;
import cn.com.obvetra.android.service.ObveTraService;
import cn.com.obvetra.client.AppConfig;
import cn.com.obvetra.client.ClientException;
import cn.com.obvetra.client.RegisterResult;
import cn.com.obvetra.client.sdk.ObveTraApp;
import cn.com.obvetra.util.Assert;
import cn.com.obvetra.util.SingletonExecutor;

import java.io.IOException;

/**
 * Static entry point for the push SDK: reads settings from the ObveTraService manifest entry,
 * registers devices and starts or stops the service. register and unregister run on
 * SingletonExecutor, so their callbacks arrive off the calling thread.
 */
public class ObveTraManager {
	private static final String TAG = "cn.com.obvetra.android.sdk";

	/**
	 * Keys looked up in the meta-data of ObveTraService in the manifest; init reads each one with
	 * these exact names.
	 */
	public interface METADATA {

		public static String ACCESSKEY = "accessKey";

		public static String ACCESSKEY_SECRET = "accessKeySecret";

		public static String HOST = "host";

		public static String PORT = "port";

		public static String SECURE = "secure";

	}

	/**
	 * 客户端保存 deviceToken 所用的键
	 */
	public interface SHARED {
		public static String DEVICETOKEN = "obvetra_deviceToken";
	}

	/**
	 * 获取 DeviceToken， 必须要在调用 startService(...) 后
	 * 才能获取到值，否则为 null
	 */
	public static String getDeviceToken(Context context) {
		// Returns null until startService has stored a token, or after stopService(context, true)
		// has removed it.
		String rs = PreferenceManager.getDefaultSharedPreferences(context).getString(SHARED.DEVICETOKEN, null);
		Log.i(TAG, "getDeviceToken, deviceToken=" + rs);
		return rs;
	}

	/**
	 * 初始化 Push，配置从 ObveTraService 的 meta-data 读取
	 */
	public static void init(Context context) {
		Log.i(TAG, "init");
		// Only the first call builds a config; later calls do nothing even if the manifest values
		// differ.
		if (!ObveTraApp.isInit()) {
			Context applicationContext = context.getApplicationContext();
			AppConfig config = new AppConfig();
			config.setPackageName(applicationContext.getApplicationInfo().packageName);//设置包名

			// 读取 meta-data
			ComponentName name = new ComponentName(applicationContext, ObveTraService.class);
			ServiceInfo mServiceInfo;
			try {
				mServiceInfo = context.getPackageManager().getServiceInfo(name, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				// Without an ObveTraService declared in the manifest, init returns early and
				// ObveTraApp stays uninitialised.
				return;
			}
			if (Assert.isNotEmpty(mServiceInfo.metaData)) {
				String host = mServiceInfo.metaData.getString(METADATA.HOST);
				if (Assert.isNotEmpty(host)) {
					config.setHost(host);
				}

				// Bundle.getInt returns 0 for a missing key, so port > 0 keeps the AppConfig
				// default of 443 when none is given.
				int port = mServiceInfo.metaData.getInt(METADATA.PORT);
				if (port > 0) {
					config.setPort(port);
				}

				String accessKey = mServiceInfo.metaData.getString(METADATA.ACCESSKEY);
				if (Assert.isNotEmpty(accessKey)) {
					config.setAccessKey(accessKey);
				}

				String accessKeySecret = mServiceInfo.metaData.getString(METADATA.ACCESSKEY_SECRET, "");
				if (Assert.isNotEmpty(accessKeySecret)) {
					config.setAccessKeySecret(accessKeySecret);
				}

				// A missing key gives true, so only an explicit false turns secure off.
				config.setSecure(mServiceInfo.metaData.getBoolean(ObveTraManager.METADATA.SECURE, true));
			}

			// This is reached even when there is no meta-data, so the AppConfig defaults apply.
			ObveTraApp.init(config);
		}
	}

	/**
	 * 注册设备
	 * @param userId 用户的唯一标识
	 * @param description 描述
	 * @param callBack 注册结果
	 */
	public static void register(final String userId, final String description, final CallBack callBack) {
		SingletonExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Callbacks run on the executor thread; callBack may be null, and then the
					// result or error is dropped.
					RegisterResult result = ObveTraApp.register(userId, description, null);
					if (Assert.isNotEmpty(callBack)) {
						callBack.success(result.getDeviceToken());
					}
				} catch (IOException | ClientException e) {
					if (Assert.isNotEmpty(callBack)) {
						callBack.error(e);
					}
				}
			}
		});
	}

	/**
	 * 保存 deviceToken 并启动服务
	 */
	public static void startService(String deviceToken, Context context) {
		Log.i(TAG, "startService, deviceToken=" + deviceToken);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(SHARED.DEVICETOKEN, deviceToken);
		// commit writes synchronously, so the token is stored before the service reads it in
		// onStartCommand.
		editor.commit();
		context.startService(new Intent(context, ObveTraService.class));
	}

	/**
	 * 停止服务
	 */
	public static void stopService(Context context) {
		Log.i(TAG, "stopService");
		context.stopService(new Intent(context, ObveTraService.class));
	}

	/**
	 * 停止服务
	 * @param deleteDeviceToken 是否删除deviceToken
	 */
	public static void stopService(Context context, boolean deleteDeviceToken) {
		Log.i(TAG, "stopService, cleanToken=" + deleteDeviceToken);
		if (deleteDeviceToken) {
			//清除 deviceToken
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.remove(SHARED.DEVICETOKEN);
			editor.commit();
		}

		// The token is removed first, so a restart after this finds no token and does not connect.
		stopService(context);
	}

	/**
	 * 注销设备
	 * @param deviceToken deviceToken
	 * @param callBack 注销结果
	 */
	public static void unregister(final String deviceToken, final CallBack callBack) {
		SingletonExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Only IOException is caught here; success reports the token that was passed
					// in.
					ObveTraApp.unregister(deviceToken);
					if (Assert.isNotEmpty(callBack)) {
						callBack.success(deviceToken);
					}
				} catch (IOException e) {
					if (Assert.isNotEmpty(callBack)) {
						callBack.error(e);
					}
				}
			}
		});
	}

}
