/*
 * Applies the consumption loader's results to the activity's shared lists and views. Message code
 * 3123 carries a page of records in msg.obj. Page 1 replaces the old data and later pages append.
 * The adapter is built once and then only notified, and every group is expanded. A null or empty
 * page shows the empty view or a toast. Code 3124 steps pageIndex back and shows an error. Every
 * message ends by stopping both the refresh and the load-more animations.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.oneCard.adapter.OneCardAdapter;

import java.util.List;

/**
 * 消息回调处理器
 */
class MessageHandler extends Handler {

    final OneCardListActivity activity;

    MessageHandler(OneCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3123: {
                if (msg.obj != null && ((List) msg.obj).size() > 0) {
                    // Page 1 comes from the first load or a pull-to-refresh, so the old groups and
                    // records are cleared first; without this a refresh would append duplicates.
                    if (activity.pageIndex == 1) {
                        activity.groupKeys.clear();
                        activity.records.clear();
                        activity.recordsByGroup.clear();
                    }
                    activity.records.addAll((List) msg.obj);
                    OneCardListActivity.addToGroups(activity, (List) msg.obj);
                    if (activity.adapter == null) {
                        // The adapter keeps the groupKeys list and recordsByGroup map themselves,
                        // so later pages only need notifyDataSetChanged.
                        activity.adapter = new OneCardAdapter(activity.context, activity.groupKeys, activity.recordsByGroup);
                        activity.mPinnedHeaderExpandlv.setAdapter(activity.adapter);
                        activity.mPinnedHeaderExpandlv.setOnHeaderUpdateListener(activity.new HeaderUpdater());
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                    // 默认展开
                    for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                        activity.mPinnedHeaderExpandlv.expandGroup(i);
                    }
                    activity.showContentView();
                } else {
                    //无更多数据
                    if (activity.records.size() <= 0) {
                        // When nothing has been loaded at all, the empty view is shown; otherwise
                        // a page past the end only shows a toast.
                        activity.showEmptyView(R.drawable.no_consume, activity.getString(R.string.no_consumption));
                    } else {
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                    }
                    activity.mRefreshLayout.setHasNoMoreData(true);
                }
            }
            break;
            case 3124:
                // onLoadMore raised pageIndex before sending the request, so stepping it back
                // makes the next load-more or retry ask for the same page again.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                if (activity.records.size() <= 0) {
                    activity.showDefaultNetworkError();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                }
                break;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
