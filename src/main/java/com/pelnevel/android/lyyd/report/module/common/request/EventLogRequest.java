/*
 * Builds a multipart-style upload for the "analysis" module. It puts the current user's identity
 * in the form parameters and attaches each log file path under its own key. The URL uses the
 * LIANYI service with the literal "get-userEvent" rather than getApiName().
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EventLogRequest extends ServiceUrlBuilder
{
	EventLogRequest()
	{
	}

	/**
	 * 创建用户事件日志上传请求
	 */
	public HttpRequest createEventLogRequest(List<String> logFilePathList)
	{
		HttpRequest request = new HttpRequest();
		request.setUrl(this.buildUrl(ServiceType.LIANYI, "get-userEvent"));
		//请求参数
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // currentUser is dereferenced directly, so it must be non-null when this is called.
        paramMap.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        paramMap.put("xxdm", AppConfig2.currentUser.getSchoolId());
        paramMap.put("userID", AppConfig2.currentUser.getUserId());
        paramMap.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(paramMap);
        //文件参数
        Map<String, String> fileMap = new HashMap<String, String>();
        // Keys start at 1 and follow list order, so ["a.log", "b.log"] gives wj1=a.log and
        // wj2=b.log. Each key is distinct, so duplicate paths are both sent.
        int i = 1;
        for(String logFilePath : logFilePathList)
        {
        	fileMap.put("wj" + i, logFilePath);
        	i++;
        }
        request.setFileParams(fileMap);
		return request;
	}

	@Override
	public String getModuleName() {
		return "analysis";
	}

	@Override
	public String getSubModuleName()
	{
		return "service";
	}

	@Override
	public String getApiName()
	{
		return "collectData";
	}

}
