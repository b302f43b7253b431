/*
 * Adapter callback fired when one history row is deleted. It removes that key, hides the container
 * if the list is now empty, refreshes the list and saves the shortened list to preferences.
 */
package com.pelnevel.android.lyyd.report.module.common;

import com.pelnevel.android.lyyd.report.module.common.adapter.SearchHistoryListAdapter;

class HistoryRemovedListener implements SearchHistoryListAdapter.ClearHistoryCallback {

    final HistorySearchListFragment fragment;

    HistoryRemovedListener(HistorySearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear(Object searchKey) {
        fragment.historyList.remove(searchKey); //删除
        fragment.updateContainerVisibility();
        fragment.adapter.notifyDataSetChanged();
        fragment.saveHistory();
    }

}
