package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

/**
 * 说明：我的帖子数量请求（mypost/amount）的回调函数
 */
class BannerCallback implements MessageCallback {

    /**
     * Only the warning and failure messages of the post count request are forwarded: 49199 for a
     * warning, 49198 for a failure.
     */
    final PostPresenter2 presenter;

    BannerCallback(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onWarning(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 49199, rspMsg);
    }

    @Override
    public void onFailure(String rspMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 49198, rspMsg);
    }
}
