/*
 * Turns a list response into StringTriple items through PostListPresenter.convertToItem, one per
 * map in response order. It sends the whole list under 652553, or the error text under 652554 on
 * failure.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.module.main.social.entity.StringTriple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PostListCallback2 implements ListCallback {

    final PostListPresenter presenter;
    PostListCallback2(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 652554, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> dataList) {
        List<StringTriple> bannerDatas = new ArrayList<>();
        // An empty response gives an empty list, which is still sent under the success code.
        for (Map<String, Object> map : dataList) {
            StringTriple item = presenter.convertToItem(map);
            bannerDatas.add(item);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 652553, bannerDatas);
    }
}
