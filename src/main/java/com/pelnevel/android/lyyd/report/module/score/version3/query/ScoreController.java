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
     * Sends the grade list request built from the given value. SemesterScoreCallback turns the
     * reply into a ScoreSection tree.
     */
    public void loadGradeList(String item) {
        MapCallback responseCallback = new SemesterScoreCallback(this);
        this.requestMap(api.buildGradeListRequest(item), responseCallback);
    }

    /**
     * Sends the request built for the id. The given comment is handed back only when the server
     * reply is exactly "true".
     */
    public void toggleLike(String id, ScoreComment comment) {
        MessageCallback callback = new ToggleLikeCallback(this, comment);
        this.requestMessage(api.buildDeleteGradeCommentRequest(id), callback);
    }

    public void submitComment(String item, String item2, String item3) {
        MessageCallback callback = new PlainStringCallback(this);
        this.requestMessage(api.buildReadStatusRequest(item, item2, item3), callback);
    }

    /**
     * index goes into the request and also to the callback, which puts it in Message.arg1 so the
     * handler can tell which list the reply belongs to.
     */
    public void loadComments(String courseName, String term, String type, int index, String code) {
        MapCallback callback = new CommentListCallback(this, index);
        this.requestMap(api.buildGradeCommentListRequest(courseName, term, type, index, code), callback);
    }

    /**
     * The callback gets name and term as school year and semester, index as the entry index and
     * index2 as its total. type is used only for the request.
     */
    public void loadScoreDetail(String name, String term, String type, ScoreInfo scoreInfo, int index, int index2) {
        MessageCallback callback = new ScoreDetailCallback(this, name, term, index, index2, scoreInfo);
        this.requestMessage(api.buildCourseRankRequest(name, term, type), callback);
    }

    public void likeComment(String item, String item2, String item3, String code) {
        MessageCallback callback = new CommentActionCallback(this);
        this.requestMessage(api.buildSendGradeCommentRequest(item, item2, item3, code), callback);
    }

    /**
     * LikeStatusCallback parses the reply into a ScoreHeader.
     */
    public void postComment(String item, String item2, String item3, String gradeId, String courseName) {
        MapCallback callback = new LikeStatusCallback(this);
        this.requestMap(api.buildGradeOperationRequest(item, item2, item3, gradeId, courseName), callback);
    }

    public void loadCourseStats(String item, String item2, String item3) {
        MapCallback callback = new CourseStatCallback(this);
        this.requestMap(api.buildCourseInfoRequest(item, item2, item3), callback);
    }

    public void loadUpdateTime() {
        MapCallback callback = new TimeCallback(this);
        this.requestMap(api.buildUpdateTimeRequest(), callback);
    }



}
