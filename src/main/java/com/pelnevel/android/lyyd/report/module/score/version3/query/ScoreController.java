package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;

/**
 * 成绩控制器：负责发起远端请求，并把结果交给各回调，
 * 回调再把数据封装为 Message 发给 Handler。
 * {@code HttpRequester} 提供统一的请求入口与消息发送工具。
 */
public class ScoreController extends HttpRequester {
    /**
     * Every method below takes its request from this one builder.
     */
    private ScoreApi api = new ScoreApi();

    public ScoreController(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * The reply comes back through ResultListCallback as a list of strings under code 415642, or
     * as the error text under 415652.
     */
    public void loadTerms() {
        ListCallback callback = new ResultListCallback(this);
        this.requestList(api.buildSchoolYearsRequest(), callback);
    }

    /**
     * Sends the grade list request built from the given school year. SemesterScoreCallback turns
     * the reply into a ScoreSection tree.
     */
    public void loadGradeList(String schoolYear) {
        MapCallback responseCallback = new SemesterScoreCallback(this);
        this.requestMap(api.buildGradeListRequest(schoolYear), responseCallback);
    }

    /**
     * Sends the request built for the id. The given comment is handed back only when the server
     * reply is exactly "true".
     */
    public void deleteComment(String id, ScoreComment comment) {
        MessageCallback callback = new ToggleLikeCallback(this, comment);
        this.requestMessage(api.buildDeleteGradeCommentRequest(id), callback);
    }

    public void markRead(String schoolYear, String term, String courseCode) {
        MessageCallback callback = new PlainStringCallback(this);
        this.requestMessage(api.buildReadStatusRequest(schoolYear, term, courseCode), callback);
    }

    /**
     * pageNumber goes into the request and also to the callback, which puts it in Message.arg1 so
     * the handler can tell which page the reply belongs to.
     */
    public void loadComments(String schoolYear, String term, String courseCode, int pageNumber, String pageSize) {
        MapCallback callback = new CommentListCallback(this, pageNumber);
        this.requestMap(api.buildGradeCommentListRequest(schoolYear, term, courseCode, pageNumber, pageSize), callback);
    }

    /**
     * The callback gets schoolYear and term as school year and semester, group as the entry index
     * and position as its total. courseCode is used only for the request.
     */
    public void loadScoreDetail(String schoolYear, String term, String courseCode, ScoreInfo scoreInfo, int group, int position) {
        MessageCallback callback = new ScoreDetailCallback(this, schoolYear, term, group, position, scoreInfo);
        this.requestMessage(api.buildCourseRankRequest(schoolYear, term, courseCode), callback);
    }

    public void sendComment(String schoolYear, String term, String courseCode, String content) {
        MessageCallback callback = new CommentActionCallback(this);
        this.requestMessage(api.buildSendGradeCommentRequest(schoolYear, term, courseCode, content), callback);
    }

    /**
     * LikeStatusCallback parses the reply into a ScoreHeader.
     */
    public void likeOrUnlike(String schoolYear, String term, String courseCode, String operationType, String targetUserId) {
        MapCallback callback = new LikeStatusCallback(this);
        this.requestMap(api.buildGradeOperationRequest(schoolYear, term, courseCode, operationType, targetUserId), callback);
    }

    public void loadCourseStats(String schoolYear, String term, String courseCode) {
        MapCallback callback = new CourseStatCallback(this);
        this.requestMap(api.buildCourseInfoRequest(schoolYear, term, courseCode), callback);
    }

    public void loadUpdateTime() {
        MapCallback callback = new TimeCallback(this);
        this.requestMap(api.buildUpdateTimeRequest(), callback);
    }



}
