/*
 * Part of the stand-in for the app's servers (tests and the start): the book routes. The school's
 * library (SCHOOL bookService/*: search, detail, borrowers now and before, copies that can be
 * borrowed, the share page) and the app's own book ratings (LIANYI bookService/get-bookStatInfo,
 * get-bookRate, get-bookRateList: the scores the review posts gave). The review posts themselves
 * are the social part's (circle/get-simpleBookPostList; a review is a post with isbn and score):
 * a book's score and rating count are worked out from the reviews the social part keeps, those of
 * social.json and those posted in the run. Data: books.json, over the accounts of users.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.server.Data.str;
import static stub.server.StubServer.Host.LIANYI;
import static stub.server.StubServer.Host.SCHOOL;

final class BookRoutes {

    private static final String API = "/mobileapi/service/bookService/";

    private StubServer server;
    private Data data;
    private String xxdm;
    private final List<JsonObject> books = new ArrayList<JsonObject>();

    void register(StubServer server) {
        this.server = server;
        data = server.data();
        JsonObject file = data.read("books.json").getAsJsonObject();
        xxdm = str(file, "xxdm");
        for (JsonElement book : file.getAsJsonArray("books")) {
            books.add(book.getAsJsonObject());
        }
        server.route(SCHOOL, API + "search-books", this::search);
        server.route(SCHOOL, API + "get-bookDetail", this::detail);
        server.route(SCHOOL, API + "get-currentLendUserList", call -> readers(call, true));
        server.route(SCHOOL, API + "get-hadLendUserList", call -> readers(call, false));
        server.route(SCHOOL, API + "get-canLendBookList", this::copies);
        server.route(SCHOOL, API + "share", this::share);
        server.route(LIANYI, API + "get-bookStatInfo", this::stat);
        server.route(LIANYI, API + "get-bookRate", this::rate);
        server.route(LIANYI, API + "get-bookRateList", this::rateList);
    }

    /** The books whose title or author holds the name, sorted and filtered as asked, 20 a page. */
    private Object search(Call call) {
        JsonObject user = libraryUser(call);
        String name = call.param("name").trim();
        boolean canLendOnly = "1".equals(call.param("canLend"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject book : books) {
            boolean matches = name.isEmpty() || str(book, "title").contains(name)
                    || book.getAsJsonArray("author").toString().contains(name);
            if (matches && (!canLendOnly || canLend(book) > 0)) {
                found.add(book);
            }
        }
        Comparator<JsonObject> order = "pubdate".equals(call.param("sortColName"))
                ? Comparator.comparing(book -> str(book, "pubdate"))
                : Comparator.comparingInt(book -> returned(book));
        found.sort("asc".equals(call.param("sortOrder")) ? order : order.reversed());
        JsonArray page = new JsonArray();
        for (JsonObject book : LoginRoutes.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            JsonObject row = new JsonObject();
            row.addProperty("xlh", str(book, "xlh"));
            row.addProperty("isbn", str(book, "isbn"));
            row.addProperty("title", str(book, "title"));
            row.addProperty("hadLendedNum", String.valueOf(returned(book)));
            row.addProperty("canLendNum", String.valueOf(canLend(book)));
            row.add("author", book.get("author"));
            row.add("images", images(call, book));
            page.add(row);
        }
        return page;
    }

    /** A book by isbn (or record number xlh); an unknown one gives an empty isbn ("not found"). */
    private Object detail(Call call) {
        libraryUser(call);
        JsonObject book = find(call.param("isbn"), call.param("xlh"));
        JsonObject map = new JsonObject();
        if (book == null) {
            map.addProperty("isbn", "");
            return map;
        }
        for (String field : new String[]{"isbn", "xlh", "title", "publisher", "pubdate", "price", "summary", "pages"}) {
            map.addProperty(field, str(book, field));
        }
        map.add("author", book.get("author"));
        map.add("images", images(call, book));
        map.addProperty("currentLendNum", String.valueOf(book.getAsJsonArray("lends").size() - returned(book)));
        map.addProperty("canLendNum", String.valueOf(canLend(book)));
        map.addProperty("hadLendedNum", String.valueOf(returned(book)));
        map.addProperty("total", String.valueOf(book.getAsJsonArray("copies").size()));
        return map;
    }

    /** The readers who have the book now (ghrq "") or had it before, 20 a page. */
    private Object readers(Call call, boolean now) {
        libraryUser(call);
        JsonObject book = need(call);
        List<JsonObject> lends = new ArrayList<JsonObject>();
        for (JsonElement lend : book.getAsJsonArray("lends")) {
            if (str(lend.getAsJsonObject(), "ghrq").isEmpty() == now) {
                lends.add(lend.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject lend : LoginRoutes.page(lends, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            JsonObject reader = data.user(xxdm, str(lend, "reader"));
            JsonObject row = new JsonObject();
            row.addProperty("yhid", str(reader, "userID"));
            for (String field : new String[]{"xm", "nc", "tx", "xb"}) {
                row.addProperty(field, str(reader, field));
            }
            row.addProperty("yhlx", str(reader, "userType"));
            row.addProperty("bmmc", FriendshipRoutes.department(reader));
            row.addProperty("jyrq", str(lend, "jyrq"));
            if (!now) {
                row.addProperty("ghrq", str(lend, "ghrq"));
            }
            list.add(row);
        }
        return list;
    }

    /** The copies on the shelf (not lent), 20 a page. */
    private Object copies(Call call) {
        libraryUser(call);
        List<JsonObject> onShelf = new ArrayList<JsonObject>();
        for (JsonElement copy : need(call).getAsJsonArray("copies")) {
            if (!copy.getAsJsonObject().get("lent").getAsBoolean()) {
                onShelf.add(copy.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject copy : LoginRoutes.page(onShelf, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
            JsonObject row = new JsonObject();
            row.addProperty("ssh", str(copy, "ssh"));
            row.addProperty("gcdd", str(copy, "gcdd"));
            list.add(row);
        }
        return list;
    }

    /** The book as a page for the people the user shares it with (no session needed). */
    private Object share(Call call) {
        JsonObject book = need(call);
        if (!xxdm.equals(call.param("xxdm"))) {
            throw Call.fail("图书不存在");
        }
        return new StubServer.Page("text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>"
                + str(book, "title") + "</title></head><body><h1>" + str(book, "title") + "</h1><p>"
                + str(book, "publisher") + " " + str(book, "pubdate") + "</p><p>" + str(book, "summary") + "</p></body></html>");
    }

    /** The review posts the social part keeps (posts with an isbn and a score). */
    private List<JsonObject> reviews() {
        List<JsonObject> reviews = new ArrayList<JsonObject>();
        for (JsonObject post : server.social.posts) {
            if (post.has("isbn")) {
                reviews.add(post);
            }
        }
        return reviews;
    }

    /** The book's average review score (fs), its number of reviews (rs) and the newest review's time (sj). */
    private Object stat(Call call) {
        call.user();
        String isbn = call.need("isbn");
        double total = 0;
        int count = 0;
        String newest = "";
        for (JsonObject review : reviews()) {
            if (isbn.equals(str(review, "isbn"))) {
                total += review.get("score").getAsDouble();
                count++;
                newest = str(review, "fbsj").compareTo(newest) > 0 ? str(review, "fbsj") : newest;
            }
        }
        JsonObject map = new JsonObject();
        map.addProperty("fs", count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", total / count));
        map.addProperty("rs", String.valueOf(count));
        map.addProperty("sj", newest);
        return map;
    }

    /** The score a review post (tz) gave the book. */
    private Object rate(Call call) {
        call.user();
        JsonObject map = new JsonObject();
        for (JsonObject review : reviews()) {
            if (str(review, "xlh").equals(call.param("tz")) && str(review, "isbn").equals(call.param("isbn"))) {
                map.addProperty("fs", str(review, "score"));
            }
        }
        return map;
    }

    /** The scores of the review posts named in tzs ("a,b"), keyed by post id. */
    private Object rateList(Call call) {
        call.user();
        JsonObject map = new JsonObject();
        for (String id : call.need("tzs").split(",")) {
            for (JsonObject review : reviews()) {
                if (str(review, "xlh").equals(id)) {
                    map.addProperty(id, str(review, "score"));
                }
            }
        }
        return map;
    }

    /** The caller, who must belong to the library's school. */
    private JsonObject libraryUser(Call call) {
        JsonObject user = call.user();
        if (!xxdm.equals(str(call.school, "xxdm"))) {
            throw Call.fail("学校未开通图书服务");
        }
        return user;
    }

    private JsonObject find(String isbn, String xlh) {
        for (JsonObject book : books) {
            if (!isbn.isEmpty() ? isbn.equals(str(book, "isbn")) : !xlh.isEmpty() && xlh.equals(str(book, "xlh"))) {
                return book;
            }
        }
        return null;
    }

    private JsonObject need(Call call) {
        JsonObject book = find(call.need("isbn"), "");
        if (book == null) {
            throw Call.fail("图书不存在");
        }
        return book;
    }

    /** How often the book was borrowed and brought back (the past borrowers). */
    private static int returned(JsonObject book) {
        int count = 0;
        for (JsonElement lend : book.getAsJsonArray("lends")) {
            count += str(lend.getAsJsonObject(), "ghrq").isEmpty() ? 0 : 1;
        }
        return count;
    }

    private static int canLend(JsonObject book) {
        int count = 0;
        for (JsonElement copy : book.getAsJsonArray("copies")) {
            count += copy.getAsJsonObject().get("lent").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    /** The cover in three sizes, on the school's own host. */
    private static JsonObject images(Call call, JsonObject book) {
        String url = str(call.school, "fwqdz") + str(book, "cover");
        JsonObject images = new JsonObject();
        images.addProperty("small", url);
        images.addProperty("medium", url);
        images.addProperty("large", url);
        return images;
    }
}
