/*
 * Applies loader results to SearchBookListActivity. Search pages are merged into the activity's
 * books list without duplicates, and single-book lookups from a scan open the detail screen. The
 * paging state lives in the activity's pageIndex, which this handler reads to choose between
 * replacing and appending, and lowers when a later page fails.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.SearchBookListAdapter;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.List;

class SearchBookListHandler extends Handler {

    final SearchBookListActivity activity;

    SearchBookListHandler(SearchBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 84641161: {
                List<Book> newBooks = (List<Book>) msg.obj;
                if (newBooks != null && newBooks.size() > 0) {
                    // Page 1 with results replaces the list and forgets the earlier keys; an empty
                    // page 1 leaves the old rows in place and shows the empty view instead.
                    if (activity.pageIndex == 1) {
                        activity.books.clear();
                        activity.seenKeys.clear();
                    }
                    for (Book book : newBooks) {
                        // Duplicates are judged by title plus ISBN. For example, a book on page 2
                        // with the same name and ISBN as one on page 1 is dropped, while the same
                        // ISBN under another name is kept.
                        String key = book.getBookName() + "_" + book.getISBN();
                        if (!activity.seenKeys.contains(key)) {
                            activity.books.add(book);
                            activity.seenKeys.add(key);
                        }
                    }
                    // The adapter is created on the first non-empty page, over activity.books
                    // itself, so later pages only need a notify.
                    if (activity.adapter == null) {
                        activity.adapter = new SearchBookListAdapter(activity.context, activity.books,
                            R.layout.bookable_search_book_item);
                        activity.mListView.setAdapter(activity.adapter);
                    }
                    else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                else {
                    activity.mRefreshLayout.setHasNoMoreData(true);
                    if (activity.pageIndex == 1) {
                        activity.showEmptyView(R.drawable.no_book, activity.getString(R.string.no_book));
                    }
                    else {
                        ToastUtils.showMsg(activity.context, activity.getString(R.string.no_more_data));
                    }
                }
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
            }
            break;
            case 84641162: {
                // Undoes the load-more increment so the next pull asks for the same page; for
                // example, a failure on page 3 sets pageIndex to 2, and the next load-more raises
                // it back to 3.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                // Already shown rows are kept and a toast is shown; only an empty list gets the
                // full error page.
                if (activity.books != null && activity.books.size() > 0) {
                    ToastUtils.showMsg(activity.context, activity.getString(R.string.network_or_service_error));
                }
                else {
                    activity.showDefaultNetworkError();
                }
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
            }
            break;
            case 867: {
                // Dismisses the dialog shown for the scan lookup before either outcome.
                LoadingDialogUtil.dismiss();
                Book book = (Book) msg.obj;
                if (book != null) {
                    Intent intent = new Intent(activity.context, BookDetailActivity.class);
                    intent.putExtra("book", book);
                    activity.jumpToActivityFromRight(intent);
                }
                else {
                    ToastUtils.showMsg(activity.context, activity.getString(R.string.can_not_find_this_book));
                }
            }
            break;
            case 868: {
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsg(activity.context, activity.getString(R.string.network_or_service_error));
            }
            break;
        }
        super.handleMessage(msg);
    }

}
