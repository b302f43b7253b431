/*
 * Turns a single book-detail response into a Book and sends it to the loader's handler. A Book is
 * built only when the response has a non-empty "isbn". Otherwise the success code goes out with a
 * null payload, so receivers must check for null.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.Map;

class BookDetailCallback implements MapCallback {
    final BookDataLoader presenter;
    final String xlh;

    BookDetailCallback(BookDataLoader presenter, String xlh) {
        this.presenter = presenter;
        this.xlh = xlh;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 868, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        Book book = null;
        String isbn = JsonUtils.getMapString(map, "isbn");
        if (!TextUtils.isEmpty(isbn)) {
            book = new Book();
            // The xlh and ISBN are set after fillBook, so they replace the "xlh" value copied from
            // the response.
            presenter.fillBook(book, map);
            book.setXlh(xlh);
            book.setISBN(isbn);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 867, book);
    }
}
