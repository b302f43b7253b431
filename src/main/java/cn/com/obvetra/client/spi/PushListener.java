/*
 * Callback interface that receives a Payload for incoming messages, notifications and resume
 * events.
 */
package cn.com.obvetra.client.spi;

import cn.com.obvetra.push.Payload;

public interface PushListener {

	void onMessage(Payload message);

	void onNotification(Payload notification);

	void onResume(Payload payload);
}
