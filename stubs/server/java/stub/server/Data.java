/*
 * Part of the stand-in for the app's servers (tests and the start): the state shared by all
 * routes. Schools and users are read from stubs/server/data (schools.json, users.json); sessions,
 * SMS codes and uploaded files live in memory for the run.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Data {

    /** How long an SMS code and a verified phone number stay valid. */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    /** A file kept for the run, served by GET at its path. */
    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final File dir;
    /** All schools, opened ones (with an xxdm) and not yet opened ones (xxdm ""). */
    final List<JsonObject> schools = new ArrayList<JsonObject>();
    /** Users by xxdm + "/" + userID. */
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    /** Session key -> user key. One key serves as both the LIANYI and the school session. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** Phone number -> {code, time sent}. */
    private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
    /** User key + "|" + phone number -> time verified. */
    private final Map<String, Long> verifiedPhones = new HashMap<String, Long>();
    final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private final SecureRandom random = new SecureRandom();

    Data(File dir) {
        this.dir = dir;
        for (JsonElement school : read("schools.json").getAsJsonArray()) {
            schools.add(school.getAsJsonObject());
        }
        for (JsonElement user : read("users.json").getAsJsonArray()) {
            users.put(key(user.getAsJsonObject()), user.getAsJsonObject());
        }
    }

    /** Reads a JSON file from the data folder (for the parts' own data files). */
    public JsonElement read(String name) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An opened school by its code, or null. */
    public JsonObject school(String xxdm) {
        for (JsonObject school : schools) {
            if (!xxdm.isEmpty() && xxdm.equals(str(school, "xxdm"))) {
                return school;
            }
        }
        return null;
    }

    /** The opened school whose service URL (fwqdz) names this host, or null. */
    JsonObject schoolByHost(String host) {
        for (JsonObject school : schools) {
            String url = str(school, "fwqdz");
            if (!url.isEmpty() && host.equals(URI.create(url).getHost().toLowerCase(Locale.ROOT))) {
                return school;
            }
        }
        return null;
    }

    public JsonObject user(String xxdm, String userID) {
        return users.get(xxdm + "/" + userID);
    }

    static String key(JsonObject user) {
        return str(user, "xxdm") + "/" + str(user, "userID");
    }

    /** Opens a session for the user and returns its key. */
    public String openSession(JsonObject user) {
        String sessionKey = newToken();
        sessions.put(sessionKey, key(user));
        return sessionKey;
    }

    /** The user a session key belongs to, or null for an unknown key. */
    public JsonObject sessionUser(String sessionKey) {
        String userKey = sessions.get(sessionKey);
        return userKey == null ? null : users.get(userKey);
    }

    /** A random hex string (session keys, device tokens and the like). */
    public String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Makes a 6-digit SMS code for the number; no SMS goes out, the code is printed. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the number (for tests), or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Checks a code sent to the number; a right code is used up. */
    public boolean checkSmsCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    void markPhoneVerified(JsonObject user, String phone) {
        verifiedPhones.put(key(user) + "|" + phone, System.currentTimeMillis());
    }

    boolean isPhoneVerified(JsonObject user, String phone) {
        Long time = verifiedPhones.get(key(user) + "|" + phone);
        return time != null && System.currentTimeMillis() - time <= CODE_LIFETIME_MS;
    }

    /** The user (in any school) whose bound phone number this is, or null. */
    JsonObject userByBoundPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(str(user, "bdsjh"))) {
                return user;
            }
        }
        return null;
    }

    public void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new StoredFile(contentType, bytes));
    }

    /** A string member, "" when missing or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An object member, created empty when missing. */
    public static JsonObject obj(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    /** An array member, created empty when missing. */
    public static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }
}
