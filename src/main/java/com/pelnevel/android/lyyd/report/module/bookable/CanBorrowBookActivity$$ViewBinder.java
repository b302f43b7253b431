/*
 * Connects CanBorrowBookActivity to its layout: bind looks up the refresh layout and the list view
 * by id and stores them on the target. No click handlers are attached, and unbind sets both fields
 * back to null.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class CanBorrowBookActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.bookable.CanBorrowBookActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    }

    /**
     * Clearing the fields is the only cleanup, since bind added no listeners.
     */
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
