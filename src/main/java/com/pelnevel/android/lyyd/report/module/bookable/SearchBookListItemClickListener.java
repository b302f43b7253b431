/*
 * Forwards each row tap of the search result list to the activity's item-click method, passing the
 * adapter view, row view, position and id unchanged, while holding the binder and activity it was
 * built with.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;

class SearchBookListItemClickListener implements AdapterView.OnItemClickListener {

    final SearchBookListActivity$$ViewBinder binder;
    final SearchBookListActivity activity;

    SearchBookListItemClickListener(SearchBookListActivity$$ViewBinder binder, SearchBookListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        activity.onListViewItemClick(adapterView, view, pos, id);
    }
}
