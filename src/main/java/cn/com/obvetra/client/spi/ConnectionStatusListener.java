/*
 * Callback interface for connection state changes; each method receives the PushClient, and
 * disconnected and kickout also receive a reason string.
 */
package cn.com.obvetra.client.spi;

import cn.com.obvetra.client.sdk.PushClient;

public interface ConnectionStatusListener {

	void connected(PushClient appInfo);

	void connecting(PushClient appInfo);

	void disconnected(PushClient appInfo, String reason);

	void kickout(PushClient appInfo, String reason);

}
