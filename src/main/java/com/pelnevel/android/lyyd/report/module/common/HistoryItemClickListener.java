/*
 * Item-click handler that the binder installs on the history ListView. It passes all four
 * arguments unchanged to onListViewItemClick, so the clicked position indexes straight into the
 * fragment's historyList.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistorySearchListFragment$$ViewBinder binder;
    final HistorySearchListFragment fragment;

    HistoryItemClickListener(HistorySearchListFragment$$ViewBinder binder, HistorySearchListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.onListViewItemClick(adapterView, view, i, l);
    }

}
