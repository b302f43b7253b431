/*
 * Builds the HTTP requests for the contact service: a department query and a colleague search.
 * Both point at the school service URL and carry the current user's session key, user id and user
 * type; they differ only in method name and one or two extra parameters. The three overrides
 * return the module, sub-module and api names that ServiceUrlBuilder requires.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class DeptContactApi extends ServiceUrlBuilder
{
	public HttpRequest buildSearchRequest(String key)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "findColleagues"));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		// A null key is sent as an empty string rather than left out.
		params.put("searchKey", key == null ? "" : key);
		request.setParams(params);

		return request;
	}

	public HttpRequest buildDeptRequest(String deptId, int level)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(buildUrl(ServiceType.SCHOOL, "getColleagueList"));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
		params.put("userID", AppConfig2.currentUser.getUserId());
		params.put("userType", AppConfig2.currentUser.getUserType());
		params.put("bmdm", deptId);
		// The level is sent as text, e.g. 3 becomes "3"; loadRoot passes 3 and loadSubDepartment
		// passes 2.
		params.put("level", level + "");
		request.setParams(params);

		return request;
	}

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
		return "contact";
	}

}
