/*
 * Parses a single book-statistics response with the loader's parseExtraInfo and sends the result
 * to the loader's handler, or sends the failure text on error.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;

import java.util.Map;

class BookExtraInfoCallback implements MapCallback {
    final BookDataLoader presenter;

    BookExtraInfoCallback(BookDataLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 8975, msg);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        // parseExtraInfo has already stored any negative score or comment count as zero; the
        // result is null only when the map is null.
        BookExtraInfo extraInfo = presenter.parseExtraInfo(map);
        presenter.sendHandlerMessageWhat(presenter.handler, 8974, extraInfo);
    }
}
