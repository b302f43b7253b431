/*
 * Opens the list of users who borrowed the book before, passing the history user type and the
 * ISBN. The tap is then counted and starts a timed statistics event.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class HistoryUserClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    HistoryUserClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a loaded book whose lent-count string is not "0"; the statistics below run either
        // way.
        if (activity.book != null && !activity.book.getHadLendedNum().equals("0")) {
            Intent intent = new Intent(activity.context, BookUserActivity.class);
            intent.putExtra("bookUserType", BookUserActivity.BookableUserType.HISTORY_USER);
            intent.putExtra("ISBN", activity.isbn);
            activity.jumpToActivityFromRight(intent);
        }
        // 图书详情界面_点击_历史信息
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookDetailWhoHaveBorrowed);
        // 普通事件开始统计时间
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.bookDetailWhoHaveBorrowed);
    }
}
