/*
 * Part of the stand-in for the app's servers (tests and the start): the routes of the main screen
 * (app list, brief report, credits and the my-page post count, message subscriptions, ranking privacy,
 * password change). Data comes from main.json; changes are kept in memory for the run. The brief
 * report's figures, the credits' sign-in score and the post count come from the parts that keep them.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

final class MainRoutes {

    private static final String API = "/mobileapi/service/";
    /** What the change-password form appends to the new password before Base64. */
    private static final String CHANGE_PASSWORD_SUFFIX = "{PASSWORD_SALT}";
    /**
     * Message types each host answers; either host takes a switch of any type (the app sends the
     * sound, vibration and do-not-disturb switches to both).
     */
    private static final List<String> LIANYI_TYPES = Arrays.asList("1", "2", "3", "7", "8", "9");
    private static final List<String> SCHOOL_TYPES = Arrays.asList("4", "5", "6", "10", "11");
    private static final List<String> PRIVACY_ITEMS = Arrays.asList("consume", "grade", "library", "breakfast");

    private StubServer server;
    private Data data;
    private JsonObject main;

    void register(StubServer server) {
        this.server = server;
        data = server.data();
        main = data.read("main.json").getAsJsonObject();
        server.route(SCHOOL, API + "app/get-MyApplicationList", this::appList);
        server.route(SCHOOL, API + "briefReport/getBreifReportList_v2", this::briefReport);
        server.route(LIANYI, API + "score/total", this::credits);
        server.route(LIANYI, API + "circle/mypost/amount", this::postCount);
        server.route(LIANYI, API + "message/getSubcriptions", call -> subscriptions(call, LIANYI_TYPES));
        server.route(LIANYI, API + "message/subscription", this::subscribe);
        server.route(SCHOOL, API + "messageSubscription/getSubcriptions", call -> subscriptions(call, SCHOOL_TYPES));
        server.route(SCHOOL, API + "messageSubscription/subscription", this::subscribe);
        server.route(SCHOOL, API + "privacy/onceset", this::privacyOnceSet);
        server.route(SCHOOL, API + "privacy/query", this::privacyQuery);
        server.route(SCHOOL, API + "privacy/status", this::privacyStatus);
        server.route(SCHOOL, API + "common/changePassw", this::changePassword);
    }

    /**
     * The main-screen record of a user, kept in the user's data as "main" (a copy of the user's
     * entry in main.json, empty for users it does not name).
     */
    private JsonObject record(JsonObject user) {
        if (!user.has("main")) {
            JsonElement kept = Data.obj(main, "users").get(Data.key(user));
            user.add("main", kept != null ? kept.deepCopy() : new JsonObject());
        }
        return user.getAsJsonObject("main");
    }

    /** The apps of the user's type, with ${school} made the school's service URL. */
    private Object appList(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        JsonElement apps = Data.obj(main, "apps").get(str(user, "userType"));
        if (apps != null) {
            for (JsonElement app : apps.getAsJsonArray()) {
                JsonObject item = new JsonObject();
                for (String field : app.getAsJsonObject().keySet()) {
                    item.addProperty(field, str(app.getAsJsonObject(), field).replace("${school}", str(call.school, "fwqdz")));
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The report's page for the user: the week's consumption (as the consumption report counts
     * it), the books on loan and the course sections of this week's timetable.
     */
    private Object briefReport(Call call) {
        JsonObject user = call.user();
        JsonObject map = new JsonObject();
        String xm = str(user, "xm") + ("2".equals(str(user, "userType")) ? "老师" : "同学");
        map.addProperty("html", str(main, "report").replace("${xm}", xm).replace("${xxmc}", str(call.school, "xxmc"))
                .replace("${consumption}", ReportRoutes.money(server.report.lastWeek(user)))
                .replace("${loans}", String.valueOf(server.report.loansOf(user, "current").size()))
                .replace("${courses}", String.valueOf(server.timetable.sectionsThisWeek(user))));
        return map;
    }

    /** The credits total, a number as text: main.json's credits and the daily sign-in score. */
    private Object credits(Call call) {
        JsonObject user = call.user();
        JsonObject signing = server.common.signings.get(Data.key(user));
        return String.valueOf((record(user).has("credits") ? record(user).get("credits").getAsInt() : 0)
                + (signing == null ? 0 : signing.get("score").getAsInt()));
    }

    /** The number of the user's posts, as text. */
    private Object postCount(Call call) {
        JsonObject user = call.user();
        return String.valueOf(server.social.postsBy(user, str(user, "userID"), str(user, "xxdm")).size());
    }

    /** The switches of the types this host keeps: "0" on, "-1" off; a type never set is on. */
    private Object subscriptions(Call call, List<String> types) {
        JsonObject kept = Data.obj(record(call.user()), "subscriptions");
        JsonObject map = new JsonObject();
        for (String type : types) {
            map.addProperty(type, kept.has(type) ? str(kept, type) : "0");
        }
        return map;
    }

    private Object subscribe(Call call) {
        JsonObject user = call.user();
        String type = call.need("dylx");
        String status = call.need("dyzt");
        if (!LIANYI_TYPES.contains(type) && !SCHOOL_TYPES.contains(type)) {
            throw Call.fail("不支持的消息类型：" + type);
        }
        if (!"0".equals(status) && !"-1".equals(status)) {
            throw Call.fail("订阅状态不正确");
        }
        Data.obj(record(user), "subscriptions").addProperty(type, status);
        JsonObject map = new JsonObject();
        map.addProperty(type, status);
        return map;
    }

    /** "false" until the user has saved the ranking privacy once, then "true". */
    private Object privacyOnceSet(Call call) {
        JsonObject record = record(call.user());
        return "true".equals(str(record, "onceSet")) ? "true" : "false";
    }

    private Object privacyQuery(Call call) {
        JsonObject kept = Data.obj(record(call.user()), "privacy");
        JsonObject map = new JsonObject();
        for (String item : PRIVACY_ITEMS) {
            map.addProperty(item, kept.has(item) ? str(kept, item) : "1");
        }
        return map;
    }

    /** Saves the items sent ("2" hidden, "1" shown); the once-set flag is then used up. */
    private Object privacyStatus(Call call) {
        JsonObject record = record(call.user());
        JsonObject kept = Data.obj(record, "privacy");
        for (String item : PRIVACY_ITEMS) {
            String value = call.param(item);
            if (value.isEmpty()) {
                continue;
            }
            if (!"1".equals(value) && !"2".equals(value)) {
                throw Call.fail("隐私设置不正确：" + item);
            }
            kept.addProperty(item, value);
        }
        record.addProperty("onceSet", "true");
        return "true";
    }

    /**
     * A new password, checked by the SMS code sent to sjhm: a wrong code answers "false". A right
     * code also marks the number verified, so binding it (bind-mobilePhone) may follow.
     */
    private Object changePassword(Call call) {
        JsonObject user = call.user();
        String phone = call.need("sjhm");
        if (!data.checkSmsCode(phone, call.need("yzm"))) {
            return "false";
        }
        String password;
        try {
            password = new String(Base64.getDecoder().decode(call.need("passw").replaceAll("\\s", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw Call.fail("密码格式不正确");
        }
        if (!password.endsWith(CHANGE_PASSWORD_SUFFIX)
                || password.length() - CHANGE_PASSWORD_SUFFIX.length() < 6) {
            throw Call.fail("密码格式不正确");
        }
        data.markPhoneVerified(user, phone);
        user.addProperty("password", password.substring(0, password.length() - CHANGE_PASSWORD_SUFFIX.length()));
        return "true";
    }
}
