/*
 * Passes a tap on a search result row, with its parent, view, position and id, to the activity's
 * onListViewItemClick.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final SearchResultListActivity$$ViewBinder viewBinder;
    final SearchResultListActivity activity;

    SearchResultItemClickListener(SearchResultListActivity$$ViewBinder binder, SearchResultListActivity activity)
    {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.onListViewItemClick(parent, view, position, id);
    }
  }
