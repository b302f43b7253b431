/*
 * Opens the share window for the school talk message shown in SchoolTalkActivity, and records
 * share statistics on every click. The window opens only when a message is loaded and its URL is
 * non-empty.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * 校园说说详情，分享事件监听器
 */
class SchoolTalkShareListener implements View.OnClickListener {
	final SchoolTalkActivity activity;
	
	SchoolTalkShareListener(SchoolTalkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.message != null && !TextUtils.isEmpty(activity.message.url)) {
			// The summary joins "来自", the current user's school name, a hyphen and the school_talk
			// string resource.
			String summary = "来自" + AppConfig2.currentUser.getSchoolName() + "-" + activity.getString(R.string.school_talk);
			ShareUtil.showShareWindowWithImage(activity.context,
					activity.message.title, summary, activity.message.url, activity.getString(R.string.school_talk_icon_url), null, "SchoolSaying");
		}
		
		// Both statistics calls run even when no share window was opened.
		StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.schoolMessageDetailShare);
		StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.schoolMessageDetailShare);
	}
}
