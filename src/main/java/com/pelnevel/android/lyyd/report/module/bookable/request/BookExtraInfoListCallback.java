/*
 * Attaches a BookExtraInfo to each book in a batch. Each book's entry is read from a response map
 * keyed by ISBN and parsed with the loader's parseExtraInfo. Books are updated in place, and the
 * success code carries no payload.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class BookExtraInfoListCallback implements MapCallback {
    final BookDataLoader presenter;
    final List books;

    BookExtraInfoListCallback(BookDataLoader presenter, List books) {
        this.presenter = presenter;
        this.books = books;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 156165, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        for (Object obj : books) {
            Book book = (Book) obj;
            try {
                // An entry that is not a JSONObject throws ClassCastException, which is caught
                // below. That book keeps its previous extra info, and later books are still
                // processed.
                Map<String, Object> extra = JsonUtils.toMap((JSONObject) map.get(book.getISBN()));
                BookExtraInfo info = presenter.parseExtraInfo(extra);
                book.setExtraInfo(info);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
        }
        // Sent after the loop even when some books failed, so the message alone does not tell
        // partial results from full ones.
        presenter.sendHandlerMessageWhat(presenter.handler, 156164, null);
    }
}
