/*
 * Fills the detail fields of books the caller already holds, from one batch response keyed by
 * ISBN. The books are changed in place, and the final message carries only a completion code with
 * a null payload.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class BookDetailListCallback implements MapCallback {
    final BookDataLoader presenter;
    final List books;

    BookDetailListCallback(BookDataLoader presenter, List books) {
        this.presenter = presenter;
        this.books = books;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 86789417, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        for (Object obj : books) {
            Book book = (Book) obj;
            try {
                // A value under the ISBN that is not a JSONObject fails the cast. The error is
                // logged, that book is left unchanged, and the loop goes on with the next book.
                Map<String, Object> detail = JsonUtils.toMap((JSONObject) map.get(book.getISBN()));
                presenter.fillBook(book, detail);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 86789416, null);
    }
}
