/*
 * Loads social posts, comments and photos from the server and from a local SQLite cache, and
 * reports the results to a UI Handler. Each load method builds a request with the
 * PostQueryRequests instance, then passes it to an inherited request method along with a small
 * callback that parses the response and sends a message code. parsePost and parsePhoto are the
 * shared parsers these callbacks call back into. savePosts and loadCachedPosts keep one serialized
 * post list per school, user and send type, so loadPostList can show cached posts before the
 * network reply arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DbColumnUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.AskPost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.BookablePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.CoursePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.DatePost;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostPresenter2 extends HttpRequester {

    /**
     * Builds every request this presenter sends; the load methods below only pick the builder and
     * the callback.
     */
    PostQueryRequests api = new PostQueryRequests();

    /**
     * The context and handler go to HttpRequester. Callbacks read the handler back through this
     * presenter, and the context serves the database and a string resource.
     */
    public PostPresenter2(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Chooses the Post subclass first, then fills the fields all types share, then parses photos,
     * comments and likes, each in its own try so a failure in one leaves the others intact. The
     * checks run in a fixed order: a non-empty isbn wins over classid, which wins over the lx
     * value. So a map with isbn set and lx "1" becomes a BookablePost, not an AskPost.
     */
    Post parsePost(Map<String, Object> map) {
        String sendType = JsonUtils.getMapString(map, "lx");
        Post post;
        String isbn = JsonUtils.getMapString(map, "isbn");
        String classId = JsonUtils.getMapString(map, "classid");
        if (!TextUtils.isEmpty(isbn)) {
            // 书评
            post = new BookablePost(sendType);
            Book book = new Book();
            book.setISBN(isbn);
            ((BookablePost) post).setBook(book);
        } else if (!TextUtils.isEmpty(classId)) {
            // 课评
            post = new CoursePost(sendType);
            Course course = new Course();
            course.setClassId(classId);
            // Only the class id is known from this map, so the course name is set to a placeholder
            // string resource.
            course.setCourseName(context.getString(R.string.getting_course_info));
            ((CoursePost) post).setCourse(course);
        } else if ("3".equals(sendType)) {
            post = new Post("3");
        } else if ("4".equals(sendType)) {
            post = new Post("4");
        } else if ("1".equals(sendType)) {
            // 问答
            post = new AskPost();
            // A zt of "1" marks the question solved; any other value leaves it unsolved.
            String status = JsonUtils.getMapString(map, "zt");
            ((AskPost) post).setSolved("1".equals(status));
            ((AskPost) post).setAdoptedAnswer(JsonUtils.getMapString(map, "cnpl"));
        } else if ("2".equals(sendType)) {
            // 约约局
            post = new DatePost();
        } else {
            // Any lx value not matched above, such as "7", falls back to a plain Post of type "3".
            post = new Post("3");
        }
        post.setPostId(JsonUtils.getMapString(map, "xlh"));
        post.setThreadStarterId(JsonUtils.getMapString(map, "fbrid"));
        post.setThreadStarterName(JsonUtils.getMapString(map, "fbrxm"));
        post.setThreadStarterNickname(JsonUtils.getMapString(map, "fbrnc"));
        post.setThreadStarterMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "fbrxb")));
        post.setThreadStarterAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString(map, "fbrtx")));
        post.setThreadStarterUserType(JsonUtils.getMapString(map, "fbrlx"));
        post.setContent(JsonUtils.getMapString(map, "nr"));
        post.setPostTime(JsonUtils.getMapString(map, "fbsj"));
        post.setThreadStarterSchoolName(JsonUtils.getMapString(map, "xxmc"));
        String threadSchoolId = JsonUtils.getMapString(map, "fbrxx");
        // The starter's school id comes from fbrxx, or from xxdm when fbrxx is empty.
        post.setThreadStarterSchoolId(TextUtils.isEmpty(threadSchoolId) ? JsonUtils.getMapString(map, "xxdm") : threadSchoolId);
        post.setThreadStarterDept(JsonUtils.getMapString(map, "fbrbm"));

        // 贴子图片
        List<PostPhoto> photoList = new ArrayList<>();
        try {
            // The "tp" entry is read directly, so an absent key throws inside the try and the post
            // keeps an empty photo list. If a later photo fails to parse, the photos before it are
            // kept.
            List<Map<String, Object>> photoMapList = JsonUtils.parseMapList(map.get("tp").toString());
            for (Map<String, Object> photoMap : photoMapList) {
                PostPhoto photo = parsePhoto(photoMap);
                photoList.add(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        post.setPostPhotoList(photoList);

        // 贴子评论
        List<PostCommentInfo> postCommentList = new ArrayList<>();
        try {
            List<Map<String, Object>> commentMapList = JsonUtils.parseMapList(map.get("plxq")
                    .toString());
            for (Map<String, Object> commentMap : commentMapList) {
                PostCommentInfo comment = new PostCommentInfo();
                comment.setCommentId(JsonUtils.getMapString(commentMap, "plid"));
                comment.setCommentUserId(JsonUtils.getMapString(commentMap, "plrid"));
                comment.setCommentUserName(JsonUtils.getMapString(commentMap, "plrxm"));
                comment.setCommentUserNickname(JsonUtils.getMapString(commentMap, "plrnc"));
                comment.setCommentUserMale(CommonUtil.isNotFemale(JsonUtils.getMapString(commentMap, "plrxb")));
                comment.setCommentUserAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString
                        (commentMap, "plrtx")));
                comment.setCommentUserType(JsonUtils.getMapString(commentMap, "plrlx"));
                comment.setCommentUserSchoolId(JsonUtils.getMapString(commentMap, "plrxx"));
                comment.setCommentUserSchoolName(JsonUtils.getMapString(commentMap, "plrxxmc"));
                comment.setCommentUserDept(JsonUtils.getMapString(commentMap, "plrbm"));
                comment.setCommentContent(JsonUtils.getMapString(commentMap, "plnr"));
                comment.setCommentTime(JsonUtils.getMapString(commentMap, "plsj"));

                // 回复对象的信息
                comment.setTargetUserId(JsonUtils.getMapString(commentMap, "pldxid"));
                comment.setTargetUserName(JsonUtils.getMapString(commentMap, "pldxxm"));
                comment.setTargetUserNickname(JsonUtils.getMapString(commentMap, "pldxnc"));
                comment.setTargetUserType(JsonUtils.getMapString(commentMap, "pldxlx"));
                comment.setTargetUserAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString
                        (commentMap, "pldxtx")));
                comment.setTargetUserSchoolId(JsonUtils.getMapString(commentMap, "pldxxx"));

                postCommentList.add(comment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        post.setPostCommentList(postCommentList);

        // 贴子点赞
        List<PostLikeInfo> postLikeList = new ArrayList<>();
        try {
            List<Map<String, Object>> likeMapList = JsonUtils.parseMapList(map.get("dzxq")
                    .toString());
            for (Map<String, Object> likeMap : likeMapList) {
                PostLikeInfo like = new PostLikeInfo();
                like.setUserId(JsonUtils.getMapString(likeMap, "dzrid"));
                like.setUserName(JsonUtils.getMapString(likeMap, "dzrxm"));
                like.setUserNickname(JsonUtils.getMapString(likeMap, "dzrnc"));
                like.setLikeTime(JsonUtils.getMapString(likeMap, "dzsj"));
                like.setUserType(JsonUtils.getMapString(likeMap, "dzrlx"));
                like.setUserSchoolId(JsonUtils.getMapString(likeMap, "dzrxx"));

                postLikeList.add(like);

                // Requires AppConfig2.currentUser to be set. One matching liker among any number
                // of likes sets hasMyLike, and nothing here resets it.
                if (like.getUserId().equals(AppConfig2.currentUser.getUserId())) {
                    post.setHasMyLike(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        post.setPostLikeList(postLikeList);

        return post;
    }

    /**
     * Stores the whole list as one serialized blob under the key (current sender key, sendType),
     * replacing any earlier blob for that key. The method is synchronized with loadCachedPosts on
     * the same instance. A null list is logged and nothing is written.
     */
    synchronized void savePosts(String sendType, ArrayList<Post> postList) throws
            IllegalStateException {
        if (postList == null) {
            LogUtils.logWarn(getClass(), "method savePost()：postList = null.");
            return;
        }

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
        db.beginTransaction();

        try {
            String senderKey = getSenderKey();

            ContentValues cv = new ContentValues();
            cv.put("post_info", DbColumnUtils.serialize(postList));
            // Upsert: update returns the number of rows changed, and only when that is 0 are the
            // key columns added and a new row inserted. As long as all writes go through here,
            // each key keeps one row.
            if (db.update("ybg_m_schoolzones", cv,
                    "sender_id=? and send_type=?", new String[]{senderKey, sendType}) == 0) {
                cv.put("sender_id", senderKey);
                cv.put("send_type", sendType);
                db.insert("ybg_m_schoolzones", null, cv);
            }

            // Reached only if the update or insert did not throw. Without this call,
            // endTransaction rolls back, so a failed write leaves the previous cache as it was.
            // Exceptions from the write itself are logged here and never reach the caller.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), "method savePost()：" + e.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Turns one photo record into a PostPhoto. The image keys become full URLs via ImageHelper,
     * and the four size fields go through Integer.valueOf, which throws NumberFormatException on
     * non-numeric text. Both callers wrap this in try blocks, so one bad size ends their photo
     * loop at that record.
     */
    PostPhoto parsePhoto(Map<String, Object> photoMap) {
        PostPhoto photo = new PostPhoto();
        photo.setUrl(ImageHelper.buildImageUrl(JsonUtils.getMapString(photoMap, "xlh")));
        photo.setThumbUrl(ImageHelper.buildImageUrl(JsonUtils.getMapString(photoMap,
                "thumbXlh")));
        photo.setThumbWidth(Integer.valueOf(JsonUtils.getMapString(photoMap, "thumbWidth")));
        photo.setThumbHeight(Integer.valueOf(JsonUtils.getMapString(photoMap, "thumbHeight")));
        photo.setHeight(Integer.valueOf(JsonUtils.getMapString(photoMap, "height")));
        photo.setWidth(Integer.valueOf(JsonUtils.getMapString(photoMap, "width")));
        return photo;
    }

    /**
     * Reads back the blob that savePosts wrote for the current sender key and sendType, and
     * deserializes it into a post list. The cursor is closed before deserializing. The result is
     * null when the stored object is not an ArrayList.
     */
    private synchronized ArrayList<Post> loadCachedPosts(String sendType) throws
            IllegalStateException {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
        Cursor cursor = db.query("ybg_m_schoolzones", null,
                "sender_id=? and send_type=?",
                new String[]{getSenderKey(), sendType == null ? "" : sendType},
                null, null, null);
        byte[] bytes = null;
        if (cursor.moveToFirst()) {
            int postInfoColumn = cursor.getColumnIndex("post_info");
            bytes = cursor.getBlob(postInfoColumn);
        }
        cursor.close();
        ArrayList<Post> list = null;
        try {
            // The cast is unchecked: only an object that is not an ArrayList raises the
            // ClassCastException caught below, and the element types are not checked.
            list = (ArrayList<Post>) DbColumnUtils.deserialize2(bytes);
        } catch (ClassCastException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
        return list;
    }

    /**
     * Builds the cache key schoolId_userId; school "1001" and user "42" give "1001_42", so each
     * account has its own cached feeds.
     */
    private String getSenderKey() {
        return AppConfig2.currentUser.getSchoolId() + "_" + AppConfig2.currentUser.getUserId();
    }

    /**
     * The response goes to BannerCallback, which forwards only warning and failure text, as codes
     * 49199 and 49198.
     */
    public void loadMyPostCount() {
        HttpRequest request = api.buildAmountRequest();
        requestMessage(request, new BannerCallback(this));
    }

    /**
     * Builds the request from the course's year, term, ids, weeks and section, plus the page
     * number. A null course sends nothing and produces no handler message.
     */
    public void loadCourseComments(Course course, int page) {
        if (course != null) {
            HttpRequest request = api.buildClassPostRequest(course.getSchoolYear(), course.getTerm
                    (), course.getCourseId(), course.getTeacherId(), course.getStartToEndWeek(),
                    course.getSingleOrDoubleWeek(), course.getDayOfWeek(), course
                            .getSectionOfDay(), page);
            requestList(request, new CourseCommentCallback(this));
        }
    }

    public void loadPost(String id) {
        HttpRequest request = api.buildOnePostRequest(id);
        requestMap(request, new PostDetailCallback(this));
    }

    /**
     * Book comments are keyed by ISBN and paged by page number; results arrive as message 846541.
     */
    public void loadBookComments(String isbn, int page) {
        HttpRequest request = api.buildBookPostListRequest(isbn, page);
        requestList(request, new BookCommentCallback(this));
    }

    /**
     * For the feed without a channel (empty channelId), the cached list, if there is one, is sent
     * at once as 272752673. The server request is then issued in every case. Its callback receives
     * channelId as its keyword, so only this feed is saved back to the cache.
     */
    public void loadPostList(String sendType, String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            // 首页，先加载本地缓存，再加载服务器
            try {
                ArrayList<Post> list = loadCachedPosts(sendType);
                if (list != null) {
                    sendHandlerMessageWhat(handler, 272752673, list);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        HttpRequest request = api.buildSchoolPostRequest(sendType, channelId);
        requestList(request, new PostListCallback(this, channelId, sendType));
    }

    /**
     * Paged variant that neither reads nor writes the cache; results arrive as 15648789.
     */
    public void loadPostPage(String sendType, String channelId, int page) {
        HttpRequest request = api.buildMyPostRequest(sendType, channelId, page);
        requestList(request, new PostPageCallback(this));
    }

    /**
     * Fetches the latest posts only to gather their photos into one flat list, sent as 1231515905.
     */
    public void loadPhotoPosts(String sendType, String channelId) {
        HttpRequest request = api.buildLatestPostRequest(sendType, channelId);
        requestList(request, new PhotoPostsCallback(this));
    }

}
