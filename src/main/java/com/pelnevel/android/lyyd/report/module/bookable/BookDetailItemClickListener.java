/*
 * Forwards item clicks from the detail screen's list unchanged to
 * BookDetailActivity.onListViewItemClick, so the row handling lives in the activity.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;

class BookDetailItemClickListener implements AdapterView.OnItemClickListener {

    final BookDetailActivity$$ViewBinder binder;

    final BookDetailActivity activity;

    BookDetailItemClickListener(BookDetailActivity$$ViewBinder binder, BookDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
