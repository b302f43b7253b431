/*
 * Shares the loaded book. It builds a share link from the service base URL, the book's ISBN and
 * the current user's school id, then opens the share window with the book name, a fixed icon and a
 * "BookDetail" tag. The share is then counted in statistics.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class ShareClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    ShareClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the book has loaded, because the share text needs its name.
        if (activity.book != null) {
            String shareTitle = "【" + activity.getString(R.string.share_good_book) + "】";
            // The path segments are fixed; only the isbn and xxdm query values vary, and isbn
            // comes from the loaded book.
            String clickUrl = SchoolUrls.getServiceBaseUrl() + "/" + "mobileapi" + "/" + "service" + "/"
                + "bookService" + "/share?isbn=" + (activity.book == null ? activity.isbn : activity.book.getISBN())
                + "&xxdm=" + AppConfig2.currentUser.getSchoolId();
            ShareUtil.showShareWindowWithImage(activity.context, shareTitle, activity.book.getBookName(), clickUrl,
                activity.getString(R.string.bookable_icon_url), null, "BookDetail");
            StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.bookDetailShare); // 图书详情分享
        }
    }

}
