/*
 * Applies the outcome of a lendable-book page request to the owning activity on the main thread.
 * Code 156 carries a list of books and code 157 reports a failure; whatever the code, both
 * spinners of the refresh layout are stopped afterwards. The paging rules match the user-list
 * handler: page 1 replaces, later pages append, and a failed later page steps pageIndex back.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.CanBorrowBookListAdapter;

import java.util.List;

class CanBorrowBookHandler extends Handler {

    final CanBorrowBookActivity activity;

    CanBorrowBookHandler(CanBorrowBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Suppresses the warning from adding the raw List taken from msg.obj.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            /*** 加载可预借图书列表成功***/
            case 156:
                List books = (List) msg.obj;
                if (null != books && books.size() > 0) {
                    if (activity.pageIndex == 1) {
                        activity.books.clear();
                    }
                    activity.books.addAll(books);
                    // The adapter is created once over activity.books, so later pages only need
                    // notifyDataSetChanged.
                    if (activity.adapter == null) {
                        activity.adapter = new CanBorrowBookListAdapter(activity.context, activity.books, R.layout.bookable_can_borrow_book_item);
                        activity.mListView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.showContentView();
                } else {
                    // An empty page on a non-empty list marks no more data; with nothing listed,
                    // the empty view is shown.
                    if (activity.books == null || activity.books.size() > 0) {
                        activity.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                    } else
                        activity.showDefaultEmptyView();
                }
                break;
            /*** 加载可预借图书列表失败***/
            case 157:
                // Example: load-more moved pageIndex from 1 to 2 and the request failed, so it
                // returns to 1 and the next pull-up retries page 2.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                // A toast keeps existing rows visible; with nothing listed, the full-screen
                // network error view is shown instead.
                if (activity.books == null || activity.books.size() > 0)
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                else
                    activity.showDefaultNetworkError();
                break;
            default:
                break;
        }
        activity.mRefreshLayout.setRefreshing(false);
        activity.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
