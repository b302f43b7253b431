/*
 * Turns each loaded collection entry into a Book holding only its call number and place, then
 * posts the list to the loader's handler. A failure posts the message under a separate code
 * instead.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the loaded collection entries into books and passes them to the handler of {@link BookDataLoader}.
 */
class CanBorrowBookCallback implements ListCallback {
    final BookDataLoader presenter;

    CanBorrowBookCallback(BookDataLoader presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onFailure(String failureMessage) {
        // Code 157 for failure and 156 for success let the handler tell the two results apart.
        presenter.sendHandlerMessageWhat(presenter.handler, 157, failureMessage);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> data) {
        List<Book> canBorrowBooks = new ArrayList<Book>();
        // Only the "ssh" and "gcdd" keys are read; every other Book field stays at its default,
        // and an empty input posts an empty list.
        for(Map<String, Object> map : data) {
            Book book = new Book();
            book.setCallNumber(JsonUtils.getMapString(map,"ssh"));
            book.setPlace(JsonUtils.getMapString(map, "gcdd"));
            canBorrowBooks.add(book);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 156, canBorrowBooks);
    }
}
