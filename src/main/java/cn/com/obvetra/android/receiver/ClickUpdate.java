/*
 * Reports a notification click to the server as a Runnable. The constructor captures the device
 * token and payload, and run sends the payload's push ID through ObveTraApp.click.
 */
package cn.com.obvetra.android.receiver;

import cn.com.obvetra.client.sdk.ObveTraApp;
import cn.com.obvetra.push.Payload;

import java.io.IOException;

public class ClickUpdate implements Runnable {

	private Payload payload;
	private String deviceToken;


	public ClickUpdate(String deviceToken,Payload payload) {
		super();
		this.deviceToken=deviceToken;
		this.payload = payload;
		System.out.println("点击："+payload.getPushId());
	}

	@Override
	public void run() {
		System.out.println("提交服务器："+payload.getPushId());
		try {
			ObveTraApp.click(deviceToken, payload.getPushId());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
