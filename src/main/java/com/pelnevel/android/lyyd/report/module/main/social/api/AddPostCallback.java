/*
 * Passes the outcome of an add-post upload to the presenter's handler. On failure it sends the
 * error text under 4677866. On success it sends the new post id, read from "dataID", under
 * 4677865.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.Map;

class AddPostCallback implements MapCallback {

    final PostActionPresenter presenter;

    AddPostCallback(PostActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 4677866, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> dataMap) {
        // 返回新添加的动态Id。
        String postIdResult = JsonUtils.getMapString(dataMap, "dataID");

        presenter.sendHandlerMessageWhat(presenter.handler, 4677865, postIdResult);
    }
}
