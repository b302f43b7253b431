/*
 * Part of the stand-in for the app's servers (tests and the start): the friendship service
 * (friendshipService) - follows and followers with note names, follow / unfollow, the relation
 * of two users, interest tags, recommended people and the people search. Data: friendship.json
 * (follows, areas, tags) over the accounts of users.json. Follows are kept on the users as
 * "follows" {followed user key: note name}; follows made in a run are kept in memory.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

final class FriendshipRoutes {

    private static final String API = "/mobileapi/service/friendshipService/";

    private Data data;
    /** User key -> {province, city, tags}. */
    private JsonObject people;

    void register(StubServer server) {
        data = server.data();
        JsonObject file = data.read("friendship.json").getAsJsonObject();
        for (JsonElement e : file.getAsJsonArray("follows")) {
            JsonObject follow = e.getAsJsonObject();
            Data.obj(data.users.get(str(follow, "from")), "follows").addProperty(str(follow, "to"), str(follow, "bzm"));
        }
        people = file.getAsJsonObject("people");
        server.route(LIANYI, API + "get-summary", this::summary);
        server.route(LIANYI, API + "get-myFollows", call -> followList(call, true));
        server.route(LIANYI, API + "get-myFollowers", call -> followList(call, false));
        server.route(LIANYI, API + "add-friend", this::addFriend);
        server.route(LIANYI, API + "add-bzm", this::addNoteName);
        server.route(LIANYI, API + "delete-friend", this::deleteFriend);
        server.route(LIANYI, API + "get-relationship", this::relationship);
        server.route(SCHOOL, API + "simple-tags", this::tags);
        server.route(SCHOOL, API + "recommend-friends", this::recommend);
        server.route(SCHOOL, API + "search-friends", this::search);
    }

    private static boolean follows(JsonObject user, JsonObject target) {
        return Data.obj(user, "follows").has(Data.key(target));
    }

    /** The people the user follows (mine = true) or who follow the user. */
    private List<JsonObject> people(JsonObject user, boolean mine) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (mine) {
            for (String key : Data.obj(user, "follows").keySet()) {
                if (data.users.containsKey(key)) {
                    list.add(data.users.get(key));
                }
            }
        } else {
            for (JsonObject other : data.users.values()) {
                if (follows(other, user)) {
                    list.add(other);
                }
            }
        }
        return list;
    }

    private Object summary(Call call) {
        JsonObject me = call.user();
        JsonObject map = new JsonObject();
        map.addProperty("follows", people(me, true).size());
        map.addProperty("followers", people(me, false).size());
        return map;
    }

    /** One page of the people I follow (mine = true) or who follow me; hxgz "true" = both ways. */
    private Object followList(Call call, boolean mine) {
        JsonObject me = call.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject user : people(me, mine)) {
            JsonObject row = new JsonObject();
            row.addProperty("xxdm", str(user, "xxdm"));
            row.addProperty("yhlx", str(user, "userType"));
            row.addProperty("yhid", str(user, "userID"));
            row.addProperty("xm", str(user, "xm"));
            row.addProperty("xb", str(user, "xb"));
            row.addProperty("nc", str(user, "nc"));
            row.addProperty("bzm", str(Data.obj(me, "follows"), Data.key(user)));
            row.addProperty("tx", str(user, "tx"));
            row.addProperty("bmmc", department(user));
            row.addProperty("hxgz", String.valueOf(mine ? follows(user, me) : follows(me, user)));
            rows.add(row);
        }
        JsonArray page = new JsonArray();
        for (JsonObject row : LoginRoutes.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(row);
        }
        return page;
    }

    /** The target user of the request (targetUserID in targetXxdm, else in my school). */
    private JsonObject target(Call call, JsonObject me) {
        String xxdm = call.param("targetXxdm").isEmpty() ? str(me, "xxdm") : call.param("targetXxdm");
        JsonObject target = data.user(xxdm, call.need("targetUserID"));
        if (target == null) {
            throw Call.fail("用户不存在");
        }
        return target;
    }

    private Object addFriend(Call call) {
        JsonObject me = call.user();
        JsonObject target = target(call, me);
        if (target == me) {
            throw Call.fail("不能关注自己");
        }
        if (follows(me, target)) {
            throw Call.fail("已经关注过该用户");
        }
        Data.obj(me, "follows").addProperty(Data.key(target), call.param("bzm").trim());
        return "true";
    }

    /** Sets (or clears) the note name of someone I follow. */
    private Object addNoteName(Call call) {
        JsonObject me = call.user();
        JsonObject target = target(call, me);
        if (!follows(me, target)) {
            throw Call.fail("关注后才能设置备注名");
        }
        Data.obj(me, "follows").addProperty(Data.key(target), call.param("bzm").trim());
        return "true";
    }

    /** Unfollows; the note name goes with the follow. */
    private Object deleteFriend(Call call) {
        JsonObject me = call.user();
        JsonObject target = target(call, me);
        if (!follows(me, target)) {
            throw Call.fail("未关注该用户");
        }
        Data.obj(me, "follows").remove(Data.key(target));
        return "true";
    }

    /** -1 none, 1 I follow the target, 2 the target follows me, 3 both. */
    private Object relationship(Call call) {
        JsonObject me = call.user();
        JsonObject target = target(call, me);
        boolean iFollow = follows(me, target);
        boolean followsMe = follows(target, me);
        JsonObject map = new JsonObject();
        map.addProperty("status", iFollow && followsMe ? "3" : iFollow ? "1" : followsMe ? "2" : "-1");
        return map;
    }

    private List<String> tagsOf(String userKey) {
        List<String> tags = new ArrayList<String>();
        if (people.has(userKey)) {
            for (JsonElement tag : Data.arr(people.getAsJsonObject(userKey), "tags")) {
                tags.add(tag.getAsString());
            }
        }
        return tags;
    }

    /** The target's tags in the called school, as one comma list. */
    private Object tags(Call call) {
        call.user();
        return String.join(",", tagsOf(str(call.school, "xxdm") + "/" + call.need("targetUserID")));
    }

    /**
     * The people of my school I don't follow yet, those sharing most tags with me first; tjbq
     * holds the shared tags, scdl "true" marks one who never logged in.
     */
    private Object recommend(Call call) {
        JsonObject me = call.user();
        List<String> myTags = tagsOf(Data.key(me));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject user : data.users.values()) {
            if (user == me || !str(user, "xxdm").equals(str(me, "xxdm")) || follows(me, user)) {
                continue;
            }
            List<String> shared = tagsOf(Data.key(user));
            shared.retainAll(myTags);
            JsonObject row = new JsonObject();
            row.addProperty("tjxh", str(user, "userID"));
            row.addProperty("xb", str(user, "xb"));
            row.addProperty("nc", nickname(user));
            row.addProperty("yhlx", str(user, "userType"));
            row.addProperty("bmmc", department(user));
            row.addProperty("scdl", String.valueOf("1".equals(str(user, "sfscdl"))));
            row.addProperty("tjbq", String.join(",", shared));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(row -> str(row, "tjbq").isEmpty() ? 0 : -str(row, "tjbq").split(",").length));
        JsonArray page = new JsonArray();
        for (JsonObject row : LoginRoutes.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(row);
        }
        return page;
    }

    /**
     * People of my school (not me) by name or nickname, department (academy or department name),
     * area (fellowType 1 = my province, 2 = my city) and sex. scsj is null for one who never
     * logged in.
     */
    private Object search(Call call) {
        JsonObject me = call.user();
        String name = call.param("name").trim();
        String dept = call.param("bmmc").trim();
        String sex = call.param("xb").trim();
        int fellowType = call.intParam("fellowType", 0);
        JsonObject myArea = people.has(Data.key(me)) ? people.getAsJsonObject(Data.key(me)) : new JsonObject();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject user : data.users.values()) {
            if (user == me || !str(user, "xxdm").equals(str(me, "xxdm"))) {
                continue;
            }
            JsonObject area = people.has(Data.key(user)) ? people.getAsJsonObject(Data.key(user)) : new JsonObject();
            boolean sameProvince = !str(myArea, "province").isEmpty() && str(myArea, "province").equals(str(area, "province"));
            boolean sameCity = sameProvince && !str(myArea, "city").isEmpty() && str(myArea, "city").equals(str(area, "city"));
            if ((!name.isEmpty() && !str(user, "xm").contains(name) && !str(user, "nc").contains(name))
                    || (!dept.isEmpty() && !dept.equals(str(user, "yxmc")) && !dept.equals(str(user, "yjbmmc"))
                        && !dept.equals(str(user, "ejbmmc")))
                    || (!sex.isEmpty() && !sex.equals(str(user, "xb")))
                    || (fellowType == 1 && !sameProvince) || (fellowType == 2 && !sameCity)) {
                continue;
            }
            JsonObject row = new JsonObject();
            if ("1".equals(str(user, "sfscdl"))) {
                row.add("scsj", JsonNull.INSTANCE);
            } else {
                row.addProperty("scsj", "2015-09-01 08:00:00");
            }
            row.addProperty("tx", str(user, "tx").isEmpty() ? "" : "http://www.campus-report.example:80" + str(user, "tx"));
            row.addProperty("dwmc", department(user));
            row.addProperty("yhid", str(user, "userID"));
            row.addProperty("yhlx", str(user, "userType"));
            row.addProperty("nc", nickname(user));
            row.addProperty("xm", str(user, "xm"));
            row.addProperty("xb", str(user, "xb"));
            rows.add(row);
        }
        JsonArray page = new JsonArray();
        for (JsonObject row : LoginRoutes.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(row);
        }
        return page;
    }

    /** Academy of a student, department of a teacher, short name of an organization. */
    static String department(JsonObject user) {
        switch (str(user, "userType")) {
            case "1":
                return str(user, "yxmc");
            case "2":
                return str(user, "ejbmmc").isEmpty() ? str(user, "yjbmmc") : str(user, "ejbmmc");
            default:
                return str(user, "zzjc");
        }
    }

    private static String nickname(JsonObject user) {
        return str(user, "nc").isEmpty() ? str(user, "xm") : str(user, "nc");
    }
}
