/*
 * Connects HistorySearchListFragment to its layout. bind finds the container, the list and the
 * clear button in the given source, stores the first two in the fragment's fields, and attaches
 * the item-click and clear-click listeners; unbind sets the two view fields back to null.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class HistorySearchListFragment$$ViewBinder<T extends HistorySearchListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mWholeContainer = finder.findRequiredView(source, R.id.search_history_list_ll_whole_container, "field 'mWholeContainer'");

        // The list view is looked up once and used both for the mListView field and as the target
        // of the item-click listener.
        View view = finder.findRequiredView(source, R.id.search_history_list_lv, "field 'mListView' and method 'onListViewItemClick'");

        target.mListView = finder.castView(view, R.id.search_history_list_lv, "field 'mListView'");

        ((AdapterView<?>) view).setOnItemClickListener(new HistoryItemClickListener(this, target));

        view = finder.findRequiredView(source, R.id.search_history_list_tv_clear_histroy_btn, "method 'clearAllSearchHistory'");

        view.setOnClickListener(new ClearHistoryClickListener(this, target));

    }

    @Override
    public void unbind(T target) {
        target.mWholeContainer = null;
        target.mListView = null;
    }

}
