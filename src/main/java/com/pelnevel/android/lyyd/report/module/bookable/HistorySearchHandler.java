/*
 * Reacts to the result of a book-detail lookup started from the history search screen, opening the
 * detail screen on success and showing a toast otherwise.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

class HistorySearchHandler extends Handler {

    final HistorySearchBookActivity activity;

    HistorySearchHandler(HistorySearchBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            /*** 获取图书详情成功***/
            case 867:
                // A null result means the lookup answered but found no book, which gets its own
                // message rather than the network error.
                if (msg.obj != null) {
                    Intent intent = new Intent(activity.context, BookDetailActivity.class);
                    // This putExtra overload compiles only because Book is Serializable or
                    // Parcelable; the book travels under the key "book".
                    intent.putExtra("book", (Book) msg.obj);
                    activity.jumpToActivityFromRight(intent);
                } else ToastUtils.showMsg(activity.context, activity.getString(R.string.can_not_find_this_book));
                break;
            /*** 获取图书详情失败***/
            case 868:
                ToastUtils.showMsg(activity.context, activity.getString(R.string.network_or_service_error));
                break;
        }
        // Runs for every message, including unknown codes, so the loading dialog is closed even
        // when neither case matches.
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
