/*
 * Reacts to result messages posted to the book detail screen by writing the loaded book, its extra
 * info and comment pages into BookDetailActivity fields and then redrawing the matching parts. The
 * book and its extra info can arrive in either order, so whichever comes second attaches the extra
 * info to the book. Comment paging relies on the activity's pageIndex, which the load-more path
 * raises before each request and the comment failure case here lowers again.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;

import java.util.List;

class BookDetailHandler extends Handler {

    final BookDetailActivity activity;

    BookDetailHandler(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 867: {// 获取图书详情数据成功
                // Stored even when null, so a later extra-info message finds no book and only
                // keeps the info.
                activity.book = (Book) msg.obj;
                if (activity.book != null) {
                    if (activity.bookExtraInfo != null) {
                        activity.book.setExtraInfo(activity.bookExtraInfo);
                    }
                    activity.bindBookInfo();
                    activity.showContentView();
                }
                else {
                    activity.showDefaultEmptyView();
                }
                activity.mRefreshLayout.setRefreshing(false);
            }
            break;
            case 868: {// 获取图书详情数据失败
                // With no book on screen, a full error page is shown; once a book is shown, a
                // toast leaves the existing content visible.
                if (activity.book == null) {
                    activity.showDefaultNetworkError();
                }
                else {
                    ToastUtils.showMsg(activity.context, activity.getString(R.string.network_or_service_error));
                }
                activity.mRefreshLayout.setRefreshing(false);
            }
            break;
            case 599946: {// 获取图书被评分数据成功
                if (activity.commentAdapter != null) {
                    activity.commentAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 846541: {// 获取图书评论成功
                List list = (List) msg.obj;
                if (list != null && list.size() > 0) {
                    // Rates are requested for the same list that is merged and bound just below.
                    activity.bookDataLoader.loadBookRates(list);
                    // Page 1 replaces the old comments and later pages append; for example,
                    // pageIndex 3 adds its rows after pages 1 and 2.
                    if (activity.pageIndex == 1) {
                        activity.comments.clear();
                    }
                    activity.comments.addAll(list);
                    activity.bindComments();
                }
                else {
                    // An empty page ends paging, and the toast is skipped on page 1, so a book
                    // with no comments shows no message.
                    activity.mRefreshLayout.setHasNoMoreData(true);
                    if (activity.pageIndex > 1) {
                        ToastUtils.showMsg(activity.context, activity.getString(R.string.no_more_data));
                    }
                }
                activity.mRefreshLayout.setLoading(false);
            }
            break;
            case 846542: {// 获取图书评论失败
                // Undoes the increment made before a load-more so the next pull retries the same
                // page; pageIndex never drops below 1 here.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                activity.mRefreshLayout.setLoading(false);
                if (activity.book != null) {
                    ToastUtils.showMsg(activity.context, activity.getString(R.string.get_comment_list_fail));
                }
            }
            break;
            case 8974: {// 获取图书额外信息成功
                activity.bookExtraInfo = (BookExtraInfo) msg.obj;
                if (activity.book != null) {
                    activity.book.setExtraInfo(activity.bookExtraInfo);
                }
                // Runs whether or not the book has arrived, so the score can be drawn first.
                activity.bindScore();
            }
            break;
            case 8975: {// 获取图书额外信息失败
                if (activity.book != null) {
                    ToastUtils.showMsg(activity.context, activity.getString(R.string.get_book_extra_info_fail));
                }
            }
            break;
        }
        super.handleMessage(msg);
    }

}
