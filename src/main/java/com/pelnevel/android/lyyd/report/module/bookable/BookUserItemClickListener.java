/*
 * Forwards item clicks on the user list unchanged to BookUserActivity.onListViewItemClick, leaving
 * the row handling to the activity.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;

class BookUserItemClickListener implements AdapterView.OnItemClickListener {

    final BookUserActivity$$ViewBinder binder;

    final BookUserActivity activity;

    BookUserItemClickListener(BookUserActivity$$ViewBinder binder, BookUserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
