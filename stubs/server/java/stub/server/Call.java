/*
 * Part of the stand-in for the app's servers (tests and the start): one request to a route, with
 * its params, its uploaded files and the session check.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Call {

    /** The status HttpRequester.isSessionExpired takes as an expired session (logout). */
    public static final int EXPIRED = 401;
    /** Any refusal the app shows as a plain failure (statusMsg). */
    public static final int FAILED = 500;

    public final StubServer.Host host;
    /** The school whose service was called (SCHOOL host), else null. */
    public final JsonObject school;
    public final Data data;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, Multipart.Part> files = new HashMap<String, Multipart.Part>();

    Call(StubServer server, StubServer.Host host, JsonObject school) {
        this.host = host;
        this.school = school;
        this.data = server.data;
    }

    /** A param, "" when not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A param that must not be empty. */
    public String need(String name) {
        String value = param(name).trim();
        if (value.isEmpty()) {
            throw new StubServer.Failure(FAILED, "缺少参数：" + name);
        }
        return value;
    }

    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Multipart.Part file(String name) {
        return files.get(name);
    }

    public Map<String, Multipart.Part> files() {
        return files;
    }

    public Map<String, String> params() {
        return params;
    }

    /**
     * The user of the session the request names: "session_key" on LIANYI, "c_session_key" on a
     * school's service. An unknown key, or one that belongs to another user or school than the
     * request's userID/xxdm (or the called school), gets the expired status.
     */
    public JsonObject user() {
        boolean onSchool = host == StubServer.Host.SCHOOL;
        JsonObject user = data.sessionUser(param(onSchool ? "c_session_key" : "session_key"));
        if (user == null) {
            throw expired();
        }
        String userID = param("userID");
        if (!userID.isEmpty() && !userID.equals(Data.str(user, "userID"))) {
            throw expired();
        }
        String xxdm = onSchool ? Data.str(school, "xxdm") : param("xxdm");
        if (!xxdm.isEmpty() && !xxdm.equals(Data.str(user, "xxdm"))) {
            throw expired();
        }
        return user;
    }

    private static StubServer.Failure expired() {
        return new StubServer.Failure(EXPIRED, "登录已失效，请重新登录");
    }

    /** A refusal with the plain failure status. */
    public static StubServer.Failure fail(String message) {
        return new StubServer.Failure(FAILED, message);
    }
}
