/*
 * Receives ScorePresenter's grade-list results and updates ScoreListActivity. Code 3123 carries a
 * ScoreSummary, or null when there are no grades; code 3124 signals a failed load. For any code,
 * it then re-enables the refresh button and stops the spin started by RefreshClickListener.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.score.version2.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreSummary;

class ScoreListHandler extends Handler
{
    final ScoreListActivity activity;
    ScoreListHandler(ScoreListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 3123:
                if (msg.obj != null)
                {
                    // Assigned before bindHeaderViews, which reads activity.scoreInfo.
                    activity.scoreInfo = (ScoreSummary) msg.obj;
                    activity.bindHeaderViews();
                    
                    // The first result creates the adapter and attaches the pinned-header listener
                    // once. Later results swap the new groups into the same adapter.
                    if (null == activity.adapter)
                    {
                        activity.adapter = new ScoreExpandableAdapter(activity.context, activity.scoreInfo.getGroups());
                        activity.mPinnedHeaderExpandlv.setAdapter(activity.adapter);
                        // 设置悬浮头部view监听
                        activity.mPinnedHeaderExpandlv.setOnHeaderUpdateListener(activity.new GroupHeaderUpdateListener());
                    }
                    else
                    {
                        activity.adapter.setGroups(activity.scoreInfo.getGroups());
                        activity.adapter.notifyDataSetChanged();
                    }
                    
                    // Every group is expanded after each load, so all terms appear open.
                    for (int i = 0; i < activity.adapter.getGroupCount(); i++)
                        activity.mPinnedHeaderExpandlv.expandGroup(i);
                    
                    activity.showContentView();
                }
                else
                    activity.showEmptyView(Integer.valueOf(R.drawable.no_score), activity.getString(R.string.no_score));
                break;
            
            case 3124:
                // With no earlier data, a full network-error page is shown. Otherwise the shown
                // grades stay and only a toast appears.
                if (activity.scoreInfo == null)
                    activity.showDefaultNetworkError();
                else
                	ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                break;
        }
        // Runs for every message code, so the button is never left disabled or spinning after a
        // result.
        activity.refreshButton.setClickable(true);
        activity.refreshButton.clearAnimation();
        super.handleMessage(msg);
    }
}
