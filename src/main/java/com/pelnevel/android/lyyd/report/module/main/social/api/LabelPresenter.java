/*
 * Sends the two label queries built by LabelRequestBuilder through the inherited requestList,
 * which takes a list response. Same-label lookups go to a TagQueryCallback and tag recommendations
 * to a TagNameCallback, each built with this presenter.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

/**
 * 包含标签相关的请求处理
 */
public class LabelPresenter extends HttpRequester {

    /**
     * One builder is created per presenter and reused for every call; it has no fields of its own
     * in the shown code.
     */
    LabelRequestBuilder requestBuilder = new LabelRequestBuilder();

    public LabelPresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 查询同标签人物。
     */
    public void loadSameLabel(String otherUserId, String schoolId) {
        HttpRequest request = requestBuilder.buildSameLabelRequest(otherUserId, schoolId);

        requestList(request, new TagQueryCallback(this));
    }

    /**
     * 查询动态标签推荐。
     */
    public void loadRecommendedTags(int num) {
        // Sends the tag recommendation request with num as the requested size.
        HttpRequest request = requestBuilder.buildRecommendRequest(num);

        requestList(request, new TagNameCallback(this));
    }

}
