/*
 * Starts CMS network work. It builds requests through CMSRequestFactory and passes them to the
 * inherited requestList or requestMap, together with a callback that parses the reply and posts a
 * message to the handler given in the constructor. Category loads report 154445 or 154446, article
 * lists 4654 or 4655, and details 498478 or 498479. Download requests and share URLs are only
 * built and returned, never sent. A null attachment, article or category is logged, and the method
 * returns null or sends nothing.
 */
package com.pelnevel.android.lyyd.report.module.cms.loader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAppInfo;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;

public class ArticlePresenter extends HttpRequester {

    
	/**
	 * Created once per presenter and shared by every load and build method.
	 */
	CMSRequestFactory requestBuilder;
	
	public ArticlePresenter(Context context, Handler handler) {
		super(context, handler);
		requestBuilder = new CMSRequestFactory();
	}

	public HttpRequest getDownloadRequest(CMSAttachment attachment) {
		HttpRequest request = null;
		if (attachment == null) {
			LogUtils.logWarn(getClass(), "method getDownloadAttachmentRequestObject()：attachment = null.");
		} else {
			String downloadUrl = attachment.getDownloadUrl();
			String fileName = attachment.getAttachmentName();
			String fileType = attachment.getFileExtension();
            request = requestBuilder.buildDownloadRequest(downloadUrl, fileName,  fileType);
		}
		return request;
	}

    public String getArticleShareUrl(CMSArticle article) {
        String shareUrl = null;
        if (article == null) {
            LogUtils.logWarn(getClass(), "method getArticleShareUrl()：article = null.");
        } else {
            String articleId = article.getArticleId();
            String owner = article.getOwner();
            shareUrl = requestBuilder.buildShareUrl(articleId, owner);
        }
        return shareUrl;
    }
	
	/**
	 * 加载栏目文章列表
	 * @param pageIndex 当前页索引
	 */
	public void loadArticleList(CMSAppInfo type, int pageIndex) {
		if (type == null) {
			LogUtils.logWarn(getClass(), "method getArticleList()：type = null.");
		} else {
			// The category's url field goes in as the owner argument; TypeListCallback fills that
			// field from the reply's owner value. The id goes in as type.
			HttpRequest request = requestBuilder.buildArticleListRequest(type.getUrl(), type.getId(), pageIndex);
			requestList(request, new ArticleListCallback(this));
		}
	}
	
	/**
	 * 加载文章详情
	 * @param owner 所有者
	 * @param articleId 文章id
	 */
	public void loadArticleDetail(String owner, String articleId) {
		HttpRequest request = requestBuilder.buildDetailRequest(owner, articleId);
		requestMap(request, new ArticleDetailCallback(this));
	}
	
	/***
	 * 加载文章列表分类
	 */
	public void loadArticleTypes(String owner, String type) {
	    if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(type)) {
	        // 有一个参数不正确就视为不需要加载直接返回
	        sendHandlerMessageWhat(handler, 154445, null);
	        return;
	    }
	    HttpRequest request = requestBuilder.buildTypeListRequest(owner, type);
	    requestList(request, new TypeListCallback(this));
	}
}
