/*
 * Builds the HttpRequest objects for the CMS service and supplies the module, sub-module and API
 * names that its ServiceUrlBuilder base asks for. Each request URL comes from buildUrl with the
 * SCHOOL service type and an action name. Each request's parameters are a fresh map holding the
 * current user's session key, id and type plus the action's own values. buildShareUrl instead
 * returns a plain URL with a query string and no request object.
 */
package com.pelnevel.android.lyyd.report.module.cms.loader;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

public class CMSRequestFactory extends ServiceUrlBuilder {

	/** Articles a list page holds. */
	public static final int ARTICLE_PAGE_SIZE = 20;
	
	public CMSRequestFactory() {
		super();
	}
	
	@Override
	public String getModuleName() {
		return "mobileapi";
	}

	@Override
	public String getSubModuleName() {
		return "service";
	}

	
	@Override
	public String getApiName() {
		return "cms";
	}

	/**
	 * 获取栏目分类列表
	 */
	public HttpRequest buildTypeListRequest(String owner, String type) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.SCHOOL, "getTypeList");
		request.setUrl(url);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// AppConfig2.currentUser must be set before any builder method is called, or these calls
		// throw.
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("owner", owner);
		params.put("type", type);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取文章列表
	 * @param type  和 wbtreeid字段同义
	 */
	public HttpRequest buildArticleListRequest(String owner, String type, int pageIndex) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.SCHOOL, "getListByType");
		request.setUrl(url);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// The type and owner values arrive from ArticlePresenter as the category id and the
		// category url field.
		params.put("type", type);
		params.put("owner", owner);
		// pageIndex is sent as given, with a fixed page size.
		params.put("pageNum", pageIndex);
		// 每页条目数
		params.put("pageSize", ARTICLE_PAGE_SIZE);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取附件下载请求
	 */
	public HttpRequest buildDownloadRequest(String downloadUrl, String fileName, String fileType) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.SCHOOL, "download");
		request.setUrl(url);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// The attachment address is sent as a parameter of the download action, not fetched
		// directly.
		params.put("url", downloadUrl);
		params.put("fileName", fileName);
		params.put("fileType", fileType);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取文章详情
	 */
	public HttpRequest buildDetailRequest(String owner, String articleId) {
		HttpRequest request = new HttpRequest();
		String url = buildUrl(ServiceType.SCHOOL, "getDetail");
		request.setUrl(url);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// The article id travels under the same key, wbnewsid, that the list and detail replies
		// use for it.
		params.put("wbnewsid", articleId);
		params.put("owner", owner);
		request.setParams(params);
		return request;
	}
	
	public String buildShareUrl(String articleId, String owner) {
		String url = buildUrl(ServiceType.SCHOOL, "share");
		// Values are concatenated as given. For example, id 12 and owner abc append
		// "?wbnewsid=12&owner=abc", and a null value appears as the text null.
		url += "?wbnewsid="+articleId+"&owner="+owner;
		return url;
	}
}
