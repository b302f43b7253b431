/*
 * Forwards a tap on a search-history row's clear button to the adapter's clear callback, passing
 * the keyword that row was bound with.
 */
package com.pelnevel.android.lyyd.report.module.common.adapter;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryListAdapter adapter;
    final String keyword;

    ClearHistoryClickListener(SearchHistoryListAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // Reads the callback from the adapter when the tap happens, not when the listener is
        // built.
        adapter.mClearHistoryCallback.onClear(keyword);
    }
}
