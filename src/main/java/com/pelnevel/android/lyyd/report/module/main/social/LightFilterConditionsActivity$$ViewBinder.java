/*
 * Binds the activity's ListView from common_rl_lv and fails the bind if that view is absent. It
 * forwards each item click, with all four arguments, to onListViewItemClick. unbind clears only
 * the field; the item click listener stays on the list.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class LightFilterConditionsActivity$$ViewBinder<T extends LightFilterConditionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mListView' and method 'onListViewItemClick'");
        target.mListView = finder.castView(view, R.id.common_rl_lv, "field 'mListView'");
        ((AdapterView<?>)view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        target.onListViewItemClick(parent, itemView, position, id);

                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
