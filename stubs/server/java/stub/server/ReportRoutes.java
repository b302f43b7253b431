/*
 * Part of the stand-in for the app's servers (tests and the start): the library loans (library)
 * and the report pages - reading report and rank (libraryReport), consumption report, statistics
 * and rank (oneCardReport), study report and ranks (gradeReport), share links of a report
 * (share/report) and the campus info reports (campusInfoReport, plain GET pages). Reports answer
 * {html}: a page built from report.json whose links call the app's JS bridges (ybgReadingReport,
 * ybgConsumeReport, ybgStudyReport) the way the screens expect.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.SCHOOL;

final class ReportRoutes {

    private static final String API = "/mobileapi/service/";

    private StubServer server;
    private Data data;
    private JsonObject loans;
    /** onecard.json's records by user key. */
    private JsonObject cardRecords;
    /** score.json's classes. */
    private JsonArray scoreClasses;

    void register(StubServer server) {
        this.server = server;
        data = server.data();
        JsonObject file = data.read("report.json").getAsJsonObject();
        loans = file.getAsJsonObject("loans");
        cardRecords = data.read("onecard.json").getAsJsonObject().getAsJsonObject("records");
        scoreClasses = data.read("score.json").getAsJsonObject().getAsJsonArray("classes");
        server.route(SCHOOL, API + "library/get-BorrowList", call -> loanPage(call, "current"));
        server.route(SCHOOL, API + "library/get-ReturnList", call -> loanPage(call, "returned"));
        server.route(SCHOOL, API + "libraryReport/get-ReadInfo", this::readInfo);
        server.route(SCHOOL, API + "libraryReport/get-ReadRank", this::readRank);
        server.route(SCHOOL, API + "oneCardReport/get-ConsumeReport", this::consumeReport);
        server.route(SCHOOL, API + "oneCardReport/get-ConsumeStatistics", this::consumeStatistics);
        server.route(SCHOOL, API + "oneCardReport/get-ConsumeRank", call -> html(consumeRankPage(call.user())));
        server.route(SCHOOL, API + "gradeReport/get-GradeReportInfo", this::gradeInfo);
        server.route(SCHOOL, API + "gradeReport/get-GradeReportRank", this::gradeRank);
        server.route(SCHOOL, API + "gradeReport/get-SumClassRank", this::gradeRank);
        server.route(SCHOOL, API + "share/report/regist", this::registerShare);
        server.route(SCHOOL, API + "campusInfoReport/get-StudentGradeReport", this::campusGrades);
        server.route(SCHOOL, API + "campusInfoReport/get-StudentBookBorrowReport", call -> campusLoans(call, "1"));
        server.route(SCHOOL, API + "campusInfoReport/get-TeacherBookBorrowReport", call -> campusLoans(call, "2"));
        server.route(SCHOOL, API + "campusInfoReport/get-StudentConsumeReport", call -> campusConsumption(call, "1"));
        server.route(SCHOOL, API + "campusInfoReport/get-TeacherConsumeReport", call -> campusConsumption(call, "2"));
    }

    // ---- library loans ----

    /** A user's loans of one kind; current ones get their dates from today. */
    List<JsonObject> loansOf(JsonObject user, String kind) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonObject mine = loans.has(Data.key(user)) ? loans.getAsJsonObject(Data.key(user)) : new JsonObject();
        for (JsonElement e : Data.arr(mine, kind)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.has("borrowedDaysAgo")) {
                LocalDate borrowed = LocalDate.now().minusDays(row.remove("borrowedDaysAgo").getAsInt());
                row.addProperty("jyrq", borrowed.toString());
                row.addProperty("yhrq", borrowed.plusDays(row.remove("loanDays").getAsInt()).toString());
            }
            row.addProperty("jyrid", str(user, "userID"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "jyrq")).reversed());
        return rows;
    }

    private Object loanPage(Call call, String kind) {
        JsonArray page = new JsonArray();
        for (JsonObject row : LoginRoutes.page(loansOf(call.user(), kind), call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            page.add(row);
        }
        return page;
    }

    // ---- reading report ----

    private int loanCount(JsonObject user) {
        return loansOf(user, "current").size() + loansOf(user, "returned").size();
    }

    private Object readInfo(Call call) {
        JsonObject user = call.user();
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(esc(str(user, "xm"))).append("的阅读报告</h2>");
        body.append("<p id=\"total\">累计借阅 ").append(loanCount(user)).append(" 本</p><ul>");
        for (String kind : new String[]{"current", "returned"}) {
            for (JsonObject loan : loansOf(user, kind)) {
                body.append("<li>").append(esc(str(loan, "sjmc"))).append(" ").append(str(loan, "jyrq")).append("</li>");
            }
        }
        body.append("</ul>");
        return html(page("阅读报告", body.toString()));
    }

    /** Loans of my class and my major, most first. */
    private Object readRank(Call call) {
        JsonObject user = call.user();
        return html(page("阅读排行", rankLists(user, "ybgReadingReport", accounts(user, other -> (double) loanCount(other)), "本")));
    }

    // ---- consumption (onecard.json) ----

    /** The user's expenses (szlx "0") as {day, kind, place, amount}. */
    private List<JsonObject> paymentsOf(JsonObject user) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (cardRecords.has(Data.key(user))) {
            for (JsonElement e : cardRecords.getAsJsonArray(Data.key(user))) {
                JsonObject record = e.getAsJsonObject();
                if ("0".equals(str(record, "szlx"))) {
                    rows.add(record);
                }
            }
        }
        return rows;
    }

    /**
     * The report's week: the seven days up to the newest card record of the school (the data are
     * of an earlier year than the run).
     */
    private LocalDate weekEnd(String xxdm) {
        String newest = "";
        for (String key : cardRecords.keySet()) {
            if (key.startsWith(xxdm + "/")) {
                for (JsonElement e : cardRecords.getAsJsonArray(key)) {
                    String day = str(e.getAsJsonObject(), "xfsj").substring(0, 10);
                    newest = day.compareTo(newest) > 0 ? day : newest;
                }
            }
        }
        return newest.isEmpty() ? LocalDate.now() : LocalDate.parse(newest);
    }

    private boolean inLastWeek(JsonObject record, LocalDate end) {
        LocalDate day = LocalDate.parse(str(record, "xfsj").substring(0, 10));
        return !day.isAfter(end) && day.isAfter(end.minusDays(7));
    }

    /** Spent in the report's week. */
    double lastWeek(JsonObject user) {
        LocalDate end = weekEnd(str(user, "xxdm"));
        double total = 0;
        for (JsonObject payment : paymentsOf(user)) {
            total += inLastWeek(payment, end) ? payment.get("xfje").getAsDouble() : 0;
        }
        return total;
    }

    private Object consumeReport(Call call) {
        JsonObject user = call.user();
        LocalDate end = weekEnd(str(user, "xxdm"));
        Map<String, Double> byKind = new LinkedHashMap<String, Double>();
        for (JsonObject payment : paymentsOf(user)) {
            if (inLastWeek(payment, end)) {
                byKind.merge(str(payment, "xflx"), payment.get("xfje").getAsDouble(), Double::sum);
            }
        }
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(esc(str(user, "xm"))).append(" ").append(end.minusDays(6)).append(" 至 ").append(end).append(" 消费</h2>");
        body.append("<p id=\"total\">合计 ").append(money(lastWeek(user))).append(" 元</p><ul>");
        for (Map.Entry<String, Double> kind : byKind.entrySet()) {
            body.append("<li>").append(esc(kind.getKey())).append(" ").append(money(kind.getValue())).append(" 元</li>");
        }
        body.append("</ul>");
        body.append("<a id=\"total-link\" href=\"javascript:ybgConsumeReport.jumpToTotalConsumption()\">消费统计</a> ");
        body.append("<a id=\"rank-link\" href=\"javascript:ybgConsumeReport.jumpToConsumptionRank()\">消费排行</a> ");
        body.append("<a id=\"onecard-link\" href=\"javascript:ybgConsumeReport.jumpToOnecard()\">一卡通明细</a>");
        return html(page("消费报告", body.toString()));
    }

    /** All expenses by month (yyyy-MM) and by kind. */
    private Object consumeStatistics(Call call) {
        JsonObject user = call.user();
        Map<String, Double> byMonth = new LinkedHashMap<String, Double>();
        Map<String, Double> byKind = new LinkedHashMap<String, Double>();
        double total = 0;
        for (JsonObject payment : paymentsOf(user)) {
            double amount = payment.get("xfje").getAsDouble();
            byMonth.merge(str(payment, "xfsj").substring(0, 7), amount, Double::sum);
            byKind.merge(str(payment, "xflx"), amount, Double::sum);
            total += amount;
        }
        StringBuilder body = new StringBuilder("<p id=\"total\">累计消费 " + money(total) + " 元</p><h3>按月</h3><ul>");
        for (Map.Entry<String, Double> month : byMonth.entrySet()) {
            body.append("<li>").append(month.getKey()).append(" ").append(money(month.getValue())).append(" 元</li>");
        }
        body.append("</ul><h3>按类别</h3><ul>");
        for (Map.Entry<String, Double> kind : byKind.entrySet()) {
            body.append("<li>").append(esc(kind.getKey())).append(" ").append(money(kind.getValue())).append(" 元</li>");
        }
        body.append("</ul>");
        return html(page("消费统计", body.toString()));
    }

    private String consumeRankPage(JsonObject user) {
        return page("上周消费排行", rankLists(user, "ybgConsumeReport", accounts(user, this::lastWeek), "元"));
    }

    // ---- grades (score.json) ----

    /** The class of score.json that holds the student, or null. */
    private JsonObject classOf(String xxdm, String xh) {
        for (JsonElement e : scoreClasses) {
            JsonObject klass = e.getAsJsonObject();
            for (JsonElement mate : Data.arr(klass, "classmates")) {
                if (str(klass, "xxdm").equals(xxdm) && xh.equals(str(mate.getAsJsonObject(), "xh"))) {
                    return klass;
                }
            }
        }
        return null;
    }

    /** The student's results {kcmc, cj, xf, xn, xq} of one school year / term ("" = all). */
    List<JsonObject> gradesOf(String xxdm, String xh, String xn, String xq) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonObject klass = classOf(xxdm, xh);
        for (JsonElement e : klass == null ? new JsonArray() : Data.arr(klass, "courses")) {
            JsonObject course = e.getAsJsonObject();
            JsonObject scores = Data.obj(course, "scores");
            if (scores.has(xh) && (xn.isEmpty() || xn.equals(str(course, "xn"))) && (xq.isEmpty() || xq.equals(str(course, "xq")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"kcmc", "xf", "xn", "xq"}) {
                    row.addProperty(field, str(course, field));
                }
                row.addProperty("cj", scores.get(xh).getAsDouble());
                rows.add(row);
            }
        }
        return rows;
    }

    /** The credit-weighted average, -1 without grades. */
    static double average(List<JsonObject> rows) {
        double points = 0;
        double credits = 0;
        for (JsonObject grade : rows) {
            points += grade.get("cj").getAsDouble() * grade.get("xf").getAsDouble();
            credits += grade.get("xf").getAsDouble();
        }
        return credits == 0 ? -1 : points / credits;
    }

    private Object gradeInfo(Call call) {
        JsonObject user = call.user();
        List<JsonObject> all = gradesOf(str(user, "xxdm"), str(user, "userID"), "", "");
        Map<String, List<JsonObject>> terms = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject grade : all) {
            terms.computeIfAbsent(str(grade, "xn") + "学年第" + str(grade, "xq") + "学期", k -> new ArrayList<JsonObject>()).add(grade);
        }
        StringBuilder body = new StringBuilder("<h2>" + esc(str(user, "xm")) + "的成绩分析</h2>");
        body.append("<p id=\"total\">总加权平均分 ").append(money(average(all))).append("</p>");
        for (Map.Entry<String, List<JsonObject>> term : terms.entrySet()) {
            body.append("<h3>").append(term.getKey()).append(" 平均 ").append(money(average(term.getValue()))).append("</h3><ul>");
            for (JsonObject grade : term.getValue()) {
                body.append("<li>").append(esc(str(grade, "kcmc"))).append(" ").append(str(grade, "cj").replace(".0", "")).append("</li>");
            }
            body.append("</ul>");
        }
        body.append("<a id=\"rank-link\" href=\"javascript:ybgStudyReport.jumpToGradeRank()\">成绩排名</a> ");
        body.append("<a id=\"score-link\" href=\"javascript:ybgStudyReport.jumpToScore()\">成绩列表</a>");
        return html(page("成绩分析", body.toString()));
    }

    /**
     * The user's class by average: of one school year (xn) and term (xq) when given, else over
     * all terms; the major list holds the classes of the same school.
     */
    private Object gradeRank(Call call) {
        JsonObject user = call.user();
        String xn = call.param("xn").trim();
        String xq = call.param("xq").trim();
        String xxdm = str(user, "xxdm");
        JsonObject klass = classOf(xxdm, str(user, "userID"));
        List<List<String[]>> lists = new ArrayList<List<String[]>>();
        lists.add(new ArrayList<String[]>());
        lists.add(new ArrayList<String[]>());
        for (JsonElement e : klass == null ? new JsonArray() : scoreClasses) {
            JsonObject other = e.getAsJsonObject();
            if (str(other, "xxdm").equals(xxdm)) {
                for (JsonElement mate : Data.arr(other, "classmates")) {
                    String xh = str(mate.getAsJsonObject(), "xh");
                    double average = average(gradesOf(xxdm, xh, xn, xq));
                    if (average >= 0) {
                        String[] row = {xh, str(mate.getAsJsonObject(), "xm"), "1",
                                String.valueOf(data.user(xxdm, xh) != null), money(average)};
                        lists.get(1).add(row);
                        if (other == klass) {
                            lists.get(0).add(row);
                        }
                    }
                }
            }
        }
        String title = xn.isEmpty() ? "综合排名" : xn + "学年" + (xq.isEmpty() ? "" : "第" + xq + "学期") + "排名";
        return html(page(title, rankLists(user, "ybgStudyReport", lists, "分")));
    }

    // ---- ranks ----

    /**
     * The class list and the major list of the user's schoolmates with accounts (students), each
     * as rows {userID, name, userType, has an account, value}.
     */
    private List<List<String[]>> accounts(JsonObject user, Function<JsonObject, Double> value) {
        List<List<String[]>> lists = new ArrayList<List<String[]>>();
        for (String field : new String[]{"bjmc", "zymc"}) {
            List<String[]> rows = new ArrayList<String[]>();
            for (JsonObject other : data.users.values()) {
                if (str(other, "xxdm").equals(str(user, "xxdm")) && "1".equals(str(other, "userType"))
                        && !str(user, field).isEmpty() && str(user, field).equals(str(other, field))) {
                    rows.add(new String[]{str(other, "userID"), str(other, "xm"), "1", "true", money(value.apply(other))});
                }
            }
            lists.add(rows);
        }
        return lists;
    }

    /**
     * The class list and the major list, each highest first. A row calls
     * bridge.jumpToUser(userID, name, userType, has an account); the tabs call
     * switchToClassList / switchToMajorList.
     */
    private static String rankLists(JsonObject user, String bridge, List<List<String[]>> lists, String unit) {
        StringBuilder body = new StringBuilder();
        body.append("<a id=\"class-tab\" href=\"javascript:").append(bridge).append(".switchToClassList()\">班级</a> ");
        body.append("<a id=\"major-tab\" href=\"javascript:").append(bridge).append(".switchToMajorList()\">专业</a>");
        String[] ids = {"class", "major"};
        for (int i = 0; i < ids.length; i++) {
            List<String[]> rows = new ArrayList<String[]>(i < lists.size() ? lists.get(i) : new ArrayList<String[]>());
            rows.sort(Comparator.comparing((String[] row) -> Double.parseDouble(row[4])).reversed());
            body.append("<ol id=\"").append(ids[i]).append("-list\">");
            for (String[] row : rows) {
                body.append("<li onclick=\"").append(bridge).append(".jumpToUser('").append(row[0]).append("','")
                        .append(esc(row[1])).append("','").append(row[2]).append("','").append(row[3]).append("')\">")
                        .append(esc(row[1])).append(" ").append(row[4].endsWith(".00") && !"元".equals(unit)
                                ? row[4].substring(0, row[4].length() - 3) : row[4])
                        .append(" ").append(unit).append("</li>");
            }
            body.append("</ol>");
        }
        return body.toString();
    }

    // ---- share ----

    /** Registers a share of the user's report (type ConsumeRank) and serves it, as it is now, at share/report/<uuid>. */
    private Object registerShare(Call call) {
        JsonObject user = call.user();
        String type = call.need("type");
        if (!"ConsumeRank".equals(type)) {
            throw Call.fail("不支持分享该报表");
        }
        String uuid = data.newToken();
        String html = consumeRankPage(user);
        server.route(SCHOOL, API + "share/report/" + uuid, c -> new StubServer.Page("text/html; charset=UTF-8", html));
        JsonObject map = new JsonObject();
        map.addProperty("uuid", uuid);
        return map;
    }

    // ---- campus info reports (pages of the whole school, no session) ----

    /** Course averages and the best students of one term (time "2015-2016年第1学期"; default the latest). */
    private Object campusGrades(Call call) {
        String xxdm = str(call.school, "xxdm");
        String time = call.param("time").trim();
        String xn = "";
        String xq = "";
        if (time.matches("\\d{4}-\\d{4}年第\\d学期")) {
            xn = time.substring(0, 9);
            xq = time.substring(11, time.length() - 2);
        }
        Map<String, List<JsonObject>> byCourse = new LinkedHashMap<String, List<JsonObject>>();
        List<String[]> best = new ArrayList<String[]>();
        for (JsonElement e : scoreClasses) {
            JsonObject klass = e.getAsJsonObject();
            if (!str(klass, "xxdm").equals(xxdm)) {
                continue;
            }
            if (xn.isEmpty()) {
                for (JsonElement course : Data.arr(klass, "courses")) {
                    String term = str(course.getAsJsonObject(), "xn") + str(course.getAsJsonObject(), "xq");
                    if (term.compareTo(xn + xq) > 0) {
                        xn = str(course.getAsJsonObject(), "xn");
                        xq = str(course.getAsJsonObject(), "xq");
                    }
                }
            }
            for (JsonElement mate : Data.arr(klass, "classmates")) {
                String xh = str(mate.getAsJsonObject(), "xh");
                List<JsonObject> rows = gradesOf(xxdm, xh, xn, xq);
                for (JsonObject row : rows) {
                    byCourse.computeIfAbsent(str(row, "kcmc"), k -> new ArrayList<JsonObject>()).add(row);
                }
                if (!rows.isEmpty()) {
                    best.add(new String[]{xh, str(mate.getAsJsonObject(), "xm"), money(average(rows))});
                }
            }
        }
        best.sort(Comparator.comparing((String[] row) -> Double.parseDouble(row[2])).reversed());
        StringBuilder body = new StringBuilder("<h2>" + xn + "学年第" + xq + "学期学生成绩</h2><ul id=\"courses\">");
        for (Map.Entry<String, List<JsonObject>> course : byCourse.entrySet()) {
            body.append("<li>").append(esc(course.getKey())).append(" 平均 ").append(money(average(course.getValue()))).append("</li>");
        }
        body.append("</ul><ol id=\"people\">");
        for (String[] row : best) {
            body.append(campusRow(row[0], "1", data.user(xxdm, row[0]) != null, "studentGradeReport", row[1], row[2]));
        }
        body.append("</ol>");
        return new StubServer.Page("text/html; charset=UTF-8", page("学生成绩", body.toString()));
    }

    /** Books borrowed in one month (time "yyyy-MM"; default this month) by academy or department. */
    private Object campusLoans(Call call, String userType) {
        String month = month(call, LocalDate.now());
        Map<String, Integer> byDept = new LinkedHashMap<String, Integer>();
        StringBuilder rows = new StringBuilder();
        for (JsonObject user : schoolUsers(call, userType)) {
            int count = 0;
            for (String kind : new String[]{"current", "returned"}) {
                for (JsonObject loan : loansOf(user, kind)) {
                    count += str(loan, "jyrq").startsWith(month) ? 1 : 0;
                }
            }
            if (count > 0) {
                byDept.merge(FriendshipRoutes.department(user), count, Integer::sum);
                rows.append(campusRow(str(user, "userID"), userType, true,
                        "1".equals(userType) ? "studentBookBorrowReport" : "teacherBookBorrowReport", str(user, "xm"), count + " 本"));
            }
        }
        return campusPage(("1".equals(userType) ? "学生" : "教师") + "借阅 " + month, byDept, " 本", rows);
    }

    /** Card expenses in one month (time "yyyy-MM"; default the month of the newest record) by academy or department. */
    private Object campusConsumption(Call call, String userType) {
        String month = month(call, weekEnd(str(call.school, "xxdm")));
        Map<String, String> byDept = new LinkedHashMap<String, String>();
        Map<String, Double> totals = new LinkedHashMap<String, Double>();
        StringBuilder rows = new StringBuilder();
        for (JsonObject user : schoolUsers(call, userType)) {
            double total = 0;
            for (JsonObject payment : paymentsOf(user)) {
                total += str(payment, "xfsj").startsWith(month) ? payment.get("xfje").getAsDouble() : 0;
            }
            if (total > 0) {
                totals.merge(FriendshipRoutes.department(user), total, Double::sum);
                rows.append(campusRow(str(user, "userID"), userType, true,
                        "1".equals(userType) ? "studentConsumeReport" : "teacherConsumeReport", str(user, "xm"), money(total) + " 元"));
            }
        }
        totals.forEach((dept, total) -> byDept.put(dept, money(total)));
        return campusPage(("1".equals(userType) ? "学生" : "教师") + "消费 " + month, byDept, " 元", rows);
    }

    private static String month(Call call, LocalDate fallback) {
        String time = call.param("time").trim();
        return time.matches("\\d{4}-\\d{2}") ? time : fallback.toString().substring(0, 7);
    }

    private List<JsonObject> schoolUsers(Call call, String userType) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject user : data.users.values()) {
            if (str(user, "xxdm").equals(str(call.school, "xxdm")) && userType.equals(str(user, "userType"))) {
                users.add(user);
            }
        }
        return users;
    }

    /** A person of a campus report; the page passes (userId, userType, appId, has an account) to jumpToUser. */
    private static String campusRow(String userID, String userType, boolean hasUser, String appId, String name, String value) {
        return "<li onclick=\"ybgStudyReport.jumpToUser('" + userID + "','" + userType + "','" + appId + "','" + hasUser
                + "')\">" + esc(name) + " " + value + "</li>";
    }

    private static StubServer.Page campusPage(String title, Map<String, ?> byDept, String unit, StringBuilder rows) {
        StringBuilder body = new StringBuilder("<h2>" + esc(title) + "</h2><ul id=\"departments\">");
        for (Map.Entry<String, ?> dept : byDept.entrySet()) {
            body.append("<li>").append(esc(dept.getKey())).append(" ").append(dept.getValue()).append(unit).append("</li>");
        }
        body.append("</ul><ol id=\"people\">").append(rows).append("</ol>");
        return new StubServer.Page("text/html; charset=UTF-8", page(title, body.toString()));
    }

    // ---- html ----

    private static JsonObject html(String page) {
        JsonObject map = new JsonObject();
        map.addProperty("html", page);
        return map;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
