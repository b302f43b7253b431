/*
 * Part of the stand-in for the app's servers (tests and the start): the contact routes of a
 * school's service (contact/getClassMates, contact/getColleagueList, contact/findColleagues).
 * Classmates and staff are the data users (users.json); the staff directory tree and the short
 * numbers come from contacts.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

final class ContactRoutes {

    private static final String API = "/mobileapi/service/contact/";

    private Data data;
    private JsonObject contacts;

    void register(StubServer server) {
        data = server.data();
        contacts = data.read("contacts.json").getAsJsonObject();
        server.route(SCHOOL, API + "getClassMates", this::classMates);
        server.route(SCHOOL, API + "getColleagueList", this::colleagues);
        server.route(SCHOOL, API + "findColleagues", this::findColleagues);
    }

    /** The other students of the caller's class in the caller's school. */
    private Object classMates(Call call) {
        JsonObject me = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject user : data.users.values()) {
            if ("1".equals(str(user, "userType")) && str(user, "xxdm").equals(str(me, "xxdm"))
                    && str(user, "bjmc").equals(str(me, "bjmc")) && !user.equals(me)) {
                JsonObject mate = person(user);
                mate.addProperty("xh", str(user, "userID"));
                list.add(mate);
            }
        }
        return list;
    }

    /**
     * One department (bmdm, the root is "-1") with its sub-departments and staff; level 3 fills
     * the sub-departments one level deeper, level 2 gives the direct nodes only.
     */
    private Object colleagues(Call call) {
        JsonObject me = call.user();
        JsonObject dept = find(root(me), call.need("bmdm"));
        if (dept == null) {
            throw Call.fail("部门不存在");
        }
        return node(str(me, "xxdm"), dept, Math.max(1, call.intParam("level", 2) - 1));
    }

    /** Staff of the caller's school whose name, nickname or number holds the search key. */
    private Object findColleagues(Call call) {
        JsonObject me = call.user();
        String key = call.param("searchKey").trim();
        JsonArray list = new JsonArray();
        collectStaff(str(me, "xxdm"), root(me), key, list);
        return list;
    }

    private JsonObject root(JsonObject me) {
        JsonElement root = contacts.getAsJsonObject("departments").get(str(me, "xxdm"));
        if (root == null) {
            throw Call.fail("学校未开通通讯录");
        }
        return root.getAsJsonObject();
    }

    private static JsonObject find(JsonObject dept, String bmdm) {
        if (bmdm.equals(str(dept, "bmdm"))) {
            return dept;
        }
        for (JsonElement child : Data.arr(dept, "children")) {
            JsonObject found = find(child.getAsJsonObject(), bmdm);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A department node; its subNodeList (sub-departments, then staff) goes `depth` levels down. */
    private JsonObject node(String xxdm, JsonObject dept, int depth) {
        JsonObject node = new JsonObject();
        node.addProperty("sfsbm", "true");
        node.addProperty("bmdm", str(dept, "bmdm"));
        node.addProperty("bmmc", str(dept, "bmmc"));
        node.addProperty("bmrs", String.valueOf(countStaff(dept)));
        node.addProperty("sjbmdm", parentId(contactsRoot(xxdm), str(dept, "bmdm"), ""));
        if (depth > 0) {
            JsonArray subNodes = new JsonArray();
            for (JsonElement child : Data.arr(dept, "children")) {
                subNodes.add(node(xxdm, child.getAsJsonObject(), depth - 1));
            }
            for (JsonElement userID : Data.arr(dept, "staff")) {
                JsonObject user = data.user(xxdm, userID.getAsString());
                if (user != null) {
                    subNodes.add(staff(user));
                }
            }
            node.add("subNodeList", subNodes);
        }
        return node;
    }

    private JsonObject contactsRoot(String xxdm) {
        return contacts.getAsJsonObject("departments").getAsJsonObject(xxdm);
    }

    private static String parentId(JsonObject dept, String bmdm, String parent) {
        if (bmdm.equals(str(dept, "bmdm"))) {
            return parent;
        }
        for (JsonElement child : Data.arr(dept, "children")) {
            String found = parentId(child.getAsJsonObject(), bmdm, str(dept, "bmdm"));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int countStaff(JsonObject dept) {
        int count = Data.arr(dept, "staff").size();
        for (JsonElement child : Data.arr(dept, "children")) {
            count += countStaff(child.getAsJsonObject());
        }
        return count;
    }

    private void collectStaff(String xxdm, JsonObject dept, String key, JsonArray list) {
        for (JsonElement userID : Data.arr(dept, "staff")) {
            JsonObject user = data.user(xxdm, userID.getAsString());
            if (user != null && !key.isEmpty() && (str(user, "xm").contains(key)
                    || str(user, "nc").contains(key) || str(user, "userID").contains(key))) {
                list.add(staff(user));
            }
        }
        for (JsonElement child : Data.arr(dept, "children")) {
            collectStaff(xxdm, child.getAsJsonObject(), key, list);
        }
    }

    private JsonObject staff(JsonObject user) {
        JsonObject staff = person(user);
        staff.addProperty("sfsbm", "false");
        staff.addProperty("gh", str(user, "userID"));
        return staff;
    }

    /** The fields both lists show: name, nickname, avatar, sex, activated, phones. */
    private JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        person.addProperty("xm", str(user, "xm"));
        person.addProperty("nc", str(user, "nc"));
        person.addProperty("tx", str(user, "tx"));
        person.addProperty("xb", str(user, "xb"));
        // Activated: the user has logged in to the app before (not waiting for a first login).
        person.addProperty("sfdl", String.valueOf(!"1".equals(str(user, "sfscdl"))));
        person.addProperty("sjdh", str(contacts.getAsJsonObject("cornets"), Data.key(user)));
        person.addProperty("bdsjh", str(user, "bdsjh"));
        person.addProperty("sjhm", str(user, "sjhm"));
        return person;
    }
}
