/*
 * Applies each returned-history response to MyReadingHistoryFragment. A message with what 2 is
 * read as a list of ReturnedRecord for fragment.page, and what 3 as a failure. Data is kept twice:
 * flat in records, which decides between the empty view and the no-more-data state, and grouped by
 * month through groupByMonth for the adapter. Every message that finds a bound view ends by
 * stopping both refresh indicators.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.HistoryExpandableAdapter;
import com.pelnevel.android.lyyd.report.module.myreading.model.ReturnedRecord;

import java.util.List;

/**
 * @ClassName: MyReadingHistoryHandler
 * @description: 我的借阅—历史借阅数据处理
 */
class MyReadingHistoryHandler extends Handler {
    final MyReadingHistoryFragment fragment;

    MyReadingHistoryHandler(MyReadingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null layout means the views are unbound; the message is dropped without touching them.
        if (fragment.mRefreshLayout == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                //网络请求正常获取数据
                if (msg.obj != null && ((List<ReturnedRecord>) msg.obj).size() > 0) {
                    // All three collections are cleared together so that groupKeys and
                    // groupRecords keep matching each other and records.
                    if (fragment.page == 1) {
                        fragment.records.clear();
                        fragment.groupKeys.clear();
                        fragment.groupRecords.clear();
                    }
                    fragment.records.addAll((List<ReturnedRecord>) msg.obj);
                    // Only the new page is grouped, since earlier pages are already in
                    // groupRecords.
                    fragment.groupByMonth((List<ReturnedRecord>) msg.obj);
                    if (fragment.adapter == null) {
                        // The adapter and the pinned-header updater are set once, on the first
                        // data; later loads change groupKeys and groupRecords in place and only
                        // notify.
                        fragment.adapter = new HistoryExpandableAdapter(fragment.activity, fragment.groupKeys, fragment.groupRecords);
                        fragment.mPinnedHeaderExpandlv.setAdapter(fragment.adapter);

                        // 设置悬浮头部的headerView
                        fragment.mPinnedHeaderExpandlv.setOnHeaderUpdateListener(fragment.new MyReadingPinnedHeaderUpdater());
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }

                    // Every group is expanded after each load, including groups added by later
                    // pages.
                    for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                        fragment.mPinnedHeaderExpandlv.expandGroup(i);
                    }

                    fragment.showContentView();
                }
                //没有数据状态处理
                else {
                    if (fragment.records.size() <= 0) {
                        fragment.showEmptyView3(R.drawable.no_book, fragment.getString(R.string.no_borrowed_book));
                    } else {
                        // 没有更多数据
                        fragment.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.getString(R.string.no_more_data));
                    }
                }
                break;
            case 3:
                //加载出错
                if (fragment.page > 1) {
                    fragment.page -= 1;
                }

                //获取数据为空
                if (fragment.records.size() <= 0) {
                    fragment.showDefaultNetworkError();
                } else {
                    ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.getString(R.string.network_or_service_error));
                }
                break;
            default:
                break;
        }

        // 重置刷新控件
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mRefreshLayout.setLoading(false);

        super.handleMessage(msg);
    }
}
