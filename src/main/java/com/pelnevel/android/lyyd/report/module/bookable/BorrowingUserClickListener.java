/*
 * Opens the list of users currently borrowing the book, passing the borrowing user type and the
 * ISBN. The tap is then recorded as a counted, timed statistics event.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class BorrowingUserClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BorrowingUserClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Navigates only once the book is loaded and its current lend count is not the string "0";
        // the statistics below are recorded even when nothing opens.
        if (activity.book != null && !activity.book.getCurrentLendNum().equals("0")) {
            Intent intent = new Intent(activity.context, BookUserActivity.class);
            intent.putExtra("bookUserType", BookUserActivity.BookableUserType.BORROWING_USER);
            intent.putExtra("ISBN", activity.isbn);
            activity.jumpToActivityFromRight(intent);
        }
        // 图书详情界面_点击_借阅用户
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookDetailWhoInBorrow);
        // 普通事件开始统计时间
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.bookDetailWhoInBorrow);
    }
}
