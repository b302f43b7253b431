/*
 * Maps each entry of an article list reply to a CMSArticle that holds the summary but no content
 * or attachments. The list is posted to the presenter's handler with 4654, or the error text with
 * 4655.
 */
package com.pelnevel.android.lyyd.report.module.cms.loader;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ArticleListCallback implements ListCallback {

    final ArticlePresenter presenter;

    ArticleListCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 4655, errMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> mapList) {
        List<CMSArticle> articleList = new ArrayList<CMSArticle>();
        // An empty reply produces an empty list, which is still posted as a success.
        for (Map<String, Object> map : mapList) {
            CMSArticle article = new CMSArticle();
            // 所有者
            String owner = JsonUtils.getMapString(map, "owner");
            article.setOwner(owner);
            // 文章ID
            String articleId = JsonUtils.getMapString(map, "wbnewsid");
            article.setArticleId(articleId);
            // 标题
            String headline = JsonUtils.getMapString(map, "wbtitle");
            article.setHeadline(headline);
            // 发布时间
            String publishTime = JsonUtils.getMapString(map, "wbdate");
            article.setPublishDate(publishTime);
            // 简介
            String description = JsonUtils.getMapString(map, "wbsummary");
            article.setSummary(description);
            // 是否有附件
            String isHasAttachment = JsonUtils.getMapString(map, "wbhasattach");
            boolean isHas = false;
            // Same rule as the detail parser: only the exact value "0" means no attachments, and
            // the list row uses this flag to decide on the icon.
            if (!"0".equals(isHasAttachment)) {
                isHas = true;
            }
            article.setIsHasAttachment(isHas);
            articleList.add(article);
        }
        // Posted once, after every entry has been mapped.
        presenter.sendHandlerMessageWhat(presenter.handler, 4654, articleList);
    }

}
