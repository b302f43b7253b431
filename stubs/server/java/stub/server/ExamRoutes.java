/*
 * Part of the stand-in for the app's servers (tests and the start): the exam/* routes of a
 * school's service (coming and finished exams, the courses to add exams for, classmates' entries,
 * adding, deleting and marking entries wrong) and the oneCard/* route (campus card records).
 * Data from stubs/server/data/exam.json and onecard.json; changes stay in memory for the run.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

public final class ExamRoutes {

    private static final String API = "/mobileapi/service/";
    /** Hours before the exam of each reminder option ("0" none ... "4" three days). */
    private static final int[] REMIND_HOURS = {0, 1, 2, 24, 72};

    private JsonObject exam;
    private JsonObject onecard;
    private static ExamRoutes running;

    /** The routes of the running server (for tests). */
    public static ExamRoutes running() {
        return running;
    }

    void register(StubServer server) {
        running = this;
        exam = server.data().read("exam.json").getAsJsonObject();
        onecard = server.data().read("onecard.json").getAsJsonObject();
        // Relative times ("+3 09:00") become dates of the run.
        for (Map.Entry<String, JsonElement> student : exam.getAsJsonObject("students").entrySet()) {
            for (JsonElement item : student.getValue().getAsJsonObject().getAsJsonArray("coming")) {
                resolveTimes(item.getAsJsonObject());
            }
        }
        for (JsonElement item : exam.getAsJsonArray("recommend")) {
            resolveTimes(item.getAsJsonObject());
        }
        server.route(SCHOOL, API + "exam/get-ToExamList2", this::comingExams);
        server.route(SCHOOL, API + "exam/get-HadExamList", this::finishedExams);
        server.route(SCHOOL, API + "exam/delete-ExamItem", this::deleteExam);
        server.route(SCHOOL, API + "exam/get-EditList", this::editList);
        server.route(SCHOOL, API + "exam/recommend-exam", this::recommendExam);
        server.route(SCHOOL, API + "exam/add-ExamItem", this::addExam);
        server.route(SCHOOL, API + "exam/send-error", this::sendError);
        server.route(SCHOOL, API + "oneCard/get-ConsumeList", this::consumeList);
    }

    private static void resolveTimes(JsonObject item) {
        for (String field : new String[]{"kssj", "jssj"}) {
            String value = str(item, field);
            if (value.startsWith("+")) {
                String[] parts = value.substring(1).split(" ");
                item.addProperty(field, LocalDate.now().plusDays(Integer.parseInt(parts[0])) + " " + parts[1]);
            }
        }
    }

    private static SimpleDateFormat minutes() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
    }

    private JsonObject student(JsonObject user) {
        JsonObject students = exam.getAsJsonObject("students");
        String key = Data.key(user);
        if (!students.has(key)) {
            JsonObject s = new JsonObject();
            s.add("coming", new JsonArray());
            s.add("finished", new JsonArray());
            JsonObject courses = new JsonObject();
            courses.add("0", new JsonArray());
            courses.add("1", new JsonArray());
            s.add("courses", courses);
            students.add(key, s);
        }
        return students.getAsJsonObject(key);
    }

    private static String examType(Call call) {
        String type = call.need("examtype");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw Call.fail("考试类型错误");
        }
        return type;
    }

    /** The user's exam of this course and type, or null. */
    private JsonObject comingExam(JsonObject user, String kmmc, String examtype) {
        for (JsonElement item : student(user).getAsJsonArray("coming")) {
            JsonObject e = item.getAsJsonObject();
            if (str(e, "kmmc").equals(kmmc) && str(e, "examtype").equals(examtype)) {
                return e;
            }
        }
        return null;
    }

    /** The reminder time of an exam ("yyyy-MM-dd HH:mm"), "" without a reminder. */
    private static String alarmTime(JsonObject e) {
        int option;
        try {
            option = Integer.parseInt(str(e, "remindtime"));
        } catch (NumberFormatException ex) {
            return "";
        }
        if (option <= 0 || option >= REMIND_HOURS.length || str(e, "kssj").isEmpty()) {
            return "";
        }
        try {
            Date start = minutes().parse(str(e, "kssj"));
            return minutes().format(new Date(start.getTime() - REMIND_HOURS[option] * 3600000L));
        } catch (ParseException ex) {
            return "";
        }
    }

    /** Coming exams: those not yet over, by start time, courses without a time last. */
    private Object comingExams(Call call) {
        JsonObject user = call.user();
        String now = minutes().format(new Date());
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement item : student(user).getAsJsonArray("coming")) {
            JsonObject e = item.getAsJsonObject();
            String end = str(e, "jssj").isEmpty() ? str(e, "kssj") : str(e, "jssj");
            if (end.isEmpty() || end.compareTo(now) > 0) {
                list.add(e);
            }
        }
        list.sort((a, b) -> {
            String ta = str(a, "kssj").isEmpty() ? "~" : str(a, "kssj");
            String tb = str(b, "kssj").isEmpty() ? "~" : str(b, "kssj");
            return ta.compareTo(tb);
        });
        JsonObject term = exam.getAsJsonObject("term");
        JsonArray result = new JsonArray();
        for (JsonObject e : list) {
            JsonObject row = e.deepCopy();
            row.addProperty("xn", str(term, "xn"));
            row.addProperty("xq", str(term, "xq"));
            row.addProperty("time", alarmTime(e));
            result.add(row);
        }
        return result;
    }

    /** Finished exams, newest first, one page (pageNum from 1). */
    private Object finishedExams(Call call) {
        JsonObject user = call.user();
        List<JsonElement> all = student(user).getAsJsonArray("finished").asList();
        JsonArray page = new JsonArray();
        for (JsonElement item : LoginRoutes.page(all, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            JsonObject row = item.getAsJsonObject().deepCopy();
            row.addProperty("xh", str(user, "userID"));
            page.add(row);
        }
        return page;
    }

    /** Deletes an exam the user added (lx "2"). */
    private Object deleteExam(Call call) {
        JsonObject user = call.user();
        JsonObject e = comingExam(user, call.need("kmmc"), examType(call));
        if (e == null || !"2".equals(str(e, "lx"))) {
            throw Call.fail("只能删除自己添加的考试");
        }
        student(user).getAsJsonArray("coming").remove(e);
        return "true";
    }

    /** The courses of a type ("0" term-end, "1" level) with their exam time; lx "3" when none. */
    private Object editList(Call call) {
        JsonObject user = call.user();
        String type = call.need("type");
        JsonArray courses = student(user).getAsJsonObject("courses").getAsJsonArray(type);
        if (courses == null) {
            throw Call.fail("考试类型错误");
        }
        JsonArray result = new JsonArray();
        for (JsonElement name : courses) {
            JsonObject e = comingExam(user, name.getAsString(), type);
            JsonObject row = new JsonObject();
            row.addProperty("kmmc", name.getAsString());
            boolean timed = e != null && !str(e, "kssj").isEmpty();
            row.addProperty("kssj", timed ? str(e, "kssj") : "");
            row.addProperty("lx", timed ? str(e, "lx") : "3");
            result.add(row);
        }
        return result;
    }

    /** Classmates' entries for a course and type, with the caller's own mark. */
    private Object recommendExam(Call call) {
        JsonObject user = call.user();
        String kmmc = call.need("kmmc");
        String type = examType(call);
        JsonObject term = exam.getAsJsonObject("term");
        JsonArray result = new JsonArray();
        for (JsonElement item : exam.getAsJsonArray("recommend")) {
            JsonObject r = item.getAsJsonObject();
            if (!str(r, "kmmc").equals(kmmc) || !str(r, "examtype").equals(type)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("xn", str(term, "xn"));
            row.addProperty("xq", str(term, "xq"));
            for (String field : new String[]{"kmmc", "kssj", "jssj", "ksdd", "tgrxh", "tgrxm"}) {
                row.addProperty(field, str(r, field));
            }
            row.addProperty("numagree", String.valueOf(Data.arr(r, "agree").size()));
            row.addProperty("numobjection", String.valueOf(Data.arr(r, "objection").size()));
            row.addProperty("isObjection", String.valueOf(Data.arr(r, "objection").contains(new JsonPrimitive(str(user, "userID")))));
            result.add(row);
        }
        return result;
    }

    /**
     * Adds or updates the user's exam of a course (lx "2"). tgrxh names whose entry it is: the
     * user's own entry is offered to classmates, a classmate's entry counts as adopted.
     */
    private Object addExam(Call call) {
        JsonObject user = call.user();
        String kmmc = call.need("kmmc");
        String type = examType(call);
        String kssj = call.need("kssj");
        try {
            minutes().parse(kssj);
        } catch (ParseException e) {
            throw Call.fail("考试时间格式错误");
        }
        String remind = call.param("remindtime");
        String me = str(user, "userID");
        String provider = call.param("tgrxh").isEmpty() ? me : call.param("tgrxh");
        JsonObject e = comingExam(user, kmmc, type);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("kmmc", kmmc);
            e.addProperty("examtype", type);
            student(user).getAsJsonArray("coming").add(e);
        }
        e.addProperty("kssj", kssj);
        e.addProperty("jssj", "");
        e.addProperty("ksdd", call.param("ksdd"));
        e.addProperty("zwh", call.param("zwh"));
        e.addProperty("zkzh", call.param("zkzh"));
        e.addProperty("tgrxh", provider);
        e.addProperty("remindtime", remind.isEmpty() ? "1" : remind);
        e.addProperty("lx", "2");
        JsonArray recommend = exam.getAsJsonArray("recommend");
        JsonObject mine = null;
        for (JsonElement item : recommend) {
            JsonObject r = item.getAsJsonObject();
            if (str(r, "kmmc").equals(kmmc) && str(r, "examtype").equals(type)) {
                Data.arr(r, "agree").remove(new JsonPrimitive(me));
                if (str(r, "tgrxh").equals(provider) && !provider.equals(me)) {
                    Data.arr(r, "agree").add(me);
                }
                if (str(r, "tgrxh").equals(me)) {
                    mine = r;
                }
            }
        }
        if (provider.equals(me)) {
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("kmmc", kmmc);
                mine.addProperty("examtype", type);
                mine.addProperty("tgrxh", me);
                mine.addProperty("tgrxm", str(user, "xm"));
                mine.add("agree", new JsonArray());
                mine.add("objection", new JsonArray());
                recommend.add(mine);
            }
            mine.addProperty("kssj", kssj);
            mine.addProperty("jssj", "");
            mine.addProperty("ksdd", call.param("ksdd"));
        }
        return "true";
    }

    /** Marks ("0") or unmarks ("1") a classmate's entry as wrong. */
    private Object sendError(Call call) {
        JsonObject user = call.user();
        String kmmc = call.need("kmmc");
        String type = examType(call);
        String provider = call.need("tgrxh");
        String operation = call.need("operation");
        JsonPrimitive me = new JsonPrimitive(str(user, "userID"));
        for (JsonElement item : exam.getAsJsonArray("recommend")) {
            JsonObject r = item.getAsJsonObject();
            if (str(r, "kmmc").equals(kmmc) && str(r, "examtype").equals(type) && str(r, "tgrxh").equals(provider)) {
                JsonArray objection = Data.arr(r, "objection");
                objection.remove(me);
                if ("0".equals(operation)) {
                    objection.add(me);
                }
                return "true";
            }
        }
        throw Call.fail("该考试信息不存在");
    }

    /** The user's coming exams as kept now (for tests). */
    public JsonArray coming(String userKey) {
        JsonObject s = exam.getAsJsonObject("students").getAsJsonObject(userKey);
        return s == null ? new JsonArray() : s.getAsJsonArray("coming");
    }

    /** Classmates' entries as kept now (for tests). */
    public JsonArray recommendations() {
        return exam.getAsJsonArray("recommend");
    }

    // ---- oneCard ----

    /** One page (pageNum from 1) of the user's card records, newest first. */
    private Object consumeList(Call call) {
        JsonObject user = call.user();
        JsonArray all = onecard.getAsJsonObject("records").getAsJsonArray(Data.key(user));
        JsonArray page = new JsonArray();
        for (JsonElement item : LoginRoutes.page(all == null ? new ArrayList<JsonElement>() : all.asList(),
                call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(item);
        }
        return page;
    }
}
