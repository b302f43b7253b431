/*
 * Part of the stand-in for the push server (for the tests and the start): the SDK uses one
 * host:port for its WebSocket and its REST calls, so this takes the connections on that port, reads
 * the request head and relays the connection to the WebSocket server (head has "Upgrade: websocket"
 * and the server takes the path) or to the HTTP server, which answers a refused upgrade with 404 and
 * closes. A connection is routed once, by its first request. A connection that opens with a TLS
 * handshake (wss/https, as the SDK's defaults ask) is first taken through TLS with the key of
 * PushServer.keyStore().
 */
package stub.push;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Pattern;

class PortSplitter implements Runnable {

	private static final Pattern UPGRADE = Pattern.compile("(?s).*\r\nupgrade:[^\r]*websocket.*");

	private final ServerSocket server;

	private final int socketPort;

	private final int httpPort;

	/** Whether the WebSocket server takes an upgrade for this request path. */
	private final Predicate<String> socketPath;

	PortSplitter(int port, int socketPort, int httpPort, Predicate<String> socketPath) throws IOException {
		this.socketPort = socketPort;
		this.httpPort = httpPort;
		this.socketPath = socketPath;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port));
		daemon(this, "push-accept");
	}

	int getPort() {
		return server.getLocalPort();
	}

	void close() {
		closeQuietly(server);
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket client = server.accept();
				daemon(() -> relay(client), "push-relay");
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void relay(Socket client) {
		Socket backend = null;
		try {
			InputStream in = client.getInputStream();
			int first = in.read();
			if (first == 0x16) {
				// a TLS handshake record: the rest is read through TLS
				client = PushServer.tls().createSocket(client, new ByteArrayInputStream(new byte[] { 0x16 }), true);
				in = client.getInputStream();
				first = in.read();
			}
			if (first == -1) {
				return;
			}
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			head.write(first);
			int c;
			int last = first;
			// the head ends with an empty line: CR LF CR LF
			while (last != 0x0D0A0D0A && head.size() < 16384 && (c = in.read()) != -1) {
				head.write(c);
				last = last << 8 | c;
			}
			if (head.size() == 0) {
				return;
			}
			String text = head.toString("ISO-8859-1");
			String[] requestLine = text.split(" ", 3);
			boolean socket = UPGRADE.matcher(text.toLowerCase(Locale.ROOT)).matches()
					&& requestLine.length == 3 && socketPath.test(requestLine[1]);
			backend = new Socket(InetAddress.getLoopbackAddress(), socket ? socketPort : httpPort);
			backend.getOutputStream().write(head.toByteArray());
			final Socket from = client;
			final Socket to = backend;
			daemon(() -> copy(from, to), "push-relay-up");
			copy(backend, client);
		} catch (IOException e) {
			// the peer went away
		} finally {
			closeQuietly(client);
			closeQuietly(backend);
		}
	}

	/** Copies until from ends, then ends the output of to; on an error closes both. */
	private static void copy(Socket from, Socket to) {
		byte[] buffer = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			closeQuietly(from);
			closeQuietly(to);
		}
	}

	private static void daemon(Runnable runnable, String name) {
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
