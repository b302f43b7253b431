/*
 * Handles the reply to a like or unyielding request for one ranked student and updates that
 * RankInfo in place when the request took effect. An empty reply map is treated as a repeated
 * operation: only a message is chosen and nothing changes.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.presenter;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;

import java.util.Map;

class OperationCallback implements MapCallback {

    final ScorePresenter presenter;
    final String operation;
    final RankInfo rankInfo;

    OperationCallback(ScorePresenter presenter, String operation, RankInfo rankInfo) {
        this.presenter = presenter;
        this.operation = operation;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onFailure(String error) {
        // 点赞失败
        presenter.sendHandlerMessageWhat(presenter.handler, 6455, error);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        String msg = null;
        // For an operation other than "1" or "2", msg stays null in both branches and null is
        // sent.
        if (map.size() == 0) {
            // 重复点赞
            if ("1".equals(operation)){
                msg = "还赞就骄傲了";
            } else if ("2".equals(operation)){
                msg = "不服就不服，点那么多次干嘛";
            }
        } else {
            // 点赞成功
            if ("1".equals(operation)){
                rankInfo.setIsLiked(true);
                // Counts are raised locally by one rather than reloaded, so a like count of 4
                // becomes 5.
                int newLikeCount = rankInfo.getLikeCount() + 1;
                rankInfo.setLikeCount(newLikeCount);
                msg = "点赞成功";
            } else if ("2".equals(operation)){
                rankInfo.setIsUnyielding(true);
                int newUnYieldingCount = rankInfo.getUnyieldingCount() + 1;
                rankInfo.setUnyieldingCount(newUnYieldingCount);
                msg = "你现在很不服输";
            }
        }
        // Both outcomes of a successful call use code 6454; only onFailure uses 6455.
        presenter.sendHandlerMessageWhat(presenter.handler, 6454, msg);
    }
}
