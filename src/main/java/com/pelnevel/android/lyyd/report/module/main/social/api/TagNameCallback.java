/*
 * Turns a tag list reply into a list of tag name strings and passes it to the LabelPresenter's
 * handler with code 41565446. A failure passes the message with code 41565447 instead.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

/**
 *  标签名字回调
 */
class TagNameCallback implements ListCallback {

    final LabelPresenter host;

    TagNameCallback(LabelPresenter host) {
        this.host = host;
    }

    @Override
    public void onFailure(String message) {
        host.sendHandlerMessageWhat(host.handler,
                41565447, message);

    }

    @Override
    public void onSuccess(List<Map<String, Object>> result) {
        // Names keep the reply's order, and an empty reply yields an empty list that is still
        // sent.
        List<String> tagNames = new ArrayList<>();
        for(Map<String, Object> map:result){
            // Only the "tagName" entry of each map is used.
            String tag = JsonUtils.getMapString(map,"tagName");
            tagNames.add(tag);
        }
        host.sendHandlerMessageWhat(host.handler,
                41565446, tagNames);
    }
}
