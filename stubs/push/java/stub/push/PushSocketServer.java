/*
 * Part of the stand-in for the push server (for the tests and the start): the WebSocket side.
 * The SDK opens /client/websocket/v2/{deviceToken}/{URL-encoded package}. PortSplitter sends
 * upgrades for unknown devices to the HTTP server (404); a device unregistered in between is refused
 * here. The server sends Payload frames; the client sends nothing.
 */
package stub.push;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class PushSocketServer extends WebSocketServer {

	private static final String PREFIX = "/client/websocket/v2/";

	private final PushServer push;

	private final CountDownLatch started = new CountDownLatch(1);

	PushSocketServer(PushServer push) {
		super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		this.push = push;
		setReuseAddr(true);
		setDaemon(true);
	}

	void startAndWait() throws IOException {
		start();
		try {
			if (!started.await(10, TimeUnit.SECONDS)) {
				throw new IOException("push WebSocket server did not start");
			}
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
	}

	/** {deviceToken, package} of a path, or null when the path is not the push route. */
	static String[] route(String resource) {
		int query = resource.indexOf('?');
		String path = query < 0 ? resource : resource.substring(0, query);
		if (!path.startsWith(PREFIX)) {
			return null;
		}
		String[] parts = path.substring(PREFIX.length()).split("/", -1);
		if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
			return null;
		}
		try {
			return new String[] { PushServer.decode(parts[0]), PushServer.decode(parts[1]) };
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
			ClientHandshake request) throws InvalidDataException {
		String[] route = route(request.getResourceDescriptor());
		if (route == null || !push.accepts(route[0], route[1])) {
			System.out.println("[push] refused " + request.getResourceDescriptor());
			throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown device");
		}
		return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		push.opened(route(handshake.getResourceDescriptor())[0], conn);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		push.closed(conn);
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		System.out.println("[push] WebSocket error: " + ex);
	}

	@Override
	public void onStart() {
		started.countDown();
	}
}
