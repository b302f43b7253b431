/*
 * Turns the event log upload reply into handler messages. Code 786647354 returns the uploaded
 * paths given at construction, and 786647355 signals failure.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

import java.util.List;

@SuppressWarnings("rawtypes")
class EventLogUploadCallback implements MessageCallback
{
	final EventLogPresenter presenter;
	final List logFilePaths;
	
	EventLogUploadCallback(EventLogPresenter presenter, List logFilePathList)
	{
		this.presenter = presenter;
		this.logFilePaths = logFilePathList;
	}
	
	@Override
	public void onFailure(String errorMsg)
	{
		presenter.sendHandlerMessageWhat(presenter.handler, 786647355, errorMsg);
	}

	@Override
	public void onWarning(String message)
	{
		// Only the exact text "true" is success; any other reply posts the failure code with null,
		// while onFailure posts the same code with a string, so the handler must accept both.
		if("true".equals(message))
		{
			presenter.sendHandlerMessageWhat(presenter.handler, 786647354, logFilePaths);
			return;
		}
		else
		{
			presenter.sendHandlerMessageWhat(presenter.handler, 786647355, null);
			return;
		}
	}
}
