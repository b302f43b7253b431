/*
 * Builds HttpRequest objects for the circle endpoints that add, delete and report posts, add and
 * delete comments, and like posts. Each builder names its action when calling the inherited
 * buildUrl with ServiceType.LIANYI. Each one starts its parameter map with the current user's
 * Lianyi session key, the school id under "xxdm" and the user id under "userID", all read from
 * AppConfig2.currentUser at build time. AppConfig2.currentUser must therefore be set before any
 * build call. These methods only assemble requests; PostActionPresenter sends them and attaches
 * the callbacks.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 请求动态、评论相关Url请求。
 */
class CirclePostRequestBuilder extends ServiceUrlBuilder{

    /**
     * 发表动态。
     * @param postType  动态类型。
     * @param postText  动态文本内容。
     * @param pictures  发表的动态的图片地址列表。
     * @param postScope 可见范围。
     * @param postScene 动态使用场景。
     * @param postLabelTagList 发表的动态所添加的标签列表。
     */
    public HttpRequest buildAddPostRequest(String postType, String postText, List<String> pictures,
                                           String postScope, String postScene, List<String> postLabelTagList,
                                           String isbn, Float bookScore, Course courseInPost) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "add-post"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("nr", postText);
        // Each picture gets its own key, numbered from 1: three pictures give "UpLoadFile&_tp1",
        // "UpLoadFile&_tp2" and "UpLoadFile&_tp3". A null or empty list adds no picture keys.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                params.put("UpLoadFile&_tp" + (i+1), pictures.get(i));
            }
        }
        params.put("lx", postType);
        params.put("skyk", postScope);
        params.put("tj", postScene);
        // Tags are joined with ";" and the trailing separator is cut, so ["a","b"] becomes "a;b".
        // The size check guarantees at least one ";" exists, so deleteCharAt never runs on an
        // empty builder. With no tags, "bq" is left out.
        if (postLabelTagList != null && postLabelTagList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = postLabelTagList.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next() + ";");
            }
            sb.deleteCharAt(sb.length() -1);
            params.put("bq", sb.toString());
        }
        // Book fields are sent only when the isbn is non-empty. A null score is sent as "0.0", and
        // 4.5f becomes "4.5" through string concatenation. The user type is added only in this
        // case.
        if (!TextUtils.isEmpty(isbn)) {
            params.put("isbn", isbn);
            params.put("score", (bookScore == null ? 0.0F : bookScore) + "");
            params.put("userType", AppConfig2.currentUser.getUserType());
        }
        // Course fields are added only when a course is attached; each comes straight from a
        // Course getter.
        if (courseInPost != null) {
            params.put("xn", courseInPost.getSchoolYear());
            params.put("xq", courseInPost.getTerm());
            params.put("kcdm", courseInPost.getCourseId());
            params.put("gh", courseInPost.getTeacherId());
            params.put("qsjsz", courseInPost.getStartToEndWeek());
            params.put("dsz", courseInPost.getSingleOrDoubleWeek());
            params.put("xqj", courseInPost.getDayOfWeek());
            params.put("djj", courseInPost.getSectionOfDay());
        }
        request.setParams(params);

        // 发表动态的请求使用较长的超时时间。
        request.setConnectTimeout(120);
        request.setReadTimeout(120);

        return request;
    }

    /**
     * 添加动态评论。
     * @param postId 动态Id
     * @param commentUserId 要回复的用户ID，空代表回复动态本身。
     * @param commentUserSchoolId 要回复用户学校代码。
     * @param commentText 评论文本内容。
     */
    public HttpRequest buildAddCommentRequest(String postId, String commentUserId, String commentUserSchoolId, String commentText) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "add-comment"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("tz", postId);
        // TextUtils.isEmpty treats null and "" alike, so both keys are always present and a null
        // id is sent as "".
        params.put("pldxid", TextUtils.isEmpty(commentUserId) ? "" : commentUserId);
        params.put("pldxxx", TextUtils.isEmpty(commentUserSchoolId) ? "" : commentUserSchoolId);
        params.put("nr", commentText);
        request.setParams(params);

        return request;
    }

    /**
     * 删除动态评论。
     * @param postId 动态Id
     * @param commentId 动态评论Id。
     */
    public HttpRequest buildDeleteCommentRequest(String postId, String commentId) {
        HttpRequest request = new HttpRequest();
        // Deleting a comment needs both ids: the post under "tz" and the comment under "pl".
        request.setUrl(buildUrl(ServiceType.LIANYI, "delete-comment"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("tz", postId);
        params.put("pl", commentId);
        request.setParams(params);

        return request;
    }

    /**
     * 删除动态。
     * @param postId 动态Id。
     */
    public HttpRequest buildDeletePostRequest(String postId) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "delete-post"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("tz", postId);
        request.setParams(params);

        return request;
    }

    /**
     * 处理动态 点赞。
     * @param postId 动态Id。
     */
    public HttpRequest buildHandleLikeRequest(String postId) {
        HttpRequest request = new HttpRequest();
        // The like request carries no on/off flag, only the post id. The same request is therefore
        // sent whether the user is liking or unliking, and LikePostCallback works out the
        // direction locally.
        request.setUrl(buildUrl(ServiceType.LIANYI, "handle-like"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("tz", postId);
        request.setParams(params);

        return request;
    }

    /**
     * 举报动态。
     * @param postId 动态Id。
     * @param reason 举报原因。
     */
    public HttpRequest buildAddReportRequest(String postId, String reason) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "add-report"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("tz", postId);
        params.put("jbyy", reason);
        request.setParams(params);

        return request;
    }

    /**
     * These fixed names are the only difference in URL setup from LabelRequestBuilder, which
     * returns "label" as its API name instead of "circle".
     */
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
        return "circle";
    }
}
