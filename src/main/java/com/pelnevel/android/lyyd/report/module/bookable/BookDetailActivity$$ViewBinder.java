/*
 * Connects BookDetailActivity to the views of its layout. bind looks up the refresh layout and the
 * list view by id and stores them on the target's fields. It sends list item clicks to
 * onListViewItemClick and clicks on the comment button to publishBookReview. unbind only sets the
 * two view fields back to null, so the listeners set in bind stay on the views.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class BookDetailActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.bookable.BookDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails if the id is absent, and the description string names the field
        // in that failure message.
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        // The same list view is both cast into mListView and given the item listener, so the
        // description names both the field and the handler.
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onListViewItemClick'");
        target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onListViewItemClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.book_detail_ll_comment_btn, "method 'publishBookReview'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap opens the review screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publishBookReview();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
