/*
 * Handles the reply to a like or unlike request made by ScoreController.likeOrUnlike. On success
 * it copies likenum, status and targetUserId as strings into a ScoreHeader and posts it under what
 * 862642; on failure it logs the message and posts it under 862652.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreHeader;

import java.util.Map;

/**
 * 点赞状态回调：解析 Map 结果，生成 ScoreHeader。
 */
class LikeStatusCallback implements MapCallback {
    final ScoreController presenter;

    LikeStatusCallback(ScoreController caller) {
        this.presenter = caller;
    }

    @Override
    public void onFailure(String item) {
        LogUtils.logInfo(getClass(), item);

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 862652, item);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        ScoreHeader header = new ScoreHeader();

        // 数据获取成功后的处理部分
        header.setTitle(JsonUtils.getMapString(data, "likenum"));
        // The header's title, subtitle and footer carry the like count, status and target user id,
        // so the receiver must read them back from these fields.
        header.setSubtitle(JsonUtils.getMapString(data, "status"));
        header.setFooter(JsonUtils.getMapString(data, "targetUserId"));

        Handler handler = presenter.handler;
        presenter.sendHandlerMessageWhat(handler, 862642, header);
    }
}
