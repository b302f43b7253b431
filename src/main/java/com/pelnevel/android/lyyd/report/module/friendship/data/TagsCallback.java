/*
 * Receives the tag reply for FriendshipRepository.loadTags through onWarning, splits it on commas
 * and posts the resulting list under code 16510. A failure posts its message under 16511.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签集合的反馈函数。
 */
class TagsCallback implements MessageCallback {
    final FriendshipRepository repository;

    TagsCallback(FriendshipRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                16511,
                failureMessage
        );
    }

    @Override
    public void onWarning(String resultString) {
        // 结果为逗号分隔的标签字符串。
        List<String> tags = new ArrayList<>();
        // Null or empty text gives an empty list. String.split keeps blank entries in the middle
        // but drops trailing ones, so "a,,b," gives a, an empty tag, and b. Tags are not trimmed.
        if (!TextUtils.isEmpty(resultString)) {
            String[] strings = resultString.split(",");
            for (String str : strings) {
                tags.add(str);
            }
        }
        repository.sendHandlerMessageWhat(
                repository.handler,
                16510,
                tags
        );
    }
}
