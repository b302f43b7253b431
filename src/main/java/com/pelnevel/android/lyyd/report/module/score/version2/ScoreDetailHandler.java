/*
 * Applies presenter results to ScoreDetailActivity on the handler's thread. Error codes show a
 * toast, and a data message stores the ScoreInfo and fills the statistics, rank and fail sections.
 * Another code refreshes the rank list and shows a message. Every message, including unmatched
 * codes, ends by dismissing the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;

/**
 * 成绩详情Handler
 */
class ScoreDetailHandler extends Handler
{
    final ScoreDetailActivity activity;
    ScoreDetailHandler(ScoreDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Both error codes share this branch. A null or empty obj falls back to the generic
            // network_or_service_error text.
            case 6455:
            case 41565:
            {
            	String error = (String)msg.obj;
                
                ToastUtils.showMsgIfTopActivity(activity.context, TextUtils.isEmpty(error) ? activity.getString(R.string.network_or_service_error) : error);
                break;
            }
                
            case 41564:
                // A null payload keeps any ScoreInfo already shown; the empty view appears only
                // when nothing has loaded yet.
                if (msg.obj != null)
                {
                    activity.scoreInfo = (ScoreInfo) msg.obj;
                    // The fill methods are called after scoreInfo is assigned, so they run on the
                    // new data.
                    activity.fillStatistics();
                    activity.fillRankList();
                    activity.fillFailInfo();
                }
                else
                {
                	if (activity.scoreInfo == null)
                        activity.showDefaultEmptyView();
                }
                break;
            
            case 6454:
                // The adapter may not exist yet, hence the null check. The toast text is taken
                // directly from msg.obj.
                if (activity.rankAdapter != null)
                    activity.rankAdapter.notifyDataSetChanged();
                ToastUtils.showMsgIfTopActivity(activity.context, (String) msg.obj);
                break;
        }
        // Runs after every branch, so the loading dialog closes on success, error, or an
        // unrecognised code.
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
