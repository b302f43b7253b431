/*
 * Keeps one WebSocket connection to the push server and turns its frames and close events into
 * listener callbacks. The constructor starts the connection on OkHttp's threads and blocks on
 * openLatch until onOpen or onFailure releases it, then either returns or throws. Incoming text
 * frames are parsed as Payload JSON and routed by type to the PushListener. The volatile close
 * flag is shared by close, onClose, onFailure and lost, so the ConnectionStatusListener hears only
 * one ending: kickout, disconnected, or none after an explicit close().
 */
package cn.com.obvetra.client.sdk;

import cn.com.obvetra.client.spi.ConnectionStatusListener;
import cn.com.obvetra.client.spi.PushListener;
import cn.com.obvetra.push.Payload;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

/**
 * 与 push 服务器之间的一条 WebSocket 连接。
 * 服务器每个文本帧是一个 Payload 的 JSON，按 Payload.type 交给 PushListener；
 * 服务器以关闭码 KICKOUT_CODE 关闭连接表示本设备被踢出，其它关闭或出错都算断开。
 * 构造时阻塞到连接建立，连接失败则抛出异常。
 */
public class PushClient implements WebSocketListener {

	/**
	 * 踢出时服务器使用的关闭码（4000 + ConnectionStatus.KICKOUT）
	 */
	public static final int KICKOUT_CODE = 4000 + ObveTraApp.ConnectionStatus.KICKOUT;

	/**
	 * 等待连接建立的最长时间（秒）
	 */
	private static final int CONNECT_TIMEOUT = 30;

	private static final Gson gson = new Gson();

	/**
	 * The listeners are volatile because the setters run on the caller's thread while the
	 * callbacks read them on OkHttp threads. Callbacks copy the field into a local once, so a null
	 * check and the call that follows use the same listener.
	 */
	private volatile ConnectionStatusListener connectionStatusListener;

	private volatile PushListener pushListener;

	private final WebSocketCall call;

	private volatile WebSocket webSocket;

	private volatile boolean close;

	/**
	 * Not volatile: onFailure writes it before openLatch.countDown(), and the constructor reads it
	 * only after await() returns, so the latch makes the write visible.
	 */
	private IOException connectError;

	/**
	 * Count of one, released by onOpen or onFailure, whichever comes first.
	 */
	private final CountDownLatch openLatch = new CountDownLatch(1);

	public PushClient(URI uri, ConnectionStatusListener connectionStatusListener, PushListener pushListener)
			throws IOException, InterruptedException {
		this.connectionStatusListener = connectionStatusListener;
		this.pushListener = pushListener;

		// okhttp 只认 http/https，ws/wss 换成对应的 http/https
		String url = uri.toString();
		if (url.startsWith("wss://")) {
			url = "https://" + url.substring(6);
		} else if (url.startsWith("ws://")) {
			url = "http://" + url.substring(5);
		}
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
		client.setReadTimeout(0, TimeUnit.SECONDS);//长连接，读不超时
		Request request = new Request.Builder().url(url).build();

		if (this.connectionStatusListener != null) {
			this.connectionStatusListener.connecting(this);
		}
		call = WebSocketCall.create(client, request);
		// enqueue returns at once, and every WebSocketListener callback below runs on an OkHttp
		// thread.
		call.enqueue(this);

		//连接未完成时阻塞
		if (!openLatch.await(CONNECT_TIMEOUT, TimeUnit.SECONDS)) {
			// Reached when neither callback arrived in time. close is set before cancel so that
			// the failure callback caused by cancelling finds close already true and does not
			// report disconnected for a client that was never returned.
			close = true;
			call.cancel();
			throw new IOException("连接超时");
		}
		if (connectError != null) {
			throw connectError;
		}
	}

	public void setConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
		this.connectionStatusListener = connectionStatusListener;
	}

	public void setPushListener(PushListener pushListener) {
		this.pushListener = pushListener;
	}

	/**
	 * @return 连接是否已关闭（主动关闭、断开或被踢出）
	 */
	public boolean isClose() {
		return close;
	}

	/**
	 * 主动关闭连接，不再回调 disconnected
	 */
	public void close() throws IOException {
		if (close) {
			return;
		}
		close = true;
		if (webSocket != null) {
			// 1000 is the WebSocket normal-closure code. Because close is already true, the
			// onClose that follows returns early, so no disconnected or kickout callback fires.
			webSocket.close(1000, "close");
		} else {
			call.cancel();
		}
	}

	/**
	 * The socket is stored before the latch is released, so a close() made after the constructor
	 * returns always finds it. connected() also runs before the constructor returns.
	 */
	@Override
	public void onOpen(WebSocket webSocket, Response response) {
		this.webSocket = webSocket;
		ConnectionStatusListener listener = connectionStatusListener;
		if (listener != null) {
			listener.connected(this);
		}
		openLatch.countDown();
	}

	@Override
	public void onFailure(IOException e, Response response) {
		// A nonzero count means onOpen never ran, so this is a connect failure. After the
		// connection is open the latch is already zero and countDown below does nothing.
		if (openLatch.getCount() > 0) {
			connectError = e;//连接未建立，由构造方法抛出
		}
		// This runs before the latch is released, so on a connect failure the listener gets
		// disconnected before the constructor throws.
		lost(e.getMessage());
		openLatch.countDown();
	}

	@Override
	public void onMessage(ResponseBody body) throws IOException {
		String text;
		try {
			text = body.string();
		} finally {
			// The body is closed even when string() throws.
			body.close();
		}
		Payload payload;
		try {
			// Malformed JSON throws and is dropped above; empty text gives null from Gson and is
			// dropped below.
			payload = gson.fromJson(text, Payload.class);
		} catch (RuntimeException e) {
			e.printStackTrace();//不是 Payload 的帧丢弃
			return;
		}
		PushListener listener = pushListener;
		if (payload == null || listener == null) {
			return;
		}
		switch (payload.getType()) {
		case Payload.Type.NOTIFICATION:
			listener.onNotification(payload);
			break;
		case Payload.Type.MESSAGE:
			listener.onMessage(payload);
			break;
		case Payload.Type.RESUME:
			listener.onResume(payload);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPong(Buffer payload) {
	}

	@Override
	public void onClose(int code, String reason) {
		if (close) {
			return;//主动关闭
		}
		// close is set before kickout() so that a later onFailure or lost call finds it and does
		// not also report disconnected.
		if (code == KICKOUT_CODE) {
			close = true;
			ConnectionStatusListener listener = connectionStatusListener;
			if (listener != null) {
				listener.kickout(this, reason);
			}
		} else {
			lost(reason);
		}
	}

	/**
	 * 连接断开（出错或服务器关闭）
	 */
	private void lost(String reason) {
		// Once close is set by any path, later calls return without notifying, so the listener
		// does not get disconnected again after kickout or close().
		if (close) {
			return;
		}
		close = true;
		ConnectionStatusListener listener = connectionStatusListener;
		if (listener != null) {
			listener.disconnected(this, reason);
		}
	}
}
