/*
 * Builds, without sending, the HTTP requests for the grade service. The three name getters
 * override ServiceUrlBuilder with fixed strings, and each builder passes ServiceType.SCHOOL and
 * one action name to buildUrl. Every request carries the current user's session key, id and type,
 * plus action parameters such as year, term and course code. AppConfig2.currentUser must be set
 * before any builder is called.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.query;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class ScoreApi extends ServiceUrlBuilder
{
	@Override
	public String getModuleName()
	{
		return "mobileapi";
	}

	@Override
	public String getSubModuleName()
	{
		return "service";
	}

	@Override
	public String getApiName()
	{
		return "grade";
	}

	/**
	 * 获取学年学期
	 */
	public HttpRequest buildSchoolYearsRequest()
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-SchoolYears"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Session key, id and type are read and put into the map when the request is built, so a
		// request built before a user switch still carries the earlier user's values.
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		request.setParams(params);
		return request;
	}

	/**
	 * 获取成绩列表
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildGradeListRequest(String xn)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-GradeList3"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// Only the year narrows this request; no term or course code is sent.
		params.put("xn", xn);
		request.setParams(params);
		return request;
	}

	/**
	 * 标记成绩已读
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildReadStatusRequest(String xn, String xq, String kcdm)
	{
		HttpRequest request = new HttpRequest();
		// Year, term and course code together name the course being marked as read; each is passed
		// through unchecked.
		request.setUrl(buildUrl(ServiceType.SCHOOL, "send-hadRead3"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		request.setParams(params);
		return request;
	}

	/**
	 * 获取成绩评论列表
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildGradeCommentListRequest(String xn, String xq, String kcdm, int pageNumber, String pageSize)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-GradeComment"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		// pageNumber is turned into a string by concatenation, so 2 becomes "2", and both paging
		// values go out as strings like pageSize.
		params.put("pageNum", "" + pageNumber);
		params.put("pageSize", pageSize);
		request.setParams(params);
		return request;
	}

	/**
	 * 发送评论
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildSendGradeCommentRequest(String xn, String xq, String kcdm, String plnr)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "send-GradeComment"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		// The comment text is sent as given; this builder checks neither emptiness nor length.
		params.put("plnr", plnr);
		request.setParams(params);
		return request;
	}

	/**
	 * 点赞或取消点赞
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildGradeOperationRequest(String xn, String xq, String kcdm, String czlx, String targetUserID)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "send-gradeOperation3"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		// czlx and targetUserID are passed through unchecked; the builder does not restrict which
		// operation codes are sent.
		params.put("czlx", czlx);
		params.put("targetUserID", targetUserID);
		request.setParams(params);
		return request;
	}

	/**
	 * 删除评论
	 */
	public HttpRequest buildDeleteGradeCommentRequest(String xlh)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "delete-GradeComment"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// Only the comment's xlh identifies it; no year, term or course code is sent.
		params.put("xlh", xlh);
		request.setParams(params);
		return request;
	}

	/**
	 * 获取成绩详情
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildCourseInfoRequest(String xn, String xq, String kcdm)
	{
		HttpRequest request = new HttpRequest();
		// Carries the same parameters as the read-status and rank requests; only the action name
		// differs.
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-CourseInfo3"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		request.setParams(params);
		return request;
	}

	/**
	 * 获取课程排行
	 * 
	 * @param xn
	 *        学年
	 */
	public HttpRequest buildCourseRankRequest(String xn, String xq, String kcdm)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-CourseRank"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("xn", xn);
		params.put("xq", xq);
		params.put("kcdm", kcdm);
		request.setParams(params);
		return request;
	}

	/**
	 * 获取服务器成绩时间
	 */
	public HttpRequest buildUpdateTimeRequest()
	{
		HttpRequest request = new HttpRequest();
		// Sends only the three user fields, like the school-years request.
		request.setUrl(buildUrl(ServiceType.SCHOOL, "get-UpdateTime"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		request.setParams(params);
		return request;
	}
}
