/*
 * Manual driver for ObveTraApp. main builds an AppConfig with a package name and access keys,
 * calls init, then connect opens a push connection for a fixed user id with a listener that prints
 * every payload. register shows a registration call but is not invoked from main.
 */
package cn.com.obvetra.client.test;

import cn.com.obvetra.client.AppConfig;
import cn.com.obvetra.client.ClientException;
import cn.com.obvetra.client.sdk.ObveTraApp;
import cn.com.obvetra.client.spi.PushListener;
import cn.com.obvetra.push.Payload;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

public class TestClient {

	private static void connect() {
		try {
			// No connection status listener is passed, so only the push callbacks are supplied.
			ObveTraApp.connect("16d6d962-3934-4478-a476-d9a5e517a4ba", null, new PushListener() {

				@Override
				public void onMessage(Payload message) {
					System.out.println(message);
				}

				@Override
				public void onNotification(Payload notification) {
					System.out.println(notification);
				}

				@Override
				public void onResume(Payload payload) {
					System.out.println(payload);
				}

			});
		} catch (ClientException | URISyntaxException e) {
			System.out.println(e.getMessage());
		}
		try {
			// Sleeping keeps the process alive long enough for pushes to arrive on the connection.
			TimeUnit.DAYS.sleep(1);
		} catch (InterruptedException e) {}
	}

	public static void main(String[] args) throws Throwable {
		AppConfig appConfig = new AppConfig();
		appConfig.setPackageName("zzz");
		appConfig.setAccessKey("aaa");
		appConfig.setAccessKeySecret("bbb");
		// init has to come before connect because connect reads the shared config.
		ObveTraApp.init(appConfig);
		
		connect();
	}

	private static void register() {
		try {
			ObveTraApp.register("qqwer", "测试帐号", null);
		} catch (IOException | ClientException e) {
			e.printStackTrace();
		}
	}
}
