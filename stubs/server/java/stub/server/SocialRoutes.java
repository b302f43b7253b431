/*
 * Part of the stand-in for the app's servers (tests and the start): the routes of the social part
 * (circle/* posts, comments, likes, reports, banners; label/* tags). Data from social.json (the
 * users' own tags from friendship.json); what a run adds or changes (posts, uploaded photos,
 * comments, likes, reports) is kept for the run.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

public final class SocialRoutes {

    private static final String API = "/mobileapi/service/";
    /** The "random" value of a light-filter condition (LightFilter's code when none is set). */
    private static final String ANY = "随机";
    /** The routes of the running server (for the tests: what the server kept). */
    private static SocialRoutes running;

    private Data data;
    private JsonObject social;
    /** All posts, newest first. */
    final List<JsonObject> posts = new ArrayList<JsonObject>();
    /** Reports sent with add-report: {tz, jbyy, user}. */
    private final List<JsonObject> reports = new ArrayList<JsonObject>();
    private int lastPostId;
    private int lastCommentId;

    void register(StubServer server) {
        running = this;
        data = server.data();
        social = data.read("social.json").getAsJsonObject();
        for (JsonElement e : social.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (!post.has("xxdm")) {
                post.addProperty("xxdm", "10001");
            }
            posts.add(post);
            lastPostId = Math.max(lastPostId, Integer.parseInt(str(post, "xlh")));
        }
        lastCommentId = 1000;
        String circle = API + "circle/";
        server.route(LIANYI, circle + "get-schoolPost", this::schoolPosts);
        server.route(LIANYI, circle + "get-onePost", this::onePost);
        server.route(LIANYI, circle + "get-myPost", this::userPosts);
        server.route(LIANYI, circle + "get-latestPost", this::latestPosts);
        server.route(LIANYI, circle + "get-classPost", this::classPosts);
        server.route(LIANYI, circle + "get-simpleBookPostList", this::bookPosts);
        server.route(LIANYI, circle + "add-post", this::addPost);
        server.route(LIANYI, circle + "add-comment", this::addComment);
        server.route(LIANYI, circle + "delete-comment", this::deleteComment);
        server.route(LIANYI, circle + "delete-post", this::deletePost);
        server.route(LIANYI, circle + "handle-like", this::like);
        server.route(LIANYI, circle + "add-report", this::report);
        server.route(LIANYI, circle + "update-schoolPost", this::updatePost);
        server.route(SCHOOL, circle + "get-banners", this::banners);
        server.route(LIANYI, API + "label/get-recommend", this::recommendTags);
        server.route(LIANYI, API + "label/get-samelabel", this::sameTags);
    }

    /** A post as the running server keeps it (null when there is none with this id). */
    public static JsonObject keptPost(String id) {
        synchronized (running.data) {
            for (JsonObject post : running.posts) {
                if (id.equals(str(post, "xlh"))) {
                    return post.deepCopy();
                }
            }
            return null;
        }
    }

    /** The reports the running server received: {tz, jbyy, user}. */
    public static List<JsonObject> reports() {
        synchronized (running.data) {
            return new ArrayList<JsonObject>(running.reports);
        }
    }

    // ---------------------------------------------------------------- posts

    /** One page of the school's posts after lastID: "sj" the market (lx 4), "ss" the others. */
    private Object schoolPosts(Call call) {
        JsonObject user = call.user();
        String type = call.param("lx");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject post : visiblePosts(user)) {
            boolean market = "4".equals(str(post, "lx"));
            if (type.isEmpty() || market == "sj".equals(type)) {
                found.add(post);
            }
        }
        return replies(afterId(found, call.param("lastID"), call.intParam("pageSize", 20)), user);
    }

    private Object onePost(Call call) {
        JsonObject user = call.user();
        JsonObject post = post(call.need("xlh"));
        if (!canSee(user, post)) {
            throw Call.fail("该动态已被删除或屏蔽");
        }
        return reply(post, user);
    }

    /** One page of a user's own posts (objUserID in objXxdm), newest first. */
    private Object userPosts(Call call) {
        JsonObject user = call.user();
        List<JsonObject> found = postsBy(user, call.need("objUserID"), call.need("objXxdm"));
        return replies(LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20)), user);
    }

    /** The user's latest posts (the detail screen shows their photos). */
    private Object latestPosts(Call call) {
        JsonObject user = call.user();
        List<JsonObject> found = postsBy(user, call.need("objUserID"), call.need("objUserXxdm"));
        return replies(LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 3)), user);
    }

    /** Posts about one class (classid as add-post built it from the course fields). */
    private Object classPosts(Call call) {
        JsonObject user = call.user();
        List<JsonObject> found = visiblePosts(user, "classid", call.need("classid"));
        return replies(LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 10)), user);
    }

    /** Reviews of one book, each with its like count (zdsm). */
    private Object bookPosts(Call call) {
        JsonObject user = call.user();
        List<JsonObject> found = visiblePosts(user, "isbn", call.need("isbn"));
        JsonArray list = replies(LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20)), user);
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("zdsm", String.valueOf(e.getAsJsonObject().getAsJsonArray("dzxq").size()));
        }
        return list;
    }

    /**
     * A new post: text nr, type lx, who may see it skyk ("1;2"), light filter tj, tags bq ("a;b"),
     * photos tp1..tp9 (multipart), a book review (isbn, score) or a course (xn..djj). Answers its
     * id; the post heads the feed from then on.
     */
    private Object addPost(Call call) {
        JsonObject user = call.user();
        String text = call.param("nr").trim();
        String type = call.need("lx");
        if (!Arrays.asList("1", "2", "3", "4").contains(type)) {
            throw Call.fail("动态类型不正确");
        }
        if (text.length() > 500) {
            throw Call.fail("内容不能超过500字");
        }
        String id = String.valueOf(++lastPostId);
        JsonArray photos = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            Multipart.Part part = call.file("tp" + i);
            if (part != null && part.bytes.length > 0) {
                photos.add(storePhoto(id, i, part));
            }
        }
        if (text.isEmpty() && photos.size() == 0) {
            throw Call.fail("内容和图片不能都为空");
        }
        JsonObject post = new JsonObject();
        post.addProperty("xlh", id);
        post.addProperty("lx", type);
        post.addProperty("xxdm", str(user, "xxdm"));
        post.addProperty("fbr", str(user, "userID"));
        post.addProperty("nr", text);
        post.addProperty("fbsj", now());
        post.addProperty("skyk", call.param("skyk").isEmpty() ? "1;2" : call.param("skyk"));
        post.addProperty("tj", call.param("tj"));
        JsonArray tags = new JsonArray();
        for (String tag : call.param("bq").split(";")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        post.add("bq", tags);
        post.add("tp", photos);
        post.add("plxq", new JsonArray());
        post.add("dzxq", new JsonArray());
        post.addProperty("zt", "0");
        post.addProperty("cnpl", "");
        post.addProperty("status", "0");
        if (!call.param("isbn").isEmpty()) {
            post.addProperty("isbn", call.param("isbn"));
            post.addProperty("score", call.param("score"));
        }
        if (!call.param("kcdm").isEmpty()) {
            StringBuilder classId = new StringBuilder();
            for (String field : new String[]{"xn", "xq", "kcdm", "gh", "qsjsz", "dsz", "xqj", "djj"}) {
                classId.append(classId.length() == 0 ? "" : ",").append(call.param(field));
            }
            post.addProperty("classid", classId.toString());
        }
        posts.add(0, post);
        JsonObject map = new JsonObject();
        map.addProperty("dataID", id);
        return map;
    }

    private JsonObject storePhoto(String postId, int index, Multipart.Part part) {
        String path = "/upload/post/" + postId + "_" + index + ".jpg";
        data.putFile(path, part.contentType.startsWith("image/") ? part.contentType : "image/jpeg", part.bytes);
        int width = 0;
        int height = 0;
        try {
            // Sizes stay 0 (unknown) for a picture ImageIO cannot read.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            throw Call.fail("图片读取失败");
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("xlh", path);
        photo.addProperty("thumbXlh", path);
        photo.addProperty("width", String.valueOf(width));
        photo.addProperty("height", String.valueOf(height));
        photo.addProperty("thumbWidth", String.valueOf(width));
        photo.addProperty("thumbHeight", String.valueOf(height));
        return photo;
    }

    /** A comment on the post (pldxid "" ) or a reply to one of its commenters (pldxid, pldxxx). */
    private Object addComment(Call call) {
        JsonObject user = call.user();
        JsonObject post = seenPost(user, call.need("tz"));
        String text = call.need("nr");
        JsonObject comment = new JsonObject();
        comment.addProperty("plid", "c" + (++lastCommentId));
        comment.addProperty("plr", str(user, "userID"));
        comment.addProperty("plrxx", str(user, "xxdm"));
        comment.addProperty("plnr", text);
        comment.addProperty("plsj", now());
        String target = call.param("pldxid").trim();
        if (!target.isEmpty()) {
            String targetSchool = call.param("pldxxx").trim().isEmpty() ? str(user, "xxdm") : call.param("pldxxx").trim();
            if (data.user(targetSchool, target) == null) {
                throw Call.fail("回复的用户不存在");
            }
            comment.addProperty("pldx", target);
            comment.addProperty("pldxxx", targetSchool);
        } else {
            comment.addProperty("pldx", "");
        }
        Data.arr(post, "plxq").add(comment);
        return comment;
    }

    /** Deletes a comment: its writer or the post's author may. */
    private Object deleteComment(Call call) {
        JsonObject user = call.user();
        JsonObject post = seenPost(user, call.need("tz"));
        String commentId = call.need("pl");
        JsonArray comments = Data.arr(post, "plxq");
        for (int i = 0; i < comments.size(); i++) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (commentId.equals(str(comment, "plid"))) {
                if (!isUser(user, str(comment, "plr"), commentSchool(post, comment)) && !isAuthor(user, post)) {
                    throw Call.fail("只能删除自己的评论");
                }
                comments.remove(i);
                return new JsonObject();
            }
        }
        throw Call.fail("评论不存在");
    }

    /** Deletes a post: its author or an administrator may. */
    private Object deletePost(Call call) {
        JsonObject user = call.user();
        JsonObject post = post(call.need("tz"));
        if (!isAuthor(user, post) && !isAdmin(user)) {
            throw Call.fail("只能删除自己的动态");
        }
        posts.remove(post);
        return new JsonObject();
    }

    /** Likes the post, or takes the user's like back. */
    private Object like(Call call) {
        JsonObject user = call.user();
        JsonObject post = seenPost(user, call.need("tz"));
        JsonArray likes = Data.arr(post, "dzxq");
        for (int i = 0; i < likes.size(); i++) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (isUser(user, str(like, "dzr"), schoolOf(like, "dzrxx", post))) {
                likes.remove(i);
                return new JsonObject();
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("dzr", str(user, "userID"));
        like.addProperty("dzrxx", str(user, "xxdm"));
        like.addProperty("dzsj", now());
        likes.add(like);
        return new JsonObject();
    }

    /** A report of a post, with its reason; kept and printed. */
    private Object report(Call call) {
        JsonObject user = call.user();
        JsonObject post = seenPost(user, call.need("tz"));
        JsonObject report = new JsonObject();
        report.addProperty("tz", str(post, "xlh"));
        report.addProperty("jbyy", call.need("jbyy"));
        report.addProperty("user", Data.key(user));
        reports.add(report);
        System.out.println("[stub-server] post reported: " + report);
        return new JsonObject();
    }

    /** An administrator changes a post's type (lx) or blocks (status -1) / unblocks (0) it. */
    private Object updatePost(Call call) {
        JsonObject user = call.user();
        JsonObject post = post(call.need("tz"));
        if (!isAdmin(user)) {
            return "0";
        }
        if (!call.param("lx").isEmpty()) {
            post.addProperty("lx", call.param("lx"));
        } else {
            post.addProperty("status", call.need("status"));
        }
        return "1";
    }

    // ---------------------------------------------------------------- banners and tags

    private Object banners(Call call) {
        call.user();
        JsonObject bySchool = Data.obj(social.getAsJsonObject("banners"), str(call.school, "xxdm"));
        return Data.arr(bySchool, call.param("type"));
    }

    private Object recommendTags(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonElement tag : social.getAsJsonArray("recommendTags")) {
            if (list.size() < call.intParam("size", 20)) {
                list.add(tagItem(tag.getAsString()));
            }
        }
        return list;
    }

    /** The tags the user and the other user (oUserID in oXxdm) both have. */
    private Object sameTags(Call call) {
        JsonObject user = call.user();
        JsonObject people = data.read("friendship.json").getAsJsonObject().getAsJsonObject("people");
        JsonArray others = Data.arr(Data.obj(people, call.need("oXxdm") + "/" + call.need("oUserID")), "tags");
        JsonArray list = new JsonArray();
        for (JsonElement tag : Data.arr(Data.obj(people, Data.key(user)), "tags")) {
            if (others.contains(tag)) {
                list.add(tagItem(tag.getAsString()));
            }
        }
        return list;
    }

    private static JsonObject tagItem(String name) {
        JsonObject item = new JsonObject();
        item.addProperty("tagName", name);
        return item;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject post(String id) {
        for (JsonObject post : posts) {
            if (id.equals(str(post, "xlh"))) {
                return post;
            }
        }
        throw Call.fail("该动态已被删除");
    }

    private JsonObject seenPost(JsonObject user, String id) {
        JsonObject post = post(id);
        if (!canSee(user, post)) {
            throw Call.fail("该动态已被删除或屏蔽");
        }
        return post;
    }

    private List<JsonObject> visiblePosts(JsonObject user) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject post : posts) {
            if (canSee(user, post)) {
                found.add(post);
            }
        }
        return found;
    }

    /** The posts the user sees whose field has this value. */
    private List<JsonObject> visiblePosts(JsonObject user, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject post : visiblePosts(user)) {
            if (value.equals(str(post, field))) {
                found.add(post);
            }
        }
        return found;
    }

    List<JsonObject> postsBy(JsonObject user, String userID, String xxdm) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject post : visiblePosts(user)) {
            if (userID.equals(str(post, "fbr")) && xxdm.equals(str(post, "xxdm"))) {
                found.add(post);
            }
        }
        return found;
    }

    /**
     * A post is seen in its own school by the user types of skyk who meet its light-filter
     * conditions, unless blocked; its author and administrators always see it.
     */
    private boolean canSee(JsonObject user, JsonObject post) {
        if (!str(user, "xxdm").equals(str(post, "xxdm"))) {
            return false;
        }
        if (isAuthor(user, post) || isAdmin(user)) {
            return true;
        }
        if ("-1".equals(str(post, "status"))
                || !Arrays.asList(str(post, "skyk").split(";")).contains(str(user, "userType"))) {
            return false;
        }
        JsonObject author = data.user(str(post, "xxdm"), str(post, "fbr"));
        for (String condition : str(post, "tj").split(";")) {
            int eq = condition.indexOf('=');
            String value = eq < 0 ? ANY : condition.substring(eq + 1).trim();
            if (value.isEmpty() || ANY.equals(value)) {
                continue;
            }
            String name = condition.substring(0, eq).trim();
            if ("性别".equals(name) && !value.equals(str(user, "xb"))
                    || "学院".equals(name) && !value.equals(department(user))
                    || "老乡".equals(name) && !str(user, "jx").equals(str(author, "jx"))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAdmin(JsonObject user) {
        return "1".equals(str(user, "group_admin"));
    }

    private static boolean isAuthor(JsonObject user, JsonObject post) {
        return isUser(user, str(post, "fbr"), str(post, "xxdm"));
    }

    private static boolean isUser(JsonObject user, String userID, String xxdm) {
        return userID.equals(str(user, "userID")) && xxdm.equals(str(user, "xxdm"));
    }

    private static String commentSchool(JsonObject post, JsonObject comment) {
        return schoolOf(comment, "plrxx", post);
    }

    private static String schoolOf(JsonObject o, String field, JsonObject post) {
        return str(o, field).isEmpty() ? str(post, "xxdm") : str(o, field);
    }

    /** Posts after the one with lastID ("" = from the first), at most pageSize. */
    private static List<JsonObject> afterId(List<JsonObject> list, String lastId, int pageSize) {
        int from = 0;
        if (!lastId.isEmpty()) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (lastId.equals(str(list.get(i), "xlh"))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return list.subList(from, Math.min(list.size(), from + Math.max(pageSize, 1)));
    }

    private JsonArray replies(List<JsonObject> list, JsonObject viewer) {
        JsonArray array = new JsonArray();
        for (JsonObject post : list) {
            array.add(reply(post, viewer));
        }
        return array;
    }

    /** A post as the app reads it, with the author, commenters and likers filled in. */
    private JsonObject reply(JsonObject post, JsonObject viewer) {
        String xxdm = str(post, "xxdm");
        JsonObject author = data.user(xxdm, str(post, "fbr"));
        JsonObject map = new JsonObject();
        for (String field : new String[]{"xlh", "lx", "nr", "fbsj", "zt", "cnpl", "isbn", "classid"}) {
            map.addProperty(field, str(post, field));
        }
        map.addProperty("xxdm", xxdm);
        map.addProperty("xxmc", str(data.school(xxdm), "xxmc"));
        map.addProperty("fbrid", str(post, "fbr"));
        map.addProperty("fbrxx", xxdm);
        map.addProperty("fbrxm", str(author, "xm"));
        map.addProperty("fbrnc", nickname(author));
        map.addProperty("fbrxb", str(author, "xb"));
        map.addProperty("fbrtx", str(author, "tx"));
        map.addProperty("fbrlx", str(author, "userType"));
        map.addProperty("fbrbm", department(author));
        map.add("tp", Data.arr(post, "tp"));
        JsonArray comments = new JsonArray();
        for (JsonElement e : Data.arr(post, "plxq")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject writer = data.user(commentSchool(post, c), str(c, "plr"));
            JsonObject comment = new JsonObject();
            comment.addProperty("plid", str(c, "plid"));
            comment.addProperty("plrid", str(c, "plr"));
            comment.addProperty("plrxm", str(writer, "xm"));
            comment.addProperty("plrnc", nickname(writer));
            comment.addProperty("plrxb", str(writer, "xb"));
            comment.addProperty("plrtx", str(writer, "tx"));
            comment.addProperty("plrlx", str(writer, "userType"));
            comment.addProperty("plrxx", str(writer, "xxdm"));
            comment.addProperty("plrxxmc", str(data.school(str(writer, "xxdm")), "xxmc"));
            comment.addProperty("plrbm", department(writer));
            comment.addProperty("plnr", str(c, "plnr"));
            comment.addProperty("plsj", str(c, "plsj"));
            JsonObject target = str(c, "pldx").isEmpty() ? null : data.user(schoolOf(c, "pldxxx", post), str(c, "pldx"));
            comment.addProperty("pldxid", str(target, "userID"));
            comment.addProperty("pldxxm", str(target, "xm"));
            comment.addProperty("pldxnc", target == null ? "" : nickname(target));
            comment.addProperty("pldxlx", str(target, "userType"));
            comment.addProperty("pldxtx", str(target, "tx"));
            comment.addProperty("pldxxx", str(target, "xxdm"));
            comments.add(comment);
        }
        map.add("plxq", comments);
        JsonArray likes = new JsonArray();
        for (JsonElement e : Data.arr(post, "dzxq")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject liker = data.user(schoolOf(l, "dzrxx", post), str(l, "dzr"));
            JsonObject like = new JsonObject();
            like.addProperty("dzrid", str(l, "dzr"));
            like.addProperty("dzrxm", str(liker, "xm"));
            like.addProperty("dzrnc", nickname(liker));
            like.addProperty("dzsj", str(l, "dzsj"));
            like.addProperty("dzrlx", str(liker, "userType"));
            like.addProperty("dzrxx", str(liker, "xxdm"));
            likes.add(like);
        }
        map.add("dzxq", likes);
        return map;
    }

    /** The name shown for a user: the nickname (short name for organizations), else the name. */
    private static String nickname(JsonObject user) {
        String nickname = str(user, "3".equals(str(user, "userType")) ? "zzjc" : "nc");
        return nickname.isEmpty() ? str(user, "xm") : nickname;
    }

    /** The academy of a student, the department of a teacher. */
    private static String department(JsonObject user) {
        return "2".equals(str(user, "userType")) ? str(user, "yjbmmc") : str(user, "yxmc");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
