/*
 * Builds the two list requests to the SCHOOL service. Both hit the same "get-subDepartmentList"
 * API with the current user's school session key and differ only in the "type" parameter. The
 * literal API name is passed to buildUrl, so getApiName()'s "school" is not the one used here.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class SchoolRequest extends ServiceUrlBuilder
{
    SchoolRequest()
    {
    }
    
    /**
     * 创建科室列表请求
     */
    public HttpRequest createDepartmentListRequest()
    {
        HttpRequest request = new HttpRequest();
        request.setUrl(this.buildUrl(ServiceType.SCHOOL, "get-subDepartmentList"));
        //请求参数
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // currentUser must be non-null here, or a NullPointerException is thrown.
        paramMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        paramMap.put("userType", AppConfig2.currentUser.getUserType());
        paramMap.put("userID", AppConfig2.currentUser.getUserId());
        // A single page of up to 10000 records is requested, and no later pages are fetched, so
        // results beyond that size are not retrieved.
        paramMap.put("pageNum", 1);
        paramMap.put("pageSize", 10000);
        // Type 2 is the only difference from the academy request, which sends type 1.
        paramMap.put("type", 2);
        request.setParams(paramMap);
        
        return request;
    }
    
    /**
     * 创建学院列表请求
     */
    public HttpRequest createAcademyListRequest()
    {
        HttpRequest request = new HttpRequest();
        request.setUrl(this.buildUrl(ServiceType.SCHOOL, "get-subDepartmentList"));
        //请求参数
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        paramMap.put("userType", AppConfig2.currentUser.getUserType());
        paramMap.put("userID", AppConfig2.currentUser.getUserId());
        paramMap.put("pageNum", 1);
        paramMap.put("pageSize", 10000);
        paramMap.put("type", 1);
        request.setParams(paramMap);
        
        return request;
    }

	@Override
	public String getModuleName() {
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
        return "school";
    }
}
