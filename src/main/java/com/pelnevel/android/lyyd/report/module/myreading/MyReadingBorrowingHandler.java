/*
 * Applies each borrowing-list response to MyReadingBorrowingFragment. A message with what 0 is
 * read as the list of records for fragment.page, and what 1 as a failed load. Both paths update
 * the fragment's records, adapter, page and visible state. Every message that finds a bound view
 * ends by stopping the refresh and load-more indicators.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.myreading.adapter.MyReadingBorrowingListAdapter;
import com.pelnevel.android.lyyd.report.module.myreading.model.BorrowingRecord;

import java.util.List;

/**
 * @ClassName: MyReadingBorrowingHandler
 * @description: 我的借阅—当前借阅数据处理
 */
class MyReadingBorrowingHandler extends Handler {
    final MyReadingBorrowingFragment fragment;

    MyReadingBorrowingHandler(MyReadingBorrowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // mRefreshLayout is null before binding and after unbind, so a reply that arrives without
        // a view is dropped, indicator reset included.
        if (fragment.mRefreshLayout == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                //网络请求正常获取数据
                if (msg.obj != null && ((List<BorrowingRecord>) msg.obj).size() > 0) {
                    // Page 1 means a fresh load, so old records are cleared here; any later page
                    // is appended, and an empty reply never reaches this clear.
                    if (fragment.page == 1) {
                        fragment.records.clear();
                    }
                    fragment.records.addAll((List<BorrowingRecord>) msg.obj);
                    // The adapter is made once, on the first data, over fragment.records; later
                    // pages change that list in place and only notify.
                    if (fragment.adapter == null) {
                        fragment.adapter = new MyReadingBorrowingListAdapter(fragment.activity, fragment.records, R.layout.myreading_borrowing_list_item);
                        fragment.mListView.setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.showContentView();
                }
                //没有数据状态的处理
                else {
                    // A null or empty reply lands here: with nothing loaded yet it shows the empty
                    // state, otherwise the list has reached its end and load-more is marked
                    // finished.
                    if (fragment.records.size() <= 0) {
                        fragment.showEmptyView3(R.drawable.no_book, fragment.getString(R.string.no_borrowing_book));
                    } else {
                        // 没有更多数据
                        fragment.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(fragment.activity, fragment.getString(R.string.no_more_data));
                    }
                }
                break;
            case 1:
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
