/*
 * Parses the reply to FriendshipRepository.loadSummary into a Range and posts it under code 41568,
 * or posts the failure message under 41569. The follows count is stored through setMin and the
 * followers count through setMax. Receivers therefore read the following count from min and the
 * follower count from max.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.friendship.entity.Range;

import java.util.Map;

/**
 * 好友数回调。
 */
class FriendshipCountCallback implements MapCallback {
    final FriendshipRepository repository;

    FriendshipCountCallback(FriendshipRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                41569,
                failureMessage
        );
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        Range result = new Range();
        int i;
        try {
            // Each count falls back to 0, with a logged warning, when its value is missing or not
            // an integer. For example, "15" gives 15, while null or "15.0" throws
            // NumberFormatException and gives 0.
            i = Integer.valueOf(JsonUtils.getMapString(data, "follows"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.logWarn(this.getClass(), e.toString());
            i = 0;
        }
        result.setMin(i);

        int j;
        try {
            j = Integer.valueOf(JsonUtils.getMapString(data, "followers"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.logWarn(this.getClass(), e.toString());
            j = 0;
        }
        result.setMax(j);
        repository.sendHandlerMessageWhat(
                repository.handler,
                41568,
                result
        );
    }
}
