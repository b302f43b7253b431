/*
 * Loads one page of one-card consumption records. loadPage has ConsumeRequest build the request
 * and passes it to the inherited requestList with a ConsumeCallback. That callback posts the
 * results as messages on this presenter's handler.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.model;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;

public class ConsumePresenter extends HttpRequester {
    // 一卡通请求参数构建器
    private ConsumeRequest consumeRequest;

    public ConsumePresenter(Context context, Handler handler) {
        super(context, handler);
        consumeRequest = new ConsumeRequest();
    }

    public void loadPage(int pageNum) {
        HttpRequest request = consumeRequest.buildPageRequest(pageNum);
        requestList(request, new ConsumeCallback(this));
    }
}
