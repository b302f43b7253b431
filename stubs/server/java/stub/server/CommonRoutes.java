/*
 * Part of the stand-in for the app's servers (tests and the start): the routes the shared
 * framework calls (version check, chat token, profile, account bindings, app launch, daily
 * sign-in, push device registration, departments, event logs).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.push.PushServer;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

final class CommonRoutes {

    private static final String API = "/mobileapi/service/";

    private Data data;
    /** Chat (RongCloud) token per user key. */
    final Map<String, String> chatTokens = new HashMap<String, String>();
    /** Push device token -> {user, device, deviceType}. */
    final Map<String, JsonObject> devices = new HashMap<String, JsonObject>();
    /** App launches per user key: {count, phone_model}. */
    final Map<String, JsonObject> launches = new HashMap<String, JsonObject>();
    /** Daily sign-in per user key: {date, score}. */
    final Map<String, JsonObject> signings = new HashMap<String, JsonObject>();
    /** Uploaded event logs: {user, file, lines}. */
    final List<JsonObject> eventLogs = new ArrayList<JsonObject>();

    void register(StubServer server) {
        data = server.data();
        server.route(LIANYI, API + "client/get-latest", this::latestVersion);
        server.route(LIANYI, API + "client/get-rongCloudToken", this::chatToken);
        server.route(LIANYI, API + "user/get-myProfile", this::profile);
        server.route(SCHOOL, API + "user/bind-thirdAccount", this::bindThirdAccount);
        server.route(LIANYI, API + "user/bind-thirdAccount", this::bindThirdAccount);
        server.route(SCHOOL, API + "user/unbind-thirdAccount", this::unbindThirdAccount);
        server.route(LIANYI, API + "user/unbind-thirdAccount", this::unbindThirdAccount);
        server.route(SCHOOL, API + "user/bind-mobilePhone", this::bindMobile);
        server.route(LIANYI, API + "user/bind-mobilePhone", this::bindMobile);
        server.route(SCHOOL, API + "appLaunch/appLaunch", this::appLaunch);
        server.route(LIANYI, API + "signing/save", this::signIn);
        server.route(LIANYI, API + "obvetra/register", this::registerDevice);
        server.route(LIANYI, API + "obvetra/unregister", this::unregisterDevice);
        server.route(SCHOOL, API + "school/get-subDepartmentList", this::departments);
        server.route(LIANYI, "/analysis/service/collectData/get-userEvent", this::eventLog);
    }

    /** The latest release for the platform (client.json); none known gives an empty result. */
    private Object latestVersion(Call call) {
        return data.read("client.json").getAsJsonObject().get(call.need("platform"));
    }

    /** The user's chat token, made on first request and kept for the run. */
    private Object chatToken(Call call) {
        JsonObject user = call.user();
        String token = chatTokens.get(Data.key(user));
        if (token == null) {
            token = data.newToken();
            chatTokens.put(Data.key(user), token);
        }
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        return map;
    }

    /**
     * The profile of the target user (the caller when no target is named), with the note name
     * (bzm) the caller gave the target (friendshipService/add-bzm).
     */
    private Object profile(Call call) {
        JsonObject user = call.user();
        String targetXxdm = call.param("targetXxdm").isEmpty() ? str(user, "xxdm") : call.param("targetXxdm");
        String targetID = call.param("targetUserID").isEmpty() ? str(user, "userID") : call.param("targetUserID");
        JsonObject target = data.user(targetXxdm, targetID);
        if (target == null) {
            throw Call.fail("用户不存在");
        }
        JsonObject school = data.school(targetXxdm);
        JsonObject map = new JsonObject();
        map.addProperty("xxdm", targetXxdm);
        map.addProperty("xxmc", str(school, "xxmc"));
        map.addProperty("useridencode", LoginRoutes.userIdEncode(target));
        map.addProperty("bzm", str(Data.obj(user, "follows"), Data.key(target)));
        for (String field : new String[]{"tx", "xcfm", "nc", "jx", "xb", "xm", "csrq", "sjhm", "qqhm", "dzyj", "bdsjh"}) {
            map.addProperty(field, str(target, field));
        }
        String userType = str(target, "userType");
        String[] typeFields;
        if ("1".equals(userType)) {
            map.addProperty("xh", str(target, "userID"));
            typeFields = new String[]{"laqk", "yxmc", "zymc", "bjmc", "rxnf"};
        } else if ("2".equals(userType)) {
            map.addProperty("gh", str(target, "userID"));
            typeFields = new String[]{"yjbmmc", "ejbmmc"};
        } else {
            map.addProperty("zzzh", str(target, "userID"));
            typeFields = new String[]{"zzjc", "zzqc", "zzlx", "yyzxm", "yynr"};
        }
        for (String field : typeFields) {
            map.addProperty(field, str(target, field));
        }
        return map;
    }

    /** Binds a QQ/WeChat account (type) to the user, unless another user of the school has it. */
    private Object bindThirdAccount(Call call) {
        JsonObject user = call.user();
        String type = call.need("type");
        if (!LoginRoutes.QQ.equals(type) && !LoginRoutes.WECHAT.equals(type)) {
            throw Call.fail("不支持的账号类型");
        }
        String id = LoginRoutes.thirdPartyId(call);
        for (JsonObject other : data.users.values()) {
            if (other != user && str(other, "xxdm").equals(str(user, "xxdm"))
                    && id.equals(str(Data.obj(other, "thirdAccounts"), type))) {
                throw Call.fail("该账号已绑定其他用户");
            }
        }
        Data.obj(user, "thirdAccounts").addProperty(type, id);
        return "true";
    }

    /**
     * Unbinds a QQ/WeChat account. Both services keep one binding here, and the app unbinds on
     * the school's service and then on LIANYI, so an account already unbound is no error.
     */
    private Object unbindThirdAccount(Call call) {
        JsonObject user = call.user();
        Data.obj(user, "thirdAccounts").remove(call.need("type"));
        return "true";
    }

    /**
     * Binds a mobile number: "false" when another user has it. LIANYI sent the SMS code, so it
     * takes only a number verified by verifyCode; a school's service cannot know that.
     */
    private Object bindMobile(Call call) {
        JsonObject user = call.user();
        String phone = call.need("sjhm");
        JsonObject owner = data.userByBoundPhone(phone);
        if (owner != null && owner != user) {
            return "false";
        }
        if (call.host == LIANYI && !data.isPhoneVerified(user, phone)) {
            throw Call.fail("请先验证手机号码");
        }
        user.addProperty("bdsjh", phone);
        StringBuilder phones = new StringBuilder(phone);
        for (String other : str(user, "sjhm").split(",")) {
            if (!other.trim().isEmpty() && !other.trim().equals(phone)) {
                phones.append(',').append(other.trim());
            }
        }
        user.addProperty("sjhm", phones.toString());
        return "true";
    }

    /** Counts the user's app launches. */
    private Object appLaunch(Call call) {
        JsonObject user = call.user();
        JsonObject launch = launches.get(Data.key(user));
        if (launch == null) {
            launch = new JsonObject();
            launch.addProperty("count", 0);
            launches.put(Data.key(user), launch);
        }
        launch.addProperty("count", launch.get("count").getAsInt() + 1);
        launch.addProperty("phone_model", call.param("phone_model"));
        return "true";
    }

    /** The daily sign-in: the first of the day adds the score ("true"), later ones "false". */
    private Object signIn(Call call) {
        JsonObject user = call.user();
        String today = LocalDate.now().toString();
        JsonObject signing = signings.get(Data.key(user));
        if (signing == null) {
            signing = new JsonObject();
            signing.addProperty("score", 0);
            signings.put(Data.key(user), signing);
        }
        if (today.equals(str(signing, "date"))) {
            return "false";
        }
        signing.addProperty("date", today);
        signing.addProperty("score", signing.get("score").getAsInt() + call.intParam("score", 0));
        return "true";
    }

    /**
     * Registers the device for push and answers its device token (a known one is kept), registered
     * with the stand-in push server (stub.push), which must be running.
     */
    private Object registerDevice(Call call) {
        JsonObject user = call.user();
        PushServer push = PushServer.get();
        if (push == null) {
            throw Call.fail("推送服务不可用");
        }
        String token = call.param("deviceToken").trim();
        JsonObject device = devices.get(token);
        if (device == null || !Data.key(user).equals(str(device, "user"))) {
            token = null;
            device = new JsonObject();
        }
        token = push.registerDevice(Data.key(user), null, call.param("device"), token);
        devices.put(token, device);
        device.addProperty("user", Data.key(user));
        device.addProperty("device", call.param("device"));
        device.addProperty("deviceType", call.param("deviceType"));
        return token;
    }

    private Object unregisterDevice(Call call) {
        JsonObject user = call.user();
        String token = call.need("deviceToken");
        JsonObject device = devices.get(token);
        if (device == null || !Data.key(user).equals(str(device, "user"))) {
            throw Call.fail("设备未注册");
        }
        devices.remove(token);
        if (PushServer.get() != null) {
            PushServer.get().unregisterDevice(token);
        }
        return "true";
    }

    /** One page of the school's academies (type 1) or departments (type 2), from schools.json. */
    private Object departments(Call call) {
        call.user();
        String list = call.intParam("type", 1) == 2 ? "departments" : "academies";
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement e : Data.arr(call.school, list)) {
            all.add(e);
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : LoginRoutes.page(all, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(e);
        }
        return page;
    }

    /** Event log files wj1..wjN; kept (name and line count) and printed. */
    private Object eventLog(Call call) {
        JsonObject user = call.user();
        if (call.files().isEmpty()) {
            throw Call.fail("没有日志文件");
        }
        for (Multipart.Part file : call.files().values()) {
            String text = new String(file.bytes, StandardCharsets.UTF_8);
            JsonObject log = new JsonObject();
            log.addProperty("user", Data.key(user));
            log.addProperty("file", file.fileName);
            log.addProperty("lines", text.isEmpty() ? 0 : text.split("\n").length);
            eventLogs.add(log);
            System.out.println("[stub-server] event log: " + log);
        }
        return "true";
    }
}
