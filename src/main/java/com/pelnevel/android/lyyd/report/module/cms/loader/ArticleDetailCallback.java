/*
 * Parses the reply to an article detail request into a CMSArticle and posts it to the presenter's
 * handler: 498478 with the article on success, or 498479 with the error text on failure.
 * Attachments are parsed only when the has-attachment field is not "0". Each entry of the embedded
 * attachment list becomes a CMSAttachment whose id joins the news id and the file id. If parsing
 * the attachment list fails, the error is logged and the article is still posted, holding the
 * attachments read before the failure.
 */
package com.pelnevel.android.lyyd.report.module.cms.loader;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ArticleDetailCallback implements MapCallback {

    final ArticlePresenter presenter;

    ArticleDetailCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 498479, errMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {

        CMSArticle article = new CMSArticle();
        // 所有者
        String owner = JsonUtils.getMapString(map, "owner");
        article.setOwner(owner);
        // 文章id
        String articleId = JsonUtils.getMapString(map, "wbnewsid");
        article.setArticleId(articleId);
        // 标题
        String headline = JsonUtils.getMapString(map, "wbtitle");
        article.setHeadline(headline);
        // 发布者
        String publisher = JsonUtils.getMapString(map, "wbauthor");
        article.setPublisher(publisher);
        // 发布时间
        String publishTime = JsonUtils.getMapString(map, "wbdate");
        article.setPublishDate(publishTime);
        // 文章正文
        String content = JsonUtils.getMapString(map, "wbcontent");
        article.setContent(content);
        // 是否有附件
        String isHasAttachment = JsonUtils.getMapString(map, "wbhasattach");
        boolean isHas = false;
        // Any value other than the exact string "0", including a missing or empty one, marks the
        // article as having attachments.
        if (!"0".equals(isHasAttachment)) {
            isHas = true;
        }
        article.setIsHasAttachment(isHas);
        if (article.isHasAttachment()) {
            // Created before parsing, so an article flagged with attachments always gets a list,
            // even an empty one.
            List<CMSAttachment> attachmentList = new ArrayList<CMSAttachment>();
            try {
                // 解析附件列表
                List<Map<String, Object>> aList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "attachmentlist"));
                // 逐一解析附件信息
                for (Map<String, Object> aMap : aList) {
                    CMSAttachment attachment = new CMSAttachment();
                    // 附件id
                    String wbnewsid = JsonUtils.getMapString(aMap, "wbnewsid");
                    String fileId = JsonUtils.getMapString(aMap, "wbnewsfileid");
                    // For example, news id 12 and file id 3 give the attachment id "12_3".
                    attachment.setAttachmentId(wbnewsid + "_" + fileId);
                    // 附件扩展名
                    String extension = JsonUtils.getMapString(aMap, "wbext");
                    attachment.setFileExtension(extension);
                    // 名称
                    String attachmentName = JsonUtils.getMapString(aMap, "wbshowname");
                    attachment.setAttachmentName(attachmentName);
                    // 网络地址
                    String downloadUrl = JsonUtils.getMapString(aMap, "wbfilepath");
                    attachment.setDownloadUrl(downloadUrl);
                    attachmentList.add(attachment);
                }
            } catch (Exception e) {
                // Entries added before the exception stay in the list, and the article is posted
                // as a success anyway.
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
            article.setAttachmentList(attachmentList);
        }
        // CMSArticle with content and attachments; the summary field is left unset here.
        presenter.sendHandlerMessageWhat(presenter.handler, 498478, article);
    }

}
