/*
 * Starts the score screen's network calls. Each public method builds a request with ScoreRequests
 * and passes it to the inherited requestMap or requestMessage, together with a callback that later
 * posts the result to the handler given at construction. Callbacks reach that handler through the
 * presenter's handler field and sendHandlerMessageWhat.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.presenter;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;

public class ScorePresenter extends HttpRequester {

    private ScoreRequests requests;

    public ScorePresenter(Context context, Handler handler) {
        super(context, handler);
        requests = new ScoreRequests();
    }

    public void loadGradeList() {
        requestMap(requests.buildRequest(), new GradeListCallback(this));
    }

    public void loadCourseDetail(ScoreInfo scoreInfo) {
        // A null argument only logs a warning and returns, so no callback is created and the
        // handler receives no message.
        if (scoreInfo == null){
            LogUtils.logWarn(this.getClass(), "method getScoreDetail()：scoreInfo = null.");
            return;
        }
        requestMap(requests.courseInfoRequest(scoreInfo.getCourseId()), new CourseDetailCallback(this, scoreInfo));
    }

    public void markRead(String courseId) {
        // No callback is given, so the reply to the mark-read request is not reported to the
        // handler.
        requestMessage(requests.markReadRequest(courseId), (MessageCallback) null);
    }

    public void sendGradeOperation(String courseId, RankInfo rankInfo, String operType) {
        // Only rankInfo is checked here; courseId and operType are passed on as given.
        if (rankInfo == null){
            LogUtils.logWarn(this.getClass(), "method likeEtcOperations()：rankInfo = null.");
            return;
        }
        requestMap(requests.gradeOperationRequest(courseId, rankInfo.getUserId(), operType), new OperationCallback(this, operType, rankInfo));
    }

}
