/*
 * Debounced click handler that the history fragment's binder attaches to the clear button. Each
 * accepted click calls clearAllSearchHistory, which empties both the stored and the in-memory
 * history.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearHistoryClickListener extends DebouncingOnClickListener {

    final HistorySearchListFragment$$ViewBinder binder;
    final HistorySearchListFragment fragment;

    ClearHistoryClickListener(HistorySearchListFragment$$ViewBinder binder, HistorySearchListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clearAllSearchHistory();
    }

}
