/*
 * Stand-in for the app's two HTTP servers, for the tests and the start class: the app's own
 * service (SchoolUrls.getBaseUrl(), "LIANYI", http://www.campus-report.example:80) and the
 * school services the school list hands out (the "fwqdz" of each school, "SCHOOL"). One
 * com.sun.net.httpserver server on 127.0.0.1:80 answers both; the Host header tells which one
 * a request is for. Data comes from the plain files in stubs/server/data; writes are kept in
 * memory for the run.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    /** The port of the LIANYI URL; the school URLs in the data use it as well. */
    public static final int PORT = 80;

    /** Which of the two servers a request is meant for. */
    public enum Host { LIANYI, SCHOOL }

    /** A route handler; it answers with the envelope's result or throws a {@link Failure}. */
    public interface Route {
        Object handle(Call call);
    }

    /** An answer with a status other than 200: the envelope carries the status and message. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A route's answer sent as it is (an HTML page the app's WebViews load), not in the envelope. */
    public static final class Page {
        final String contentType;
        final byte[] body;

        public Page(String contentType, String text) {
            this.contentType = contentType;
            this.body = text.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static StubServer instance;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final Data data;
    private final LoginRoutes login = new LoginRoutes();
    /** The parts whose kept data other parts' answers are worked out from. */
    final CommonRoutes common = new CommonRoutes();
    final SocialRoutes social = new SocialRoutes();
    final TimetableRoutes timetable = new TimetableRoutes();
    final ReportRoutes report = new ReportRoutes();
    private final Map<String, Route> lianyiRoutes = new ConcurrentHashMap<String, Route>();
    private final Map<String, Route> schoolRoutes = new ConcurrentHashMap<String, Route>();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(File dataDir) {
        data = new Data(dataDir);
        // Each part registers its own routes here.
        login.register(this);
        common.register(this);
        social.register(this);
        new MainRoutes().register(this);
        timetable.register(this);
        new FriendshipRoutes().register(this);
        report.register(this);
        new ScoreRoutes().register(this);
        new ExamRoutes().register(this);
        new ContactRoutes().register(this);
        new MessageRoutes().register(this);
        new BookRoutes().register(this);
        new CmsRoutes().register(this);
    }

    /**
     * The listening HttpServer, kept JVM-wide: Robolectric loads this class once per sandbox (tests
     * with other graphics modes run in another one), and only one copy can hold the port.
     */
    private static final String RUNNING = "stub.server.running";

    /** Starts the server once (later calls return the running one); data is loaded fresh. */
    public static synchronized StubServer start() throws IOException {
        if (instance != null && System.getProperties().get(RUNNING) != instance.http) {
            // the copy of this class in another sandbox took the port over
            stop();
        }
        if (instance == null) {
            StubServer server = new StubServer(dataDir());
            server.listen();
            instance = server;
        }
        return instance;
    }

    /** Stops the server; the next start() loads the data again, so the run's writes are gone. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            System.getProperties().remove(RUNNING, instance.http);
            instance.pool.shutdownNow();
            instance = null;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start();
        System.out.println("[stub-server] listening on " + System.getProperty("stub.bind", "127.0.0.1") + ":" + PORT + ", data from " + server.data.dir);
        for (JsonObject school : server.data.schools) {
            System.out.println("[stub-server] school " + Data.str(school, "xxdm") + " " + Data.str(school, "xxmc")
                    + " " + Data.str(school, "fwqdz"));
        }
        for (String user : server.data.users.keySet()) {
            System.out.println("[stub-server] user " + user);
        }
    }

    /** The data folder: -Dstub.server.data, else stubs/server/data under the working folder. */
    private static File dataDir() {
        String dir = System.getProperty("stub.server.data");
        return new File(dir != null ? dir : "stubs/server/data");
    }

    public Data data() {
        return data;
    }

    /** The login part's routes, with what they kept (applications, wrong-password reports). */
    public LoginRoutes login() {
        return login;
    }

    /** Registers a route (a path such as /mobileapi/service/user/loginAndVerify) on one host. */
    public void route(Host host, String path, Route route) {
        (host == Host.LIANYI ? lianyiRoutes : schoolRoutes).put(path, route);
    }

    private void listen() throws IOException {
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), PORT), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.start();
        System.getProperties().put(RUNNING, http);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String hostName = exchange.getRequestHeaders().getFirst("Host");
        hostName = hostName == null ? "" : hostName.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        JsonObject school = data.schoolByHost(hostName);
        Host host = school != null ? Host.SCHOOL : Host.LIANYI;

        if (exchange.getRequestMethod().matches("GET|POST") && serveFile(exchange, path)) {
            return;
        }
        Route route = (host == Host.LIANYI ? lianyiRoutes : schoolRoutes).get(path);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        int httpStatus = 200;
        if (route == null) {
            httpStatus = 404;
            envelope.put("status", 404);
            envelope.put("statusMsg", "接口不存在");
            envelope.put("result", null);
        } else {
            Call call = new Call(this, host, school);
            readParams(exchange, call);
            try {
                Object result;
                synchronized (data) {
                    result = route.handle(call);
                }
                if (result instanceof Page) {
                    System.out.println("[stub-server] " + host + " " + hostName + path + " -> page");
                    send(exchange, 200, ((Page) result).contentType, ((Page) result).body);
                    return;
                }
                envelope.put("status", 200);
                envelope.put("statusMsg", "成功");
                envelope.put("result", result);
            } catch (Failure f) {
                envelope.put("status", f.status);
                envelope.put("statusMsg", f.getMessage());
                envelope.put("result", null);
            }
        }
        System.out.println("[stub-server] " + host + " " + hostName + path + " -> " + envelope.get("status")
                + (route == null ? "" : " " + envelope.get("statusMsg")));
        send(exchange, httpStatus, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** GET (or POST, as a light app's page) of a file the run stored (uploads), a plain file under data/files, or a plain drawn picture for any *.png. */
    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        Data.StoredFile file;
        synchronized (data) {
            file = data.files.get(path);
        }
        if (file != null) {
            send(exchange, 200, file.contentType, file.bytes);
            return true;
        }
        // Files of other hosts that the code names (reached through the JVM's proxy setting) are
        // plain files under data/files, by their path.
        File plain = new File(new File(data.dir, "files"), path);
        if (plain.isFile() && plain.getCanonicalPath().startsWith(new File(data.dir, "files").getCanonicalPath())) {
            send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                    Files.readAllBytes(plain.toPath()));
            return true;
        }
        if (path.endsWith(".png") || path.startsWith("/mobileapi/service/common/getImage/")) {
            // Static pictures (avatars, school logos, share icons, the users' pictures of common/getImage) are not
            // kept as files: a square in a colour taken from the name stands for each.
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(0x404040 | (path.hashCode() & 0xbfbfbf));
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(exchange, 200, "image/png", out.toByteArray());
            return true;
        }
        return false;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string, form-urlencoded (UTF-8) and multipart bodies all fill the call's params. */
    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Multipart.parse(body, type, call.params, call.files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
