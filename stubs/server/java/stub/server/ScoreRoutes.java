/*
 * Part of the stand-in for the app's servers (tests and the start): the grade/* routes of a
 * school's service (score lists of versions 1-3, course details with class ranks, likes and
 * objections, read marks, comments). Data from stubs/server/data/score.json; read marks, likes
 * and comments change in memory for the run.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

public final class ScoreRoutes {

    private static final String API = "/mobileapi/service/grade/";

    private JsonObject score;
    private ReportRoutes report;
    /** Course codes each user (key) has not read yet. */
    private final Map<String, Set<String>> unread = new HashMap<String, Set<String>>();
    /** Operations done in the run: user key | course | target -> czlx ("1" like, "2" objection). */
    private final Map<String, Set<String>> operations = new HashMap<String, Set<String>>();
    /** Users (keys) who liked someone in the run (the first like asks to share). */
    private final Set<String> likedOnce = new HashSet<String>();
    /** Comments per course code, oldest first; each has xlh, xh, xm, plsj, plnr. */
    private final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();
    private int nextCommentId = 1;
    /** The routes of the running server (for tests). */
    private static ScoreRoutes running;

    public static ScoreRoutes running() {
        return running;
    }

    void register(StubServer server) {
        running = this;
        report = server.report;
        score = server.data().read("score.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> student : score.getAsJsonObject("students").entrySet()) {
            Set<String> codes = new HashSet<String>();
            for (JsonElement code : student.getValue().getAsJsonObject().getAsJsonArray("unread")) {
                codes.add(code.getAsString());
            }
            unread.put(student.getKey(), codes);
        }
        for (Map.Entry<String, JsonElement> course : score.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonElement comment : course.getValue().getAsJsonArray()) {
                JsonObject c = comment.getAsJsonObject().deepCopy();
                c.addProperty("xlh", String.valueOf(nextCommentId++));
                list.add(c);
            }
            comments.put(course.getKey(), list);
        }
        server.route(SCHOOL, API + "get-GradeList", this::gradeList);
        server.route(SCHOOL, API + "get-GradeList2", this::gradeList2);
        server.route(SCHOOL, API + "get-CourseInfo", this::courseInfo);
        server.route(SCHOOL, API + "send-gradeOperation", this::gradeOperation);
        server.route(SCHOOL, API + "send-hadRead", this::markRead);
        server.route(SCHOOL, API + "get-SchoolYears", this::schoolYears);
        server.route(SCHOOL, API + "get-GradeList3", this::gradeList3);
        server.route(SCHOOL, API + "get-UpdateTime", this::updateTime);
        server.route(SCHOOL, API + "get-CourseRank", this::courseRank);
        server.route(SCHOOL, API + "send-hadRead3", this::markRead);
        server.route(SCHOOL, API + "get-CourseInfo3", this::courseInfo3);
        server.route(SCHOOL, API + "send-gradeOperation3", this::gradeOperation3);
        server.route(SCHOOL, API + "get-GradeComment", this::commentList);
        server.route(SCHOOL, API + "send-GradeComment", this::postComment);
        server.route(SCHOOL, API + "delete-GradeComment", this::deleteComment);
    }

    // ---- the data ----

    /** The class the user is in (null for users without scores, e.g. teachers). */
    private JsonObject classOf(JsonObject user) {
        for (JsonElement e : score.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "xxdm").equals(str(user, "xxdm"))) {
                continue;
            }
            for (JsonElement mate : c.getAsJsonArray("classmates")) {
                if (str(mate.getAsJsonObject(), "xh").equals(str(user, "userID"))) {
                    return c;
                }
            }
        }
        return null;
    }

    private List<JsonObject> courses(JsonObject user) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonObject c = classOf(user);
        if (c != null) {
            for (JsonElement course : c.getAsJsonArray("courses")) {
                list.add(course.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject course(JsonObject user, String kcdm) {
        for (JsonObject course : courses(user)) {
            if (str(course, "kcdm").equals(kcdm)) {
                return course;
            }
        }
        throw Call.fail("课程不存在");
    }

    private JsonObject student(JsonObject user) {
        JsonObject s = score.getAsJsonObject("students").getAsJsonObject(Data.key(user));
        return s != null ? s : new JsonObject();
    }

    private String name(JsonObject user, String xh) {
        for (JsonElement mate : classOf(user).getAsJsonArray("classmates")) {
            if (str(mate.getAsJsonObject(), "xh").equals(xh)) {
                return str(mate.getAsJsonObject(), "xm");
            }
        }
        return "";
    }

    private static int scoreOf(JsonObject course, String xh) {
        JsonElement s = course.getAsJsonObject("scores").get(xh);
        return s == null ? -1 : s.getAsInt();
    }

    private static String part(JsonObject course, String xh, String name) {
        JsonObject parts = course.getAsJsonObject("parts").getAsJsonObject(xh);
        return parts == null ? "" : str(parts, name);
    }

    /** Grade point of a score: 60 -> 1.0, 95 -> 4.5; a fail counts 0 (the make-up score counts). */
    private static String gradePoint(int score) {
        return score < 60 ? "0" : String.format(Locale.ROOT, "%.1f", (score - 50) / 10.0);
    }

    /** A student's grade point of a course: of the better of the score and the make-up score. */
    private static String point(JsonObject course, String xh) {
        String makeUp = part(course, xh, "bkcj");
        int zscj = scoreOf(course, xh);
        return gradePoint(makeUp.isEmpty() ? zscj : Math.max(zscj, Integer.parseInt(makeUp)));
    }

    /** The user's credit-weighted grade point of one school year's courses. */
    private double yearPoint(JsonObject user, String xn) {
        double sum = 0;
        double credits = 0;
        for (JsonObject course : courses(user)) {
            if (xn.equals(str(course, "xn"))) {
                double xf = Double.parseDouble(str(course, "xf"));
                sum += xf * Double.parseDouble(point(course, str(user, "userID")));
                credits += xf;
            }
        }
        return sum / credits;
    }

    /**
     * The user's rank by average score of a school year ("" = all), the study rank page's average,
     * among the class or (major) the classes of the school, with how many are below and in all.
     */
    private int[] standing(JsonObject user, String xn, boolean major) {
        JsonObject mine = classOf(user);
        String xxdm = str(user, "xxdm");
        double average = ReportRoutes.average(report.gradesOf(xxdm, str(user, "userID"), xn, ""));
        int[] rank = {1, 0, 0};
        for (JsonElement e : score.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (major ? str(c, "xxdm").equals(xxdm) : c == mine) {
                for (JsonElement mate : c.getAsJsonArray("classmates")) {
                    double other = ReportRoutes.average(report.gradesOf(xxdm, str(mate.getAsJsonObject(), "xh"), xn, ""));
                    rank[0] += other > average ? 1 : 0;
                    rank[1] += other < average ? 1 : 0;
                    rank[2]++;
                }
            }
        }
        return rank;
    }

    private static boolean passed(JsonObject course, String xh) {
        String makeUp = part(course, xh, "bkcj");
        return scoreOf(course, xh) >= 60 || (!makeUp.isEmpty() && Integer.parseInt(makeUp) >= 60);
    }

    /** The classmates' codes ordered by score, best first. */
    private static List<String> ranked(JsonObject course) {
        List<String> ids = new ArrayList<String>(course.getAsJsonObject("scores").keySet());
        ids.sort((a, b) -> scoreOf(course, b) - scoreOf(course, a));
        return ids;
    }

    /** Rank of a classmate in a course: one more than the number of better scores. */
    private static int rank(JsonObject course, String xh) {
        int better = 0;
        for (String other : course.getAsJsonObject("scores").keySet()) {
            if (scoreOf(course, other) > scoreOf(course, xh)) {
                better++;
            }
        }
        return better + 1;
    }

    /** One course row of the user's lists (all versions read the fields they need). */
    private JsonObject courseRow(JsonObject user, JsonObject course) {
        String xh = str(user, "userID");
        int zscj = scoreOf(course, xh);
        JsonObject row = new JsonObject();
        row.addProperty("kcdm", str(course, "kcdm"));
        row.addProperty("kcmc", str(course, "kcmc"));
        row.addProperty("kcxz", str(course, "kcxz"));
        row.addProperty("xf", str(course, "xf"));
        row.addProperty("pscj", part(course, xh, "pscj"));
        row.addProperty("qzcj", part(course, xh, "qzcj"));
        row.addProperty("qmcj", part(course, xh, "qmcj"));
        row.addProperty("bkcj", part(course, xh, "bkcj"));
        row.addProperty("zscj", String.valueOf(zscj));
        row.addProperty("xscj", String.valueOf(zscj));
        row.addProperty("cxcj", "");
        row.addProperty("jd", point(course, xh));
        row.addProperty("sfyd", hasRead(Data.key(user), str(course, "kcdm")) ? "1" : "0");
        return row;
    }

    /** The user's terms ({xn, xq, jd, cjlb}), newest first, optionally of one year only. */
    private JsonArray terms(JsonObject user, String year) {
        Map<String, JsonObject> terms = new LinkedHashMap<String, JsonObject>();
        Map<String, double[]> points = new HashMap<String, double[]>();
        for (JsonObject course : courses(user)) {
            if (year != null && !year.equals(str(course, "xn"))) {
                continue;
            }
            String key = str(course, "xn") + "/" + str(course, "xq");
            JsonObject term = terms.get(key);
            if (term == null) {
                term = new JsonObject();
                term.addProperty("xn", str(course, "xn"));
                term.addProperty("xq", str(course, "xq"));
                term.add("cjlb", new JsonArray());
                terms.put(key, term);
                points.put(key, new double[2]);
            }
            JsonObject row = courseRow(user, course);
            term.getAsJsonArray("cjlb").add(row);
            double credit = Double.parseDouble(str(course, "xf"));
            points.get(key)[0] += credit * Double.parseDouble(str(row, "jd"));
            points.get(key)[1] += credit;
        }
        List<String> keys = new ArrayList<String>(terms.keySet());
        Collections.reverse(keys);
        JsonArray list = new JsonArray();
        for (String key : keys) {
            double[] p = points.get(key);
            terms.get(key).addProperty("jd", String.format(Locale.ROOT, "%.2f", p[0] / p[1]));
            list.add(terms.get(key));
        }
        return list;
    }

    // ---- version 1 and 2 ----

    /** Version 1: the terms with their courses. */
    private Object gradeList(Call call) {
        return terms(call.user(), null);
    }

    /** Version 2: title, class rank, percent of the major below, total credits earned, and the terms. */
    private Object gradeList2(Call call) {
        JsonObject user = call.user();
        JsonObject student = student(user);
        double credits = 0;
        for (JsonObject course : courses(user)) {
            if (passed(course, str(user, "userID"))) {
                credits += Double.parseDouble(str(course, "xf"));
            }
        }
        JsonObject map = new JsonObject();
        map.addProperty("ch", str(student, "ch"));
        if (classOf(user) != null) {
            int[] major = standing(user, "", true);
            map.addProperty("pm", String.valueOf(standing(user, "", false)[0]));
            map.addProperty("cybfb", String.valueOf(100 * major[1] / major[2]));
        }
        map.addProperty("zxf", credits == Math.floor(credits) ? String.valueOf((int) credits) : String.valueOf(credits));
        map.add("xqcjlb", terms(user, null));
        return map;
    }

    private Set<String> ops(JsonObject user, String kcdm, String target) {
        String key = Data.key(user) + "|" + kcdm + "|" + target;
        Set<String> set = operations.get(key);
        if (set == null) {
            set = new HashSet<String>();
            operations.put(key, set);
        }
        return set;
    }

    /** Likes ("1") or objections ("2") a classmate got in a course: the data's plus the run's. */
    private int count(JsonObject user, JsonObject course, String target, String czlx) {
        JsonElement base = course.getAsJsonObject("1".equals(czlx) ? "likes" : "objections").get(target);
        int n = base == null ? 0 : base.getAsInt();
        for (Map.Entry<String, Set<String>> op : operations.entrySet()) {
            if (op.getKey().endsWith("|" + str(course, "kcdm") + "|" + target) && op.getValue().contains(czlx)) {
                n++;
            }
        }
        return n;
    }

    /** Version 2 detail: average, fail rate, highest, fail count, class ranks, fails by range. */
    private Object courseInfo(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        JsonObject scores = course.getAsJsonObject("scores");
        int sum = 0;
        int max = 0;
        int fails = 0;
        Map<Integer, Integer> classFails = new HashMap<Integer, Integer>();
        for (String xh : scores.keySet()) {
            int s = scoreOf(course, xh);
            sum += s;
            max = Math.max(max, s);
            if (s < 60) {
                fails++;
                classFails.merge(s / 10, 1, Integer::sum);
            }
        }
        JsonObject map = new JsonObject();
        map.addProperty("pjf", String.format(Locale.ROOT, "%.1f", (double) sum / scores.size()));
        map.addProperty("gkl", String.format(Locale.ROOT, "%.1f", 100.0 * fails / scores.size()));
        map.addProperty("njzgf", String.valueOf(max));
        map.addProperty("gkzrs", String.valueOf(fails));
        JsonArray ranks = new JsonArray();
        for (String xh : ranked(course)) {
            Set<String> done = ops(user, str(course, "kcdm"), xh);
            JsonObject r = new JsonObject();
            r.addProperty("pm", String.valueOf(rank(course, xh)));
            r.addProperty("fs", String.valueOf(scoreOf(course, xh)));
            r.addProperty("yhid", xh);
            r.addProperty("xm", name(user, xh));
            r.addProperty("dzs", String.valueOf(count(user, course, xh, "1")));
            r.addProperty("tzs", String.valueOf(count(user, course, xh, "2")));
            r.addProperty("czqk", String.valueOf((done.contains("1") ? 1 : 0) + (done.contains("2") ? 2 : 0)));
            ranks.add(r);
        }
        map.add("bbpm", ranks);
        JsonArray ranges = new JsonArray();
        JsonObject majorFails = course.getAsJsonObject("majorFails");
        for (int range = 5; range >= 0; range--) {
            int inClass = classFails.getOrDefault(range, 0);
            JsonElement other = majorFails.get(String.valueOf(range));
            int inMajor = inClass + (other == null ? 0 : other.getAsInt());
            if (inMajor > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("fsqj", String.valueOf(range));
                r.addProperty("bjgkrs", String.valueOf(inClass));
                r.addProperty("zygkrs", String.valueOf(inMajor));
                ranges.add(r);
            }
        }
        map.add("gkmz", ranges);
        return map;
    }

    /** Version 2 like ("1") or objection ("2"): an empty result when done before. */
    private Object gradeOperation(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        String target = call.need("targetUserID");
        String czlx = call.need("czlx");
        if (!"1".equals(czlx) && !"2".equals(czlx)) {
            throw Call.fail("操作类型错误");
        }
        if (scoreOf(course, target) < 0) {
            throw Call.fail("该同学没有此课程成绩");
        }
        Set<String> done = ops(user, str(course, "kcdm"), target);
        JsonObject map = new JsonObject();
        if (done.add(czlx)) {
            map.addProperty("czlx", czlx);
            map.addProperty("num", String.valueOf(count(user, course, target, czlx)));
        }
        return map;
    }

    /** Marks a course read (versions 2 and 3). */
    private Object markRead(Call call) {
        JsonObject user = call.user();
        String kcdm = course(user, call.need("kcdm")).get("kcdm").getAsString();
        Set<String> codes = unread.get(Data.key(user));
        if (codes != null) {
            codes.remove(kcdm);
        }
        return "true";
    }

    // ---- version 3 ----

    /** The school years the user has scores in, newest first. */
    private Object schoolYears(Call call) {
        JsonArray years = new JsonArray();
        for (JsonElement term : terms(call.user(), null)) {
            JsonElement xn = term.getAsJsonObject().get("xn");
            if (!years.contains(xn)) {
                years.add(xn);
            }
        }
        return years;
    }

    /** One year's GPA, class and major ranks (with their change since the year before) and its terms. */
    private Object gradeList3(Call call) {
        JsonObject user = call.user();
        String xn = call.need("xn");
        JsonObject map = new JsonObject();
        map.addProperty("xn", xn);
        if (classOf(user) != null) {
            String before = "";
            for (JsonObject course : courses(user)) {
                String y = str(course, "xn");
                before = y.compareTo(xn) < 0 && y.compareTo(before) > 0 ? y : before;
            }
            map.addProperty("xnjd", String.format(Locale.ROOT, "%.2f", yearPoint(user, xn)));
            for (String list : new String[]{"bj", "zy"}) {
                int rank = standing(user, xn, "zy".equals(list))[0];
                String change = String.valueOf(standing(user, before, "zy".equals(list))[0] - rank);
                map.addProperty(list + "pm", String.valueOf(rank));
                map.addProperty(list + "pmsj", before.isEmpty() ? "" : change);
            }
        }
        map.add("xqcjlb", terms(user, xn));
        return map;
    }

    private Object updateTime(Call call) {
        JsonObject times = score.getAsJsonObject("statistics").getAsJsonObject(str(call.user(), "xxdm"));
        JsonObject map = new JsonObject();
        map.addProperty("nexttime", str(times, "nexttime"));
        map.addProperty("upddate", str(times, "upddate"));
        return map;
    }

    /** The user's rank in a course, as "rank/class size". */
    private Object courseRank(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        return rank(course, str(user, "userID")) + "/" + course.getAsJsonObject("scores").size();
    }

    /** Version 3 detail: my rank, class size, fail rate, average, highest, distribution, ranks. */
    private Object courseInfo3(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        JsonObject scores = course.getAsJsonObject("scores");
        int sum = 0;
        int max = 0;
        int fails = 0;
        int[] buckets = new int[5];
        for (String xh : scores.keySet()) {
            int s = scoreOf(course, xh);
            sum += s;
            max = Math.max(max, s);
            fails += s < 60 ? 1 : 0;
            buckets[s >= 90 ? 0 : s >= 80 ? 1 : s >= 70 ? 2 : s >= 60 ? 3 : 4]++;
        }
        JsonObject map = new JsonObject();
        map.addProperty("zypm", String.valueOf(rank(course, str(user, "userID"))));
        map.addProperty("sumnum", String.valueOf(scores.size()));
        map.addProperty("gkl", String.format(Locale.ROOT, "%.1f%%", 100.0 * fails / scores.size()));
        map.addProperty("avgscore", String.format(Locale.ROOT, "%.1f", (double) sum / scores.size()));
        map.addProperty("maxscore", String.valueOf(max));
        String[] names = {"90-100", "80-89", "70-79", "60-69", "0-59"};
        JsonArray distribution = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("num", String.valueOf(buckets[i]));
            d.addProperty("qj", names[i]);
            distribution.add(d);
        }
        map.add("cjqj", distribution);
        JsonArray ranks = new JsonArray();
        for (String xh : ranked(course)) {
            JsonObject r = new JsonObject();
            r.addProperty("xscj", String.valueOf(scoreOf(course, xh)));
            r.addProperty("zscj", String.valueOf(scoreOf(course, xh)));
            r.addProperty("likenum", String.valueOf(count(user, course, xh, "1")));
            r.addProperty("xh", xh);
            r.addProperty("islike", ops(user, str(course, "kcdm"), xh).contains("1") ? "1" : "0");
            r.addProperty("pm", String.valueOf(rank(course, xh)));
            r.addProperty("xm", name(user, xh));
            ranks.add(r);
        }
        map.add("bbpm", ranks);
        return map;
    }

    /**
     * Version 3 like ("1") or taking it back ("0"): the new count and the state, "11" for the
     * user's first like of the run (the app then asks to share), "1" liked, "0" not liked, "-1"
     * when nothing changed.
     */
    private Object gradeOperation3(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        String target = call.need("targetUserID");
        String czlx = call.need("czlx");
        Set<String> done = ops(user, str(course, "kcdm"), target);
        String status;
        if ("1".equals(czlx)) {
            status = !done.add("1") ? "-1" : likedOnce.add(Data.key(user)) ? "11" : "1";
        } else if ("0".equals(czlx)) {
            status = done.remove("1") ? "0" : "-1";
        } else {
            throw Call.fail("操作类型错误");
        }
        JsonObject map = new JsonObject();
        map.addProperty("likenum", String.valueOf(count(user, course, target, "1")));
        map.addProperty("status", status);
        map.addProperty("targetUserId", target);
        return map;
    }

    /** One page (pageNum from 1) of a course's comments, newest first, with the total. */
    private Object commentList(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        List<JsonObject> list = new ArrayList<JsonObject>(comments(str(course, "kcdm")));
        Collections.reverse(list);
        JsonArray page = new JsonArray();
        for (JsonObject c : LoginRoutes.page(list, call.intParam("pageNum", 1), call.intParam("pageSize", 10))) {
            page.add(c);
        }
        JsonObject map = new JsonObject();
        map.addProperty("num", String.valueOf(list.size()));
        map.add("pllb", page);
        return map;
    }

    private Object postComment(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(user, call.need("kcdm"));
        String text = call.need("plnr");
        JsonObject c = new JsonObject();
        c.addProperty("xlh", String.valueOf(nextCommentId++));
        c.addProperty("xh", str(user, "userID"));
        c.addProperty("xm", str(user, "xm"));
        c.addProperty("plsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        c.addProperty("plnr", text);
        comments.computeIfAbsent(str(course, "kcdm"), k -> new ArrayList<JsonObject>()).add(c);
        return "true";
    }

    /** Deletes one of the user's own comments by its id (xlh). */
    private Object deleteComment(Call call) {
        JsonObject user = call.user();
        String xlh = call.need("xlh");
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) {
                if (str(c, "xlh").equals(xlh)) {
                    if (!str(c, "xh").equals(str(user, "userID"))) {
                        throw Call.fail("只能删除自己的留言");
                    }
                    list.remove(c);
                    return "true";
                }
            }
        }
        throw Call.fail("留言不存在");
    }

    /** The comments a course has now, newest last (also for tests). */
    public List<JsonObject> comments(String kcdm) {
        return comments.getOrDefault(kcdm, new ArrayList<JsonObject>());
    }

    /** Whether the user (xxdm/userID) has read the course (also for tests). */
    public boolean hasRead(String userKey, String kcdm) {
        Set<String> codes = unread.get(userKey);
        return codes == null || !codes.contains(kcdm);
    }
}
