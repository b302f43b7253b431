/*
 * Connects BookUserActivity to its layout. bind looks up the refresh layout and the list view by
 * id, stores both on the target, and sends item clicks to onListViewItemClick. unbind clears the
 * two fields and leaves the item listener on the list.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class BookUserActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.bookable.BookUserActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails if the id is missing, naming the field given in the description
        // string.
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        // One lookup serves both the mListView field and the item-click listener.
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onListViewItemClick'");
        target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onListViewItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
