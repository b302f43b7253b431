/*
 * Entry point for book-related network calls. Each public load method asks BookRequestBuilder for
 * an HttpRequest and passes it to the inherited requestMap or requestList, paired with a callback
 * object from this package. The callbacks call parseExtraInfo and fillBook on this loader. They
 * report every result or failure through sendHandlerMessageWhat on the handler given to the
 * constructor, so callers get outcomes as handler messages, not return values. The two book-list
 * loaders skip the request for a null or empty list, so no message reaches the handler in that
 * case.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BookDataLoader extends HttpRequester {
    /**
     * One builder serves every request of this loader. It reads the session values from
     * AppConfig2.currentUser on each build call, so each request uses the user current at call
     * time.
     */
    BookRequestBuilder bookRequests = new BookRequestBuilder();

    public BookDataLoader(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 获取图书外部信息
     *
     * @param map
     * @return
     */
    BookExtraInfo parseExtraInfo(Map<String, Object> map) {
        // Returns null when map is null, and otherwise a filled BookExtraInfo.
        BookExtraInfo extraInfo = null;
        if (map != null) {
            extraInfo = new BookExtraInfo();
            // An unparseable "fs" value leaves score at 0. A negative parsed score such as -1.5 is
            // stored as 0.
            float score = 0.0f;
            try {
                score = Float.valueOf(JsonUtils.getMapString(map, "fs"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            extraInfo.setScore(score < 0 ? 0 : score);

            // Same rule for the comment count from "rs": a parse failure gives 0, and a negative
            // value such as -3 is stored as 0.
            int comments = 0;
            try {
                comments = Integer.valueOf(JsonUtils.getMapString(map, "rs"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            extraInfo.setCommentNum(comments < 0 ? 0 : comments);
            // The "sj" value is stored as the raw string, without parsing.
            extraInfo.setLastStaticTime(JsonUtils.getMapString(map, "sj"));
        }
        return extraInfo;
    }

    // 将map中的图书详情填充到book中
    boolean fillBook(Book book, Map<String, Object> map) {
        // Returns false without touching the book when either argument is null. The callers in
        // this package do not check the return value.
        if (book == null || map == null) {
            LogUtils.logWarn(getClass(), "method filledBook()：book = null or map = null.");
            return false;
        }
        book.setXlh(JsonUtils.getMapString(map, "xlh"));
        book.setPublisher(JsonUtils.getMapString(map, "publisher"));
        book.setPublishDate(JsonUtils.getMapString(map, "pubdate"));
        book.setBookName(JsonUtils.getMapString(map, "title"));
        book.setPrice(JsonUtils.getMapString(map, "price"));
        // A bad "author" value is logged and leaves the author list unset, but the fields after it
        // are still filled.
        try {
            JSONArray authorArray = new JSONArray(JsonUtils.getMapString(map, "author"));
            List<String> author = new ArrayList<>();
            // Each array element is cast to String, so a value of ["A","B"] gives a two-item list.
            for (int k = 0; k < authorArray.length(); k++) {
                author.add((String) authorArray.get(k));
            }
            book.setAuthor(author);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        book.setSummary(JsonUtils.getMapString(map, "summary"));
        book.setPages(JsonUtils.getMapString(map, "pages"));
        // Catches any Exception, so a missing or malformed "images" value only skips the three
        // cover sizes.
        try {
            Map<String, Object> images = JsonUtils.parseMap(JsonUtils.getMapString(map, "images"));
            book.setCoverSmallSize(JsonUtils.getMapString(images, "small"));
            book.setCoverMediumSize(JsonUtils.getMapString(images, "medium"));
            book.setCoverLargeSize(JsonUtils.getMapString(images, "large"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        // The lending counts stay strings exactly as returned; nothing here converts them to
        // numbers.
        book.setCurrentLendNum(JsonUtils.getMapString(map, "currentLendNum"));
        book.setCanLendNum(JsonUtils.getMapString(map, "canLendNum"));
        book.setHadLendedNum(JsonUtils.getMapString(map, "hadLendedNum"));
        book.setTotal(JsonUtils.getMapString(map, "total"));
        return true;
    }

    /**
     * 根据isbn图书外部信息
     *
     * @param isbn
     */
    public void loadExtraInfo(String isbn) {
        requestMap(bookRequests.buildBookStatRequest(isbn),
                new BookExtraInfoCallback(this));
    }

    /**
     * 根据isbn获取当前借阅用户信息
     *
     * @param isbn
     * @param pageNum
     */
    public void loadCurrentLendUsers(String isbn, int pageNum) {
        // The builder sends pageNum as a string with a fixed page size of 20.
        requestList(bookRequests.buildCurrentLendUsersRequest(isbn, pageNum),
                new BorrowUserCallback(this));
    }

    /**
     * 获取图书详情函数.
     *
     * @param isbn
     * @param xlh
     */
    public void loadBookDetail(String isbn, String xlh) {
        // xlh is sent in the request and also kept by BookDetailCallback, which writes it back
        // onto the parsed book.
        requestMap(bookRequests.buildBookDetailRequest(isbn, xlh),
                new BookDetailCallback(this, xlh));
    }

    /**
     * 获取图书详情函数.
     *
     * @param books
     */
    public void loadBookDetails(List<Book> books) {
        // For a null or empty list nothing is requested, so a caller waiting on a completion
        // message gets none.
        if (books != null && books.size() > 0) {
            requestMap(bookRequests.buildBookDetailCollectionRequest(books),
                    new BookDetailListCallback(this, books));
        }
    }

    /**
     * 根据isbn获取已借阅用户信息
     *
     * @param isbn
     * @param pageNum
     */
    public void loadHadLendUsers(String isbn, int pageNum) {
        requestList(bookRequests.buildHadLendUsersRequest(isbn, pageNum),
                new ReturnUserCallback(this));
    }

    /**
     * 获取图书评分函数
     *
     * @param isbn
     * @param tz
     */
    public void loadBookRate(String isbn, String tz) {
        // tz goes out as the request's "tz" parameter. BookScoreCallback reads only the "fs" entry
        // of the response.
        requestMap(bookRequests.buildBookRateRequest(isbn, tz),
                new BookScoreCallback(this));
    }

    /**
     * 加载外部信息
     */
    public void loadExtraInfos(List<Book> books) {
        if (books != null && books.size() > 0) {
            requestMap(bookRequests.buildBookStatCollectionRequest(books),
                    new BookExtraInfoListCallback(this, books));
        }
    }

    /**
     * 获取图书可借阅信息函数
     *
     * @param isbn
     * @param pageNum
     */
    public void loadCanLendBooks(String isbn, int pageNum) {
        requestList(bookRequests.buildCanLendBooksRequest(isbn, pageNum),
                new CanBorrowBookCallback(this));
    }

    /**
     * 加载评论自身的评分
     */
    public void loadBookRates(List<BookComment> comments) {
        // No empty-list guard here, unlike the other list loaders. A null or empty comment list
        // reaches requestMap with a null request.
        requestMap(bookRequests.buildBookRateListRequest(comments),
                new BookCommentScoreCallback(this, comments));
    }
}
