/*
 * Uploads event log files for the current user. The request comes from EventLogRequest and is sent
 * with uploadMessage. The callback keeps the path list so that the handler receives it back on
 * success.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.util.List;

public class EventLogPresenter extends HttpRequester
{
	private EventLogRequest eventLogRequest = new EventLogRequest();
	
	public EventLogPresenter(Context context, Handler handler)
	{
		super(context, handler);
	}

	public void uploadEventLog2(List<String> logFilePathList)
	{
		// Returns without posting any handler message, so callers get no result for a null or
		// empty list.
		if(logFilePathList == null || logFilePathList.size() <= 0)
		{
			LogUtils.logInfo(getClass(), "method uploadEventLog()：logFilePathList = null or logFilePathList.size <= 0.");
			return;
		}
		
		uploadMessage(eventLogRequest.createEventLogRequest(logFilePathList), new EventLogUploadCallback(this, logFilePathList));
	}
}
