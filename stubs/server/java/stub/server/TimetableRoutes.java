/*
 * Part of the stand-in for the app's servers (tests and the start): the schools' timetable
 * service (schedule/*): the term, the user's week timetable, course details and classmates, the
 * section times, the audit-course catalogue, and adding, removing, editing and creating the
 * user's own courses. Data from timetable.json; changes are kept in memory for the run.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

public final class TimetableRoutes {

    private static final String API = "/mobileapi/service/schedule/";

    private static TimetableRoutes current;

    private Data data;
    private JsonObject timetable;
    /** All classes by courseid: the school's, and the users' own (edited copies, custom ones). */
    private final Map<String, JsonObject> classes = new LinkedHashMap<String, JsonObject>();
    private int ownCount;

    void register(StubServer server) {
        data = server.data();
        timetable = data.read("timetable.json").getAsJsonObject();
        for (JsonElement c : timetable.getAsJsonArray("classes")) {
            classes.put(str(c.getAsJsonObject(), "courseid"), c.getAsJsonObject());
        }
        current = this;
        server.route(SCHOOL, API + "get-TermScheduleInfo", this::termInfo);
        server.route(SCHOOL, API + "get-ScheduleList_v2", this::weekCourses);
        server.route(SCHOOL, API + "get-CoursesDetail", this::courseDetails);
        server.route(SCHOOL, API + "get-CourseMates", this::courseMates);
        server.route(SCHOOL, API + "get-classConfig", this::classConfig);
        server.route(SCHOOL, API + "set-classTime", this::setClassTime);
        server.route(SCHOOL, API + "college-CoursesControl", call -> {
            call.user();
            return timetable.get("filterControl");
        });
        server.route(SCHOOL, API + "get-ckColleges", call -> {
            call.user();
            return Data.arr(call.school, "academies");
        });
        server.route(SCHOOL, API + "get-ckMajors", call -> {
            call.user();
            JsonElement majors = timetable.getAsJsonObject("majors").get(call.need("xydm"));
            return majors == null ? new JsonArray() : majors;
        });
        server.route(SCHOOL, API + "get-ckGrades", call -> {
            call.user();
            return timetable.get("grades");
        });
        server.route(SCHOOL, API + "search-Support", call -> {
            call.user();
            return str(timetable, "searchSupport");
        });
        server.route(SCHOOL, API + "get-collegeCourseNames", this::courseNames);
        server.route(SCHOOL, API + "search-collegeCourses", this::searchClasses);
        server.route(SCHOOL, API + "add-personalCourse", this::addCourse);
        server.route(SCHOOL, API + "delete-personalCourse", this::deleteCourse);
        server.route(SCHOOL, API + "save-personalCourse", this::saveCourse);
        server.route(SCHOOL, API + "set-selfClass", this::createCourse);
    }

    /** The routes of the running server (for tests). */
    public static TimetableRoutes current() {
        return current;
    }

    /** The term of a school (tests may move its start, ksrq2). */
    public JsonObject term(String xxdm) {
        synchronized (data) {
            return timetable.getAsJsonObject("terms").getAsJsonObject(xxdm);
        }
    }

    /** Puts a school's term in place, or takes it away (null: the term is not published; for tests). */
    public void setTerm(String xxdm, JsonObject term) {
        synchronized (data) {
            if (term == null) {
                timetable.getAsJsonObject("terms").remove(xxdm);
            } else {
                timetable.getAsJsonObject("terms").add(xxdm, term);
            }
        }
    }

    /** The classes in a user's timetable, in the order kept (for tests). */
    public List<JsonObject> timetableOf(String xxdm, String userID) {
        synchronized (data) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonElement id : ids(xxdm + "/" + userID)) {
                list.add(classes.get(id.getAsString()));
            }
            return list;
        }
    }

    /** The section times of a school ("start-end", section 1 first) and who set them (for tests). */
    public JsonObject sectionTimes(String xxdm) {
        synchronized (data) {
            return Data.obj(timetable.getAsJsonObject("sectionTimes"), xxdm);
        }
    }

    /** The sections of the user's courses in this week of the term (0 without a term). */
    int sectionsThisWeek(JsonObject user) {
        JsonObject term = term(str(user, "xxdm"));
        if (term == null) {
            return 0;
        }
        long week = Math.floorDiv(ChronoUnit.DAYS.between(LocalDate.parse(str(term, "ksrq2")), LocalDate.now()), 7) + 1;
        int count = 0;
        for (JsonObject c : classesOf(user)) {
            if (weeks(c).contains((int) week)) {
                count += sections(c)[1] - sections(c)[0] + 1;
            }
        }
        return count;
    }

    private JsonObject termOf(Call call) {
        JsonObject term = term(str(call.school, "xxdm"));
        if (term == null) {
            throw Call.fail("本学期课表尚未公布");
        }
        return term;
    }

    private JsonArray ids(String userKey) {
        return Data.arr(timetable.getAsJsonObject("timetables"), userKey);
    }

    private JsonArray ids(JsonObject user) {
        return ids(Data.key(user));
    }

    private boolean inTimetable(JsonObject user, String courseid) {
        for (JsonElement id : ids(user)) {
            if (id.getAsString().equals(courseid)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> classesOf(JsonObject user) {
        return timetableOf(str(user, "xxdm"), str(user, "userID"));
    }

    private JsonObject termInfo(Call call) {
        call.user();
        return termOf(call);
    }

    /** The user's courses of one week: the 7 days, each with its courses by section; [] for a week without any. */
    private Object weekCourses(Call call) {
        JsonObject user = call.user();
        JsonObject term = termOf(call);
        int week = call.intParam("weekNum", 0);
        JsonArray days = new JsonArray();
        boolean any = false;
        for (int day = 1; day <= 7; day++) {
            List<JsonObject> onDay = new ArrayList<JsonObject>();
            for (JsonObject c : classesOf(user)) {
                if (str(c, "xqj").equals(String.valueOf(day)) && weeks(c).contains(week)) {
                    onDay.add(c);
                }
            }
            onDay.sort((a, b) -> sections(a)[0] - sections(b)[0]);
            JsonArray list = new JsonArray();
            for (JsonObject c : onDay) {
                list.add(course(c, term, true));
                any = true;
            }
            JsonObject item = new JsonObject();
            item.addProperty("xqj", String.valueOf(day));
            item.add("kclb", list);
            days.add(item);
        }
        return any ? days : new JsonArray();
    }

    /**
     * Details of the classes named (classids "id1&id2"), keyed by the id asked for; unknown ids are
     * left out. A class may also be named by its fields as the posts about it carry them
     * ("xn,xq,kcdm,gh,qsjsz,dsz,xqj,djj").
     */
    private Object courseDetails(Call call) {
        JsonObject user = call.user();
        JsonObject term = termOf(call);
        JsonObject map = new JsonObject();
        for (String id : call.need("classids").split("&")) {
            JsonObject c = classes.get(id);
            String[] fields = id.split(",");
            if (c == null && fields.length == 8) {
                for (JsonObject other : classes.values()) {
                    if (str(other, "kcdm").equals(fields[2]) && str(other, "gh").equals(fields[3])
                            && str(other, "xqj").equals(fields[6]) && str(other, "djj").equals(fields[7])) {
                        c = other;
                        break;
                    }
                }
            }
            if (c != null && (str(c, "owner").isEmpty() || str(c, "owner").equals(Data.key(user)))) {
                map.add(id, course(c, term, inTimetable(user, str(c, "courseid"))));
            }
        }
        return map;
    }

    /** The other students of the class the course fields name. */
    private Object courseMates(Call call) {
        JsonObject user = call.user();
        JsonObject found = null;
        List<JsonObject> candidates = new ArrayList<JsonObject>(classesOf(user));
        candidates.addAll(classes.values());
        for (JsonObject c : candidates) {
            if (c != null && str(c, "kcdm").equals(call.need("kcdm")) && str(c, "gh").equals(call.param("gh"))
                    && str(c, "xqj").equals(call.param("xqj")) && str(c, "djj").equals(call.param("djj"))) {
                found = c;
                break;
            }
        }
        if (found == null) {
            throw Call.fail("课程不存在");
        }
        JsonArray mates = new JsonArray();
        for (JsonElement xh : Data.arr(found, "students")) {
            if (xh.getAsString().equals(str(user, "userID"))) {
                continue;
            }
            for (JsonElement s : timetable.getAsJsonArray("students")) {
                if (xh.getAsString().equals(str(s.getAsJsonObject(), "xh"))) {
                    mates.add(s);
                }
            }
        }
        return mates;
    }

    /** The start and end time of the sections asked for (djj_arr "1,2,..."), keyed by section. */
    private Object classConfig(Call call) {
        call.user();
        JsonObject times = sectionTimes(str(call.school, "xxdm"));
        JsonArray list = Data.arr(times, "times");
        JsonObject map = new JsonObject();
        for (String section : call.need("djj_arr").split(",")) {
            int n;
            try {
                n = Integer.parseInt(section.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (n >= 1 && n <= list.size()) {
                String[] time = list.get(n - 1).getAsString().split("-");
                JsonObject item = new JsonObject();
                item.addProperty("sksj", time[0]);
                item.addProperty("xksj", time[1]);
                item.addProperty("xm", str(times, "xm"));
                map.add(String.valueOf(n), item);
            }
        }
        return map;
    }

    /** New section times for the school ("08:00-08:45,..."); each must end after it starts and after the one before. */
    private Object setClassTime(Call call) {
        JsonObject user = call.user();
        if (!"1".equals(str(termOf(call), "xgsj"))) {
            throw Call.fail("不允许修改上课时间");
        }
        JsonArray list = new JsonArray();
        String last = "";
        for (String time : call.need("time_array_str").split(",")) {
            String[] t = time.trim().split("-");
            if (t.length != 2 || !t[0].matches("\\d\\d:\\d\\d") || !t[1].matches("\\d\\d:\\d\\d")
                    || t[0].compareTo(t[1]) >= 0 || t[0].compareTo(last) < 0) {
                throw Call.fail("上课时间不正确：" + time);
            }
            last = t[1];
            list.add(time.trim());
        }
        JsonObject times = sectionTimes(str(call.school, "xxdm"));
        times.add("times", list);
        times.addProperty("xm", str(user, "xm"));
        JsonObject result = new JsonObject();
        result.addProperty("sm", "设置成功");
        return result;
    }

    /** The school's classes that match the academy and the major and grade filters (audit catalogue). */
    private List<JsonObject> catalogue(Call call) {
        String xydm = call.need("xydm");
        String zydm = call.param("zydm");
        String nj = call.param("nj");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : classes.values()) {
            if (str(c, "owner").isEmpty() && xydm.equals(str(c, "xydm"))
                    && (zydm.isEmpty() || zydm.equals(str(c, "zydm"))) && (nj.isEmpty() || nj.equals(str(c, "nj")))) {
                list.add(c);
            }
        }
        return list;
    }

    /** One page of the names of the courses the academy offers. */
    private Object courseNames(Call call) {
        call.user();
        List<String> names = new ArrayList<String>();
        for (JsonObject c : catalogue(call)) {
            if (!names.contains(str(c, "kcmc"))) {
                names.add(str(c, "kcmc"));
            }
        }
        JsonArray page = new JsonArray();
        for (String name : LoginRoutes.page(names, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(name);
        }
        return page;
    }

    /**
     * One page of the academy's classes of a course name (kcmc), or of a key typed in (search=1,
     * searchKey: in the course or the teacher's name), grouped by teacher. timeFilter 1 leaves
     * only the classes that clash with nothing in the user's timetable. bz "0" = in the timetable.
     */
    private Object searchClasses(Call call) {
        JsonObject user = call.user();
        JsonObject term = termOf(call);
        boolean search = "1".equals(call.param("search"));
        String key = search ? call.param("searchKey").trim() : call.need("kcmc");
        boolean freeOnly = "1".equals(call.param("timeFilter"));
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        for (JsonObject c : catalogue(call)) {
            boolean match = search ? str(c, "kcmc").contains(key) || str(c, "skls").contains(key) : str(c, "kcmc").equals(key);
            if (!match || freeOnly && clash(c, user) != null) {
                continue;
            }
            JsonArray group = groups.get(str(c, "skls"));
            if (group == null) {
                group = new JsonArray();
                groups.put(str(c, "skls"), group);
            }
            JsonObject item = course(c, term, false);
            item.addProperty("bz", inTimetable(user, str(c, "courseid")) ? "0" : "1");
            group.add(item);
        }
        List<String> teachers = new ArrayList<String>(groups.keySet());
        JsonArray page = new JsonArray();
        for (String teacher : LoginRoutes.page(teachers, call.intParam("pageNum", 1), call.intParam("pageSize", 10))) {
            JsonObject group = new JsonObject();
            group.add(teacher, groups.get(teacher));
            page.add(group);
        }
        return page;
    }

    /** Adds a class to the timetable: 1 added, 2 it clashes (force "1" adds it anyway), 3 already there, 0 no such class. */
    private Object addCourse(Call call) {
        JsonObject user = call.user();
        if (!"1".equals(str(termOf(call), "sfck"))) {
            throw Call.fail("不允许旁听课程");
        }
        String id = call.need("courseid");
        JsonObject c = classes.get(id);
        if (c == null || !str(c, "owner").isEmpty()) {
            return 0;
        }
        if (inTimetable(user, id)) {
            return 3;
        }
        if (!"1".equals(call.param("force")) && clash(c, user) != null) {
            return 2;
        }
        ids(user).add(id);
        return 1;
    }

    private Object deleteCourse(Call call) {
        JsonObject user = call.user();
        String id = call.need("courseid");
        JsonArray ids = ids(user);
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(id)) {
                ids.remove(i);
                return "true";
            }
        }
        throw Call.fail("课程不在课表中");
    }

    /**
     * A course of the timetable with a new place, and new weeks (n_qsjsz "2,4,6") and day and
     * sections (n_xqj, n_djj "s-e") when sent: it becomes the user's own copy, answered by its new
     * courseid; a clash with another course answers zt "2" unless force is "1".
     */
    private Object saveCourse(Call call) {
        JsonObject user = call.user();
        if (!"1".equals(str(termOf(call), "sfxg"))) {
            throw Call.fail("不允许修改课程");
        }
        JsonObject old = classes.get(call.param("xlh"));
        if (old == null || !inTimetable(user, str(old, "courseid"))) {
            old = null;
            for (JsonObject c : classesOf(user)) {
                if (str(c, "kcdm").equals(call.need("kcdm")) && str(c, "xqj").equals(call.param("xqj"))
                        && str(c, "djj").equals(call.param("djj")) && str(c, "gh").equals(call.param("gh"))) {
                    old = c;
                }
            }
        }
        if (old == null) {
            throw Call.fail("课程不在课表中");
        }
        JsonObject copy = old.deepCopy();
        copy.addProperty("skdd", call.param("n_skdd").trim());
        if (!call.param("n_djj").isEmpty()) {
            copy.addProperty("djj", call.param("n_djj"));
            copy.addProperty("xqj", call.need("n_xqj"));
        }
        if (!call.param("n_qsjsz").isEmpty()) {
            setWeeks(copy, call.param("n_qsjsz"));
        }
        sections(copy);
        if (!"1".equals(call.param("force")) && clash(copy, user, str(old, "courseid")) != null) {
            JsonObject result = new JsonObject();
            result.addProperty("zt", "2");
            return result;
        }
        String id = own(copy, user, "P");
        JsonArray ids = ids(user);
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(str(old, "courseid"))) {
                ids.set(i, new JsonPrimitive(id));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("courseid", id);
        return result;
    }

    /** A course of the user's own (kcmc, weeks qsjsz "1,3,5", day xqj, sections djj "s-e", place skdd). */
    private Object createCourse(Call call) {
        JsonObject user = call.user();
        JsonObject c = new JsonObject();
        c.addProperty("kcdm", "ZDY" + (ownCount + 1));
        c.addProperty("kcmc", call.need("kcmc"));
        c.addProperty("kcxz", "");
        c.addProperty("kcfl", "自定义");
        c.addProperty("xf", "");
        c.addProperty("xqj", call.need("xqj"));
        c.addProperty("djj", call.need("djj"));
        c.addProperty("skdd", call.param("skdd").trim());
        c.addProperty("skls", call.param("skls").trim());
        c.addProperty("gh", "");
        setWeeks(c, call.need("qsjsz"));
        if (!str(c, "xqj").matches("[1-7]")) {
            throw Call.fail("上课时间不正确");
        }
        sections(c);
        String id = own(c, user, "S");
        ids(user).add(id);
        JsonObject result = new JsonObject();
        result.addProperty("courseid", id);
        return result;
    }

    private String own(JsonObject c, JsonObject user, String prefix) {
        String id = str(user, "xxdm") + "-" + prefix + (++ownCount);
        c.addProperty("courseid", id);
        c.addProperty("owner", Data.key(user));
        classes.put(id, c);
        return id;
    }

    /** Sets explicit weeks ("2,4,6") on a class: qsjsz becomes their ranges ("2,4,6" or "1-16"), every week. */
    private static void setWeeks(JsonObject c, String list) {
        TreeSet<Integer> weeks = new TreeSet<Integer>();
        for (String w : list.split(",")) {
            try {
                weeks.add(Integer.parseInt(w.trim()));
            } catch (NumberFormatException e) {
                throw Call.fail("上课周数不正确");
            }
        }
        JsonArray array = new JsonArray();
        StringBuilder text = new StringBuilder();
        Integer start = null;
        Integer last = null;
        for (Integer w : weeks) {
            array.add(w);
            if (last != null && w == last + 1) {
                last = w;
                continue;
            }
            appendRange(text, start, last);
            start = w;
            last = w;
        }
        appendRange(text, start, last);
        c.add("weeks", array);
        c.addProperty("qsjsz", text.toString());
        c.addProperty("dsz", "0");
    }

    private static void appendRange(StringBuilder text, Integer start, Integer end) {
        if (start != null) {
            text.append(text.length() > 0 ? "," : "").append(start).append(start.equals(end) ? "" : "-" + end);
        }
    }

    /** The weeks of a class: its explicit weeks, else its ranges (qsjsz) kept to odd or even weeks by dsz. */
    private static TreeSet<Integer> weeks(JsonObject c) {
        TreeSet<Integer> weeks = new TreeSet<Integer>();
        if (c.has("weeks")) {
            for (JsonElement w : c.getAsJsonArray("weeks")) {
                weeks.add(w.getAsInt());
            }
            return weeks;
        }
        String dsz = str(c, "dsz");
        for (String range : str(c, "qsjsz").split(",")) {
            String[] ends = range.trim().split("-");
            if (ends[0].isEmpty()) {
                continue;
            }
            int from = Integer.parseInt(ends[0]);
            int to = Integer.parseInt(ends[ends.length - 1]);
            for (int w = from; w <= to; w++) {
                if ("1".equals(dsz) && w % 2 == 0 || "2".equals(dsz) && w % 2 == 1) {
                    continue;
                }
                weeks.add(w);
            }
        }
        return weeks;
    }

    /** The first and last section of a class ("3-4" or "5"). */
    private static int[] sections(JsonObject c) {
        String[] ends = str(c, "djj").split("-");
        try {
            int from = Integer.parseInt(ends[0].trim());
            int to = Integer.parseInt(ends[ends.length - 1].trim());
            if (from < 1 || to < from) {
                throw new NumberFormatException();
            }
            return new int[]{from, to};
        } catch (NumberFormatException e) {
            throw Call.fail("上课节次不正确");
        }
    }

    /** The first course of the user's timetable (but the one left out) that shares a day, a section and a week with c, or null. */
    private JsonObject clash(JsonObject c, JsonObject user, String... leftOut) {
        int[] s = sections(c);
        TreeSet<Integer> weeks = weeks(c);
        for (JsonObject other : classesOf(user)) {
            String id = str(other, "courseid");
            if (id.equals(str(c, "courseid")) || leftOut.length > 0 && id.equals(leftOut[0])
                    || !str(other, "xqj").equals(str(c, "xqj"))) {
                continue;
            }
            int[] o = sections(other);
            if (o[0] <= s[1] && s[0] <= o[1]) {
                TreeSet<Integer> shared = weeks(other);
                shared.retainAll(weeks);
                if (!shared.isEmpty()) {
                    return other;
                }
            }
        }
        return null;
    }

    /** A class as the app reads a course. */
    private static JsonObject course(JsonObject c, JsonObject term, boolean added) {
        JsonObject course = new JsonObject();
        course.addProperty("xlh", str(c, "courseid"));
        for (String field : new String[]{"kcdm", "kcmc", "kcxz", "kcfl", "xf", "xqj", "skdd", "djj", "dsz", "qsjsz", "gh",
                "lssfdl", "skls", "skbj", "pjf", "gkl", "courseid"}) {
            course.addProperty(field, str(c, field));
        }
        course.addProperty("xn", str(term, "xn"));
        course.addProperty("xq", str(term, "xq"));
        StringBuilder weeks = new StringBuilder();
        for (Integer w : weeks(c)) {
            weeks.append(weeks.length() > 0 ? "," : "").append(w);
        }
        course.addProperty("qsjsz_arr_str", weeks.toString());
        course.addProperty("added", added ? "1" : "0");
        return course;
    }
}
