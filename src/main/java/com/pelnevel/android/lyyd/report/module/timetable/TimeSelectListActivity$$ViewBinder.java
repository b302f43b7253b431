/*
 * Binds TimeSelectListActivity's list view field and sends its item clicks to onListViewItemClick.
 * The adapter position is passed unchanged, header row included. unbind clears the field.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class TimeSelectListActivity$$ViewBinder<T extends TimeSelectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mListView' and method 'onListViewItemClick'");
        target.mListView = finder.castView(view, R.id.common_rl_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onListViewItemClick(parent, itemView, position, id);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mListView = null;
    }
}
