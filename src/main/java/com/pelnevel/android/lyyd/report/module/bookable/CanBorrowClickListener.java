/*
 * Opens the screen of borrowable copies for the book, counting the tap in statistics first.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class CanBorrowClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    CanBorrowClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 图书详情界面_点击_可借
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookDetailBorrowBook);
        // Skipped until the book has loaded, or when the can-lend count is the string "0",
        // although the tap has already been counted.
        if (activity.book != null && !activity.book.getCanLendNum().equals("0")) {
            Intent intent = new Intent(activity.context, CanBorrowBookActivity.class);
            intent.putExtra("ISBN", activity.isbn);
            activity.jumpToActivityFromRight(intent);
        }
    }
}
