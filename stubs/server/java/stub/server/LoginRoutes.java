/*
 * Part of the stand-in for the app's servers (tests and the start): the routes of the login part
 * (school list, apply for a school, password and QQ/WeChat login, SMS code, school logo, the
 * first-login profile steps).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

public final class LoginRoutes {

    /** What UserRequestFactory.buildLoginRequest appends to the password before the Base64. */
    static final String PASSWORD_SUFFIX = "{PASSWORD_SALT_PLACEHOLDER}";
    /** Third-party account types as the app sends them (ShareUtil.ThirdParty). */
    static final String QQ = "1";
    static final String WECHAT = "2";
    /** Profile fields update-myProfile may change (sent as column_<field>). */
    private static final List<String> EDITABLE = Arrays.asList("nc", "zzjc", "jx", "csrq", "qqhm", "dzyj", "sjhm", "laqk");

    private static final String API = "/mobileapi/service/";

    private Data data;
    /** Applications to open a school (send-apply), kept for the run. */
    public final List<JsonObject> applications = new ArrayList<JsonObject>();
    /** Contact details left after a wrong password (savePersonInfoWrongPass). */
    public final List<JsonObject> wrongPasswordReports = new ArrayList<JsonObject>();
    /** One-time tokens the schools' login pages handed out -> user key. */
    private final Map<String, String> ssoTokens = new HashMap<String, String>();

    void register(StubServer server) {
        data = server.data();
        server.route(LIANYI, API + "common/schools", this::schools);
        server.route(LIANYI, API + "common/get-more-schools", this::moreSchools);
        server.route(LIANYI, API + "wxService/send-apply", this::apply);
        server.route(LIANYI, API + "user/loginAndVerify", this::login);
        server.route(LIANYI, API + "user/new-login-withToken", this::tokenLogin);
        server.route(LIANYI, API + "user/savePersonInfoWrongPass", this::wrongPassword);
        server.route(LIANYI, API + "common/getVerCode", this::sendCode);
        server.route(LIANYI, API + "common/verifyCode", this::verifyCode);
        server.route(SCHOOL, API + "common/getExterior", this::exterior);
        server.route(SCHOOL, API + "user/update-myProfile", this::updateProfile);
        server.route(LIANYI, API + "user/update-myProfile", this::updateProfile);
        server.route(LIANYI, API + "user/update-myAvatar", this::updateAvatar);
        server.route(SCHOOL, "/sso/login", this::ssoPage);
    }

    /** The opened schools, each with its service URL and state (zt "0" = maintenance). */
    private Object schools(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject school : data.schools) {
            if (!str(school, "xxdm").isEmpty()) {
                JsonObject item = listItem(school);
                item.addProperty("zt", str(school, "zt"));
                item.addProperty("ztsm", str(school, "ztsm"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * One page (pageNum from 1) of schools whose name holds the keyword. isShowAll=false lists
     * only the schools not opened yet (what "load more" adds under the opened ones); true lists
     * all, the opened ones with their xxdm.
     */
    private Object moreSchools(Call call) {
        String keyword = call.param("keyword").trim().toLowerCase(Locale.ROOT);
        boolean showAll = "true".equals(call.param("isShowAll"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject school : data.schools) {
            if ((showAll || str(school, "xxdm").isEmpty())
                    && str(school, "xxmc").toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(school);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject school : page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(listItem(school));
        }
        return page;
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 1)));
    }

    private static JsonObject listItem(JsonObject school) {
        JsonObject item = new JsonObject();
        item.addProperty("xxdm", str(school, "xxdm"));
        item.addProperty("xxmc", str(school, "xxmc"));
        item.addProperty("fwqdz", str(school, "fwqdz"));
        item.addProperty("url", str(school, "url"));
        return item;
    }

    /** An application to open a school; kept and printed. */
    private Object apply(Call call) {
        String schoolName = call.need("schoolName");
        for (JsonObject school : data.schools) {
            if (schoolName.equals(str(school, "xxmc")) && !str(school, "xxdm").isEmpty()) {
                throw Call.fail("该学校已开通");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("schoolName", schoolName);
        application.addProperty("userName", call.param("userName"));
        application.addProperty("mobilePhone", call.param("mobilePhone"));
        application.addProperty("reason", call.param("reason"));
        applications.add(application);
        System.out.println("[stub-server] application to open a school: " + application);
        return "true";
    }

    /**
     * Password login. passw is Base64(password + PASSWORD_SUFFIX) with Android's line breaks.
     * Unknown user: 405; wrong or missing password: 412 (the app's two special cases). Without
     * passw, userID is the token the school's login page handed out (single sign-on).
     */
    private Object login(Call call) {
        JsonObject school = openSchool(call);
        String userID = call.need("userID");
        if (!call.params().containsKey("passw")) {
            String userKey = ssoTokens.remove(userID);
            if (userKey == null || !userKey.startsWith(str(school, "xxdm") + "/")) {
                throw Call.fail("登录凭证无效，请重新登录");
            }
            return userMap(data.users.get(userKey), "0");
        }
        JsonObject user = data.user(str(school, "xxdm"), userID);
        if (user == null) {
            throw new StubServer.Failure(405, "账号不存在");
        }
        String password = decodePassword(call.param("passw"));
        if (password == null || !password.equals(str(user, "password"))) {
            throw new StubServer.Failure(412, "密码错误");
        }
        // A password that is short, all digits or the account name itself is weak: tip "1" (the
        // app then shows its own advice text, passwAlterTip "1").
        boolean weak = password.length() < 6 || password.matches("\\d+") || password.equals(userID);
        return userMap(user, weak ? "1" : "0");
    }

    private static String decodePassword(String passw) {
        try {
            String text = new String(Base64.getDecoder().decode(passw.replaceAll("\\s", "")), StandardCharsets.UTF_8);
            return text.endsWith(PASSWORD_SUFFIX) ? text.substring(0, text.length() - PASSWORD_SUFFIX.length()) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The school's own login page (the school list's url): a form for the account and password;
     * a good pair answers a page that hands a one-time token to the app's JS bridge
     * (window.ybgSchoolLogin.onLoginSuccess), which the app then logs in with.
     */
    private Object ssoPage(Call call) {
        String userID = call.param("userID").trim();
        String message = "";
        if (!userID.isEmpty()) {
            JsonObject user = data.user(str(call.school, "xxdm"), userID);
            if (user != null && str(user, "password").equals(call.param("password"))) {
                String token = data.newToken();
                ssoTokens.put(token, Data.key(user));
                return new StubServer.Page("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"></head><body>"
                        + "<p>登录成功</p><script>window.ybgSchoolLogin.onLoginSuccess('" + token + "');</script></body></html>");
            }
            message = "<p>账号或密码错误</p>";
        }
        return new StubServer.Page("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>"
                + str(call.school, "xxmc") + "统一身份认证</title></head><body><h3>" + str(call.school, "xxmc") + "统一身份认证</h3>"
                + message + "<form method=\"post\" action=\"/sso/login\"><input name=\"userID\" placeholder=\"学号/工号\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"密码\"><button type=\"submit\">登录</button>"
                + "</form></body></html>");
    }

    /**
     * QQ/WeChat login: the account bound to this openID (or, without one, the token) in the
     * school. No outside service checks the token. Not bound: 402.
     */
    private Object tokenLogin(Call call) {
        JsonObject school = openSchool(call);
        String type = call.need("type");
        String id = thirdPartyId(call);
        for (JsonObject user : data.users.values()) {
            if (str(user, "xxdm").equals(str(school, "xxdm")) && id.equals(str(Data.obj(user, "thirdAccounts"), type))) {
                return userMap(user, "0");
            }
        }
        throw new StubServer.Failure(402, "该账号未绑定");
    }

    /** The id a third-party account is kept under: its openID, else its access token. */
    static String thirdPartyId(Call call) {
        String openID = call.param("openID").trim();
        return openID.isEmpty() ? call.need("access_token") : openID;
    }

    private JsonObject openSchool(Call call) {
        String xxdm = call.param("xxdm").trim();
        if (xxdm.isEmpty()) {
            throw Call.fail("请先选择学校");
        }
        JsonObject school = data.school(xxdm);
        if (school == null) {
            throw Call.fail("学校不存在或未开通");
        }
        if ("0".equals(str(school, "zt"))) {
            throw Call.fail(str(school, "ztsm").isEmpty() ? "学校系统维护中" : str(school, "ztsm"));
        }
        return school;
    }

    /** The user map both logins answer, with a new session key; the first login is used up. */
    private JsonObject userMap(JsonObject user, String weakPassTip) {
        String userType = str(user, "userType");
        JsonObject thirdAccounts = Data.obj(user, "thirdAccounts");
        JsonObject map = new JsonObject();
        map.addProperty("userType", userType);
        map.addProperty("userID", str(user, "userID"));
        map.addProperty("session_key", data.openSession(user));
        map.addProperty("xxdm", str(user, "xxdm"));
        for (String field : new String[]{"xm", "xb", "nc", "tx", "xcfm", "xstg", "bdsjh", "sfscdl", "group_admin"}) {
            map.addProperty(field, str(user, field));
        }
        map.addProperty("weakPassTip", weakPassTip);
        map.addProperty("passwAlterTip", "1");
        map.addProperty("useridencode", userIdEncode(user));
        map.addProperty("bdqq", thirdAccounts.has(QQ) ? "1" : "0");
        map.addProperty("bdwx", thirdAccounts.has(WECHAT) ? "1" : "0");
        map.addProperty("zlxgzt", profileDone(user) ? "1" : "0");
        if ("1".equals(userType)) {
            map.addProperty("bjmc", str(user, "bjmc"));
        } else if ("2".equals(userType)) {
            map.addProperty("yjbmmc", str(user, "yjbmmc"));
            map.addProperty("ejbmmc", str(user, "ejbmmc"));
        }
        user.addProperty("sfscdl", "0");
        return map;
    }

    /** The public id of a user (xxdm and userID, Base64 for URLs). */
    static String userIdEncode(JsonObject user) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(Data.key(user).getBytes(StandardCharsets.UTF_8));
    }

    /** The profile is done once the user has an avatar and a nickname (zzjc for type 3). */
    private static boolean profileDone(JsonObject user) {
        String nickname = str(user, "3".equals(str(user, "userType")) ? "zzjc" : "nc");
        return !nickname.isEmpty() && !str(user, "tx").isEmpty();
    }

    /** Contact details a user leaves after a wrong password; kept and printed. */
    private Object wrongPassword(Call call) {
        JsonObject report = new JsonObject();
        report.addProperty("userID", call.need("userID"));
        report.addProperty("xxdm", call.need("xxdm"));
        report.addProperty("qq", call.param("qq"));
        report.addProperty("phoneNum", call.param("phoneNum"));
        report.addProperty("type", call.param("type"));
        wrongPasswordReports.add(report);
        System.out.println("[stub-server] wrong-password contact: " + report);
        return "true";
    }

    /** Sends (prints) an SMS code to a mobile number. */
    private Object sendCode(Call call) {
        call.user();
        String phone = call.need("sjhm");
        if (!phone.matches("1\\d{10}")) {
            throw Call.fail("手机号码格式不正确");
        }
        data.sendSmsCode(phone);
        return "true";
    }

    /** Checks the SMS code; a right one marks the number verified for this user for a while. */
    private Object verifyCode(Call call) {
        JsonObject user = call.user();
        String phone = call.need("sjhm");
        if (!data.checkSmsCode(phone, call.need("yzm"))) {
            return "false";
        }
        data.markPhoneVerified(user, phone);
        return "true";
    }

    /**
     * The school's logo and background, each a JSON text with the picture's URL. The login
     * screen asks before anyone is logged in, so no session is checked.
     */
    private Object exterior(Call call) {
        JsonObject map = new JsonObject();
        for (String name : new String[]{"logo", "background"}) {
            JsonObject picture = new JsonObject();
            String path = str(call.school, name);
            picture.addProperty("picture", path.isEmpty() ? "" : str(call.school, "fwqdz") + path);
            map.addProperty(name, picture.toString());
        }
        return map;
    }

    /** Sets the profile fields sent as column_<field>. */
    private Object updateProfile(Call call) {
        JsonObject user = call.user();
        String value = null;
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            if (param.getKey().startsWith("column_")) {
                String field = param.getKey().substring("column_".length());
                if (!EDITABLE.contains(field)) {
                    throw Call.fail("该资料不能修改");
                }
                value = param.getValue().trim();
                user.addProperty(field, value);
            }
        }
        return result(value != null, value != null ? value : "没有要修改的资料");
    }

    /**
     * A new avatar: an uploaded picture (part "tx"), the name of a default avatar
     * ("ybg_tx_default_man/woman") or a picture URL. Answers the avatar's path.
     */
    private Object updateAvatar(Call call) {
        JsonObject user = call.user();
        Multipart.Part picture = call.file("tx");
        String path;
        if (picture != null && picture.bytes.length > 0) {
            String name = picture.fileName.toLowerCase(Locale.ROOT);
            boolean jpeg = name.endsWith(".jpg") || name.endsWith(".jpeg");
            path = "/upload/avatar/" + str(user, "xxdm") + "_" + str(user, "userID") + "_"
                    + data.newToken().substring(0, 8) + (jpeg ? ".jpg" : ".png");
            data.putFile(path, jpeg ? "image/jpeg" : "image/png", picture.bytes);
        } else {
            String tx = call.param("tx").trim();
            if (tx.startsWith("ybg_tx_default")) {
                path = "/images/" + tx + ".png";
            } else if (tx.startsWith("http://") || tx.startsWith("https://")) {
                path = tx;
            } else {
                return result(false, "没有上传头像");
            }
        }
        user.addProperty("tx", path);
        return result(true, path);
    }

    static JsonObject result(boolean success, String message) {
        JsonObject map = new JsonObject();
        map.addProperty("success", success ? "true" : "false");
        map.addProperty("data", message);
        return map;
    }
}
