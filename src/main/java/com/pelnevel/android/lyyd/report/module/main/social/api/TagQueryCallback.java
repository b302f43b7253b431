/*
 * Maps a tag query reply to its list of "tagName" strings, kept in reply order. The list goes to
 * the LabelPresenter's handler with code 207589018, while a failure sends the message with code
 * 207589019. The codes differ from TagNameCallback's, so the two replies stay apart.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

class TagQueryCallback implements ListCallback {
    final LabelPresenter host;

    TagQueryCallback(LabelPresenter host) {
        this.host = host;
    }

    @Override
    public void onFailure(String message) {
        host.sendHandlerMessageWhat(host.handler,
                207589019, message);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> result) {
        // An empty result still sends an empty list.
        List<String> tagNames = new ArrayList<>();
        for (Map<String, Object> map : result) {
            String tag = JsonUtils.getMapString(map, "tagName");
            tagNames.add(tag);
        }
        host.sendHandlerMessageWhat(host.handler,
                207589018, tagNames);
    }
}
