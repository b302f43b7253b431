/*
 * Runs the user actions on circle posts: reporting, liking, deleting posts and comments,
 * commenting and publishing. Each public method builds a request with the shared
 * CirclePostRequestBuilder, sends it through an inherited HttpRequester method and attaches a
 * callback that holds this presenter. That callback later posts the result to the presenter's
 * handler. The like and comment callbacks also change the passed Post object in place. Methods
 * that take a Post only log a warning when it is null, so no request is sent and no handler
 * message ever arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;

/**
 * 与动态的各种操作相关。
 */
public class PostActionPresenter extends HttpRequester {

    CirclePostRequestBuilder requestBuilder = new CirclePostRequestBuilder();

    public PostActionPresenter(Context context, Handler handler) {
        super(context, handler);
    }


    /**
     * 举报动态。
     * @param postId 动态Id。
     * @param reason 动态举报原因。
     */
    public void addReport(String postId, String reason) {
        HttpRequest request = requestBuilder.buildAddReportRequest(postId, reason);

        // Reporting uses the two-argument requestMap, while like, delete and comment pass false as
        // a third argument; that flag is handled inside HttpRequester.
        requestMap(request, new ReportCallback(this));
    }

    /**
     * 对动态进行点赞。
     * @param post 被点赞的动态。
     */
    public void likePost(Post post) {
        // A null post sends nothing and creates no callback, so the caller gets no handler
        // message.
        if (post != null) {
            HttpRequest request = requestBuilder.buildHandleLikeRequest(post.getPostId());

            requestMap(request, new LikePostCallback(this, post), false);
        } else {
            LogUtils.logWarn(getClass(), "method like()：post = null.");
        }
    }

    /**
     * 删除动态评论。
     * @param post 父层动态。
     * @param comment 被删除的动态评论。
     */
    public void deleteComment(Post post, PostCommentInfo comment) {
        if (post != null && comment != null) {
            HttpRequest request = requestBuilder.buildDeleteCommentRequest(post.getPostId(),
                    comment.getCommentId());

            requestMap(request, new DeleteCommentCallback(this, post, comment), false);
        } else {
            LogUtils.logWarn(getClass(), "method deleteOneOfMyComments()：post = null or comment = null.");
        }
    }

    /**
     * 删除动态。
     * @param post 被删除的动态。
     */
    public void deletePost(Post post) {
        if (post != null) {
            HttpRequest request = requestBuilder.buildDeletePostRequest(post.getPostId());

            requestMap(request, new DeletePostCallback(this, post), false);
        } else {
            LogUtils.logWarn(getClass(), "method deleteOneOfMyPosts()：post = null.");
        }
    }

    /**
     * 评论动态或回复评论。
     * @param post 被评论的动态
     * @param targetComment 被回复的评论，为空时直接评论动态
     * @param commentContent 文本内容
     */
    public void addComment(Post post, PostCommentInfo targetComment, String commentContent) {
        if (post != null) {
            HttpRequest request;
            // When replying, the target author's id and school id go into the request. Otherwise
            // empty strings are sent, which matches the empty target fields AddCommentCallback
            // fills in when targetComment is null.
            if (targetComment != null) {
                request = requestBuilder.buildAddCommentRequest(post.getPostId(),
                        targetComment.getCommentUserId(), targetComment.getCommentUserSchoolId(),
                        commentContent);
            } else {
                request = requestBuilder.buildAddCommentRequest(post.getPostId(), "",
                        "", commentContent);
            }

            // The same targetComment goes to the callback, so the local comment gets the target
            // author named in the request.
            requestMap(request, new AddCommentCallback(this, commentContent, targetComment, post), false);
        } else {
            LogUtils.logWarn(getClass(), "method comment()：post = null.");
        }
    }

    /**
     * 添加新动态。
     * @param postType 动态类型
     * @param postContent 动态文字内容
     * @param photos 动态图片列表
     * @param schoolScope 可见范围
     * @param postScene 动态使用场景
     * @param postTagList 动态标签列表
     */
    public void addPost(String postType, String postContent, List<String> photos, String schoolScope,
                        String postScene, List<String> postTagList) {
        // Each shorter overload delegates to the nine-argument version and passes null for the
        // missing book or course arguments, which the builder then leaves out.
        addPost(postType, postContent, photos, schoolScope, postScene, postTagList, null, null, null);
    }

    public void addPost(String postType, String postContent, List<String> photos, String schoolScope,
                        String postScene, List<String> postTagList, Course courseInPost) {
        addPost(postType, postContent, photos, schoolScope, postScene, postTagList, null, null, courseInPost);
    }

    public void addPost(String postType, String postContent, List<String> photos, String schoolScope,
                        String postScene, List<String> postTagList, String isbn, Float bookScore) {
        addPost(postType, postContent, photos, schoolScope, postScene, postTagList, isbn, bookScore, null);
    }

    public void addPost(String postType, String postContent, List<String> photos, String schoolScope,
                        String postScene, List<String> postTagList, String isbn, Float bookScore, Course course) {
        // This overload checks nothing. Only the picture, tag, isbn and course arguments are
        // checked in the builder; any other null is put into the parameter map as it is.
        HttpRequest request = requestBuilder.buildAddPostRequest(postType, postContent, photos, schoolScope, postScene, postTagList, isbn, bookScore, course);

        // Publishing goes through uploadMap rather than requestMap; the request may carry picture
        // entries under the UpLoadFile keys.
        uploadMap(request, new AddPostCallback(this));
    }

}
