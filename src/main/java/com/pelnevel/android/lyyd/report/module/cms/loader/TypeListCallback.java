/*
 * Turns a category list reply into CMSAppInfo entries and posts them with 154445, or the error
 * text with 154446. CMSListHandler handles both messages.
 */
package com.pelnevel.android.lyyd.report.module.cms.loader;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TypeListCallback implements ListCallback {

    final ArticlePresenter presenter;

    TypeListCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 154446, errMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> mapList) {
        List<CMSAppInfo> categoryList=new ArrayList<>();
        CMSAppInfo cmsAppInfo;
        for (Map<String, Object> map : mapList) {
            cmsAppInfo=new CMSAppInfo();
            // The reply's owner value is stored as url, and ArticlePresenter later passes it back
            // as the article list request's owner.
            cmsAppInfo.setUrl(JsonUtils.getMapString(map, "owner"));
            cmsAppInfo.setName(JsonUtils.getMapString(map, "wbtreefid"));
            // wbtreeid becomes the id, which is later sent as the article list's type parameter.
            cmsAppInfo.setId(JsonUtils.getMapString(map, "wbtreeid"));
            cmsAppInfo.setIcon(JsonUtils.getMapString(map, "wbname"));
            categoryList.add(cmsAppInfo);
        }
        // An empty reply still posts 154445 with an empty list, which CMSListHandler shows as the
        // empty view.
        presenter.sendHandlerMessageWhat(presenter.handler, 154445, categoryList);
    }

}
