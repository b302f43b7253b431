/*
 * Part of the stand-in for the app's servers (tests and the start): the message routes. The
 * messages pushed to each data user come from messages.json (the pushes themselves go through the
 * push server), or are the pushes the push server (stub.push) sent to the user's devices in the run;
 * the app reports each one received (message/response-received) and read (message/response-read),
 * which is kept for the run. Also serves the pages the messages open:
 * the school-talk pages (messages.json "pages") and the weekly report (weekReport/get-MyWeekReport).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import stub.push.PushServer;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

public final class MessageRoutes {

    private static final String API = "/mobileapi/service/";

    private static MessageRoutes running;

    private JsonObject file;
    /** User key + "|" + msgID -> {received, read} times as the app sent them. */
    private final Map<String, JsonObject> receipts = new LinkedHashMap<String, JsonObject>();

    /** The message routes of the running stand-in server (for tests). */
    public static synchronized MessageRoutes running() {
        return running;
    }

    void register(StubServer server) {
        file = server.data().read("messages.json").getAsJsonObject();
        server.route(LIANYI, API + "message/response-received", call -> receipt(call, "sdsj", "received"));
        server.route(LIANYI, API + "message/response-read", call -> receipt(call, "ydsj", "read"));
        server.route(SCHOOL, API + "weekReport/get-MyWeekReport", this::weekReport);
        for (Entry<String, JsonElement> page : file.getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            server.route(LIANYI, page.getKey(), call -> new StubServer.Page("text/html; charset=UTF-8", html));
        }
        synchronized (MessageRoutes.class) {
            running = this;
        }
    }

    /** The messages pushed to a user (xxdm/userID), each its push's custom content. */
    public synchronized JsonArray messagesOf(String userKey) {
        JsonElement list = file.get(userKey);
        return list == null ? new JsonArray() : list.deepCopy().getAsJsonArray();
    }

    /** The time the user's app reported the message read ("received" / "read"), or null. */
    public synchronized String reported(String userKey, String msgID, String what) {
        JsonObject receipt = receipts.get(userKey + "|" + msgID);
        return receipt == null || !receipt.has(what) ? null : receipt.get(what).getAsString();
    }

    /** The user's messages and the pushes the push server sent the user's devices in the run. */
    private JsonArray messagesAndPushes(String userKey) {
        JsonArray all = messagesOf(userKey);
        for (Map<String, String> push : PushServer.get() == null ? new ArrayList<Map<String, String>>() : PushServer.get().sent(userKey)) {
            all.add(StubServer.GSON.toJsonTree(push));
        }
        return all;
    }

    private Object receipt(Call call, String timeParam, String what) {
        JsonObject user = call.user();
        String msgID = call.need("msgID");
        boolean known = false;
        for (JsonElement message : messagesAndPushes(Data.key(user))) {
            known |= msgID.equals(str(message.getAsJsonObject(), "msgID"));
        }
        if (!known) {
            throw Call.fail("消息不存在");
        }
        synchronized (this) {
            JsonObject receipt = receipts.get(Data.key(user) + "|" + msgID);
            if (receipt == null) {
                receipt = new JsonObject();
                receipts.put(Data.key(user) + "|" + msgID, receipt);
            }
            receipt.addProperty(what, call.need(timeParam));
        }
        return null;
    }

    /** The user's weekly report page of a week (xn, xq, weekNum), from the weekReport message. */
    private Object weekReport(Call call) {
        JsonObject user = call.user();
        for (JsonElement element : messagesAndPushes(Data.key(user))) {
            JsonObject message = element.getAsJsonObject();
            if ("weekReport".equals(str(message, "xxlb")) && str(message, "xn").equals(call.param("xn"))
                    && str(message, "xq").equals(call.param("xq")) && str(message, "weekNum").equals(call.param("weekNum"))) {
                return new StubServer.Page("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>"
                        + str(message, "title") + "</title></head><body><h1>" + str(user, "xm") + " 第"
                        + str(message, "weekNum") + "周周报</h1><p>" + str(message, "content") + "</p></body></html>");
            }
        }
        throw Call.fail("没有该周的周报");
    }
}
