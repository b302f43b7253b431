/*
 * Static client facade for a push server. init stores one shared AppConfig that every other method
 * reads for host, port, secure flag and package name, so it must run before click, connect,
 * register or unregister. register, unregister and click build HTTP or HTTPS REST URLs and send
 * them through OkHttpUtil. connect opens a ws or wss PushClient for each user id and caches it in
 * a concurrent map, and disconnect removes and closes it.
 */
package cn.com.obvetra.client.sdk;

import cn.com.obvetra.client.AppConfig;
import cn.com.obvetra.client.ClientException;
import cn.com.obvetra.client.RegisterResult;
import cn.com.obvetra.client.spi.ConnectionStatusListener;
import cn.com.obvetra.client.spi.PushListener;
import cn.com.obvetra.client.util.OkHttpUtil;
import cn.com.obvetra.util.Assert;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public class ObveTraApp {

	/**
	 * Null until init runs; isInit reports whether it has been set.
	 */
	private static AppConfig config;

	/**
	 * One cached PushClient per user id; a later connect for the same id reuses the cached client
	 * instead of opening a new one.
	 */
	private static final Map<String, PushClient> instances = new ConcurrentHashMap<String, PushClient>();

	public static void click(String userId, long messageId) throws IOException {
		if (!Assert.isEmpty(userId)) {
			String url;
			if (config.isSecure()) {
				url = "https://" + config.getHost() + ":" + config.getPort()
						+ "/api/rest/client/click/" + URLEncoder.encode(userId, "UTF-8");
			} else {
				url = "http://" + config.getHost() + ":" + config.getPort() + "/api/rest/client/click/"
						+ URLEncoder.encode(userId, "UTF-8");
			}
			url += "?pushId=" + messageId;
			Request.Builder builder = new Request.Builder();
			builder.url(url);
			OkHttpUtil.execute(builder.build());
		}
	}

	/**
	 * Returns the cached client for userId if there is one, otherwise builds a WebSocket URL and
	 * opens a new PushClient.
	 */
	public static PushClient connect(String userId, ConnectionStatusListener connectionStatusListener,
			PushListener pushListener) throws ClientException, URISyntaxException {
		PushClient pushClient;
		synchronized (userId) {
			// For a known user only the two listeners are replaced on the existing client, and no
			// new connection is made.
			if (instances.containsKey(userId)) {
				pushClient = instances.get(userId);
				pushClient.setConnectionStatusListener(connectionStatusListener);
				pushClient.setPushListener(pushListener);
			} else {
				String url = null;
				if (config.isSecure()) {
					try {
						// The path is /client/websocket/v2/ followed by the raw user id and the
						// URL-encoded package name.
						url = "wss://" + config.getHost() + ":" + config.getPort()
								+ "/client/websocket/v2/" + userId + "/"
								+ URLEncoder.encode(config.getPackageName(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
				} else {
					try {
						url = "ws://" + config.getHost() + ":" + config.getPort()
								+ "/client/websocket/v2/" + userId + "/"
								+ URLEncoder.encode(config.getPackageName(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
				}
				System.out.println(url);
				// Any failure while building the URI or the client is wrapped in ClientException,
				// so the map only receives clients that were built successfully.
				try {
					pushClient = new PushClient(new URI(url), connectionStatusListener, pushListener);
				} catch (Throwable e) {
					e.printStackTrace();
					throw new ClientException("连接push服务器失败", e);
				}
				instances.put(userId, pushClient);
			}
		}
		return pushClient;
	}

	/**
	 * An unknown user id is ignored, and an IOException from close is swallowed after the entry
	 * has already been removed from the map.
	 */
	public static void disconnect(String userId) {
		if (instances.containsKey(userId)) {
			try {
				instances.remove(userId).close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Replaces the shared config, and clients that are already cached keep the URIs they were
	 * built with.
	 */
	public static final void init(AppConfig appConfig) {
		ObveTraApp.config = appConfig;
	}

	public static boolean isInit() {
		return config != null;
	}

	/**
	 * The query always carries deviceType=1 and the encoded package name as identifier. The access
	 * key, secret, userId, username (sent as description) and deviceToken are appended only when
	 * non-empty. A non-2xx response throws ClientException with the status code and message;
	 * otherwise the JSON body is parsed into a RegisterResult.
	 */
	public static RegisterResult register(String userId, String username, String deviceToken)
			throws IOException, ClientException {
		String url;
		if (config.isSecure()) {
			url = "https://" + config.getHost() + ":" + config.getPort() + "/api/rest/client/register"
					+ "?deviceType=1&identifier=" + URLEncoder.encode(config.getPackageName(), "UTF-8");
		} else {
			url = "http://" + config.getHost() + ":" + config.getPort() + "/api/rest/client/register"
					+ "?deviceType=1&identifier=" + URLEncoder.encode(config.getPackageName(), "UTF-8");
		}
		if (Assert.isNotEmpty(config.getAccessKey())) {
			url += "&accessKey=" + URLEncoder.encode(config.getAccessKey(), "UTF-8");
		}
		if (Assert.isNotEmpty(config.getAccessKeySecret())) {
			url += "&accessKeySecret=" + URLEncoder.encode(config.getAccessKeySecret(), "UTF-8");
		}
		if (Assert.isNotEmpty(userId)) {
			url += "&userId=" + URLEncoder.encode(userId, "UTF-8");
		}
		if (Assert.isNotEmpty(username)) {
			url += "&description=" + URLEncoder.encode(username, "UTF-8");
		}
		if (Assert.isNotEmpty(deviceToken)) {
			url += "&deviceToken=" + URLEncoder.encode(deviceToken, "UTF-8");
		}
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		Response r = OkHttpUtil.execute(builder.build());
		if (!r.isSuccessful()) {
			throw new ClientException(r.code(), r.message());
		} else {
			String source = r.body().string();
			Gson g = new Gson();
			return g.fromJson(source, RegisterResult.class);
		}
	}

	/**
	 * Sends an unregister request for userId and ignores the response; an empty userId sends
	 * nothing.
	 */
	public static void unregister(String userId) throws IOException {
		if (!Assert.isEmpty(userId)) {
			String url;
			if (config.isSecure()) {
				url = "https://" + config.getHost() + ":" + config.getPort()
						+ "/api/rest/client/unregister/" + URLEncoder.encode(userId, "UTF-8");
			} else {
				url = "http://" + config.getHost() + ":" + config.getPort() + "/api/rest/client/unregister/"
						+ URLEncoder.encode(userId, "UTF-8");
			}
			Request.Builder builder = new Request.Builder();
			builder.url(url);
			OkHttpUtil.execute(builder.build());
		}
	}

	/**
	 * Integer connection-state codes, one for each ConnectionStatusListener callback.
	 */
	public interface ConnectionStatus {
		public static final int CONNECTED = 2;
		public static final int CONNECTING = 1;
		public static final int DISCONNECTED = 0;
		public static final int KICKOUT = 3;
	}
}
