/*
 * Builds the HttpRequest objects that BookDataLoader sends, each with a URL from the inherited
 * buildUrl and a parameter map. Each URL uses an action name under either the LIANYI or the SCHOOL
 * service type. Every builder reads session keys and user fields from AppConfig2.currentUser at
 * call time, so a current user must be set before any build call. The paged requests all send a
 * page size of "20". The collection builders join ids into one comma-separated string.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookComment;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BookRequestBuilder extends ServiceUrlBuilder {

    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "bookService";
    }

    /**
     * 构造获取图书外部信息请求
     *
     * @param isbn
     * @return
     */
    public HttpRequest buildBookStatRequest(String isbn) {
        // LIANYI requests here carry session_key, userID and xxdm, but no c_session_key. Every
        // SCHOOL request carries c_session_key and userType.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-bookStatInfo"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("isbn", isbn);
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取图书外部信息请求
     *
     * @param books
     * @return
     */
    public HttpRequest buildBookStatCollectionRequest(List<Book> books) {
        // Returns null for a null or empty list. loadExtraInfos checks for that before calling, so
        // it never passes the null on.
        HttpRequest request = null;
        if (books != null && books.size() > 0) {
            request = new HttpRequest();
            request.setUrl(buildUrl(ServiceType.LIANYI, "get-bookStatInfoCollection"));
            Map<String, Object> params = new HashMap<>();
            params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
            params.put("userID", AppConfig2.currentUser.getUserId());
            params.put("xxdm", AppConfig2.currentUser.getSchoolId());
            // 构造isbn列表
            StringBuilder sb = new StringBuilder();
            // Each ISBN is followed by a comma and the last comma is then removed, so ISBNs 978A
            // and 978B give "978A,978B". The list is non-empty here, so deleteCharAt always has a
            // character to remove.
            for (Book book : books)
                sb.append(book.getISBN() + ",");
            sb.deleteCharAt(sb.length() - 1); // 删除最后一个逗号
            params.put("isbnList", sb.toString());
            request.setParams(params);
        }
        return request;
    }

    /**
     * 构造获取当前借阅用户信息请求
     *
     * @param isbn
     * @param pageNum 第几页
     * @return
     */
    public HttpRequest buildCurrentLendUsersRequest(String isbn, int pageNum) {
        // Sends both c_session_key and session_key. The can-lend and detail requests to the same
        // service type send only c_session_key.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-currentLendUserList"));
        Map<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("isbn", isbn);
        // pageNum is sent as a decimal string, so 2 becomes "2". No range check is made, and the
        // value goes out as the caller passes it.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取已借阅用户信息请求
     *
     * @param isbn
     * @param pageNum 第几页
     * @return
     */
    public HttpRequest buildHadLendUsersRequest(String isbn, int pageNum) {
        // Same parameters as buildCurrentLendUsersRequest; only the action name differs.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-hadLendUserList"));
        Map<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("isbn", isbn);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取图书评分请求
     *
     * @param isbn
     * @param comment
     * @return
     */
    public HttpRequest buildBookRateRequest(String isbn, String comment) {
        // The comment argument is sent unchanged under "tz". loadBookRate passes its tz argument
        // here.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-bookRate"));
        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("isbn", isbn);
        params.put("tz", comment);
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取图书评论评分请求
     *
     * @param comments
     * @return
     */
    public HttpRequest buildBookRateListRequest(List<BookComment> comments) {
        HttpRequest request = null;
        // Returns null for a null or empty list. loadBookRates passes that null straight to
        // requestMap.
        if (comments != null && comments.size() > 0) {
            request = new HttpRequest();
            request.setUrl(buildUrl(ServiceType.LIANYI, "get-bookRateList"));
            Map<String, Object> params = new HashMap<>();
            params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
            params.put("userID", AppConfig2.currentUser.getUserId());
            params.put("xxdm", AppConfig2.currentUser.getSchoolId());
            // 构造tz列表
            StringBuilder sb = new StringBuilder();
            // Comment ids are joined like the ISBN lists, so ids 11 and 12 give "11,12" under
            // "tzs". BookCommentScoreCallback later looks up each id as a key in the response.
            for (BookComment comment : comments)
                sb.append(comment.getCommentId() + ",");
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1); // 删除最后一个逗号
            params.put("tzs", sb.toString());
            request.setParams(params);
        }
        return request;
    }

    /**
     * 构造获取可借阅图书列表请求
     *
     * @param isbn
     * @param pageNum 第pageNum页
     * @return
     */
    public HttpRequest buildCanLendBooksRequest(String isbn, int pageNum) {
        // Unlike the other paged SCHOOL requests, this one sends neither session_key nor xxdm.
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-canLendBookList"));
        Map<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("isbn", isbn);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取图书详情请求.
     *
     * @param isbn
     * @param xlh
     * @return
     */
    public HttpRequest buildBookDetailRequest(String isbn, String xlh) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-bookDetail"));
        Map<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("isbn", isbn);
        // A null xlh is sent as an empty string, so the parameter is always present.
        params.put("xlh", xlh != null ? xlh : "");
        request.setParams(params);
        return request;
    }

    /**
     * 构造获取图书详情请求
     *
     * @param books
     * @return
     */
    public HttpRequest buildBookDetailCollectionRequest(List<Book> books) {
        // Same null-on-empty rule and ISBN joining as buildBookStatCollectionRequest, but under
        // SCHOOL, with c_session_key and userType instead of session_key and xxdm.
        HttpRequest request = null;
        if (books != null && books.size() > 0) {
            request = new HttpRequest();
            request.setUrl(buildUrl(ServiceType.SCHOOL, "get-bookDetailCollection"));
            Map<String, Object> params = new HashMap<>();
            params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
            params.put("userID", AppConfig2.currentUser.getUserId());
            params.put("userType", AppConfig2.currentUser.getUserType());
            // 构造isbn列表
            StringBuilder sb = new StringBuilder();
            for (Book book : books)
                sb.append(book.getISBN() + ",");
            sb.deleteCharAt(sb.length() - 1); // 删除最后一个逗号
            params.put("isbnList", sb.toString());
            request.setParams(params);
        }
        return request;
    }
}
