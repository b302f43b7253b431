/*
 * Butter Knife binder for the search filter screen. bind finds the name field, condition list and
 * find button in the source and stores the first two on the activity. It routes list item taps and
 * find clicks back to the activity through small listener classes.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class EditSearchFilterConditionActivity$$ViewBinder<T extends EditSearchFilterConditionActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent; the quoted text names the field or method
        // in that error.
        view = finder.findRequiredView(source, R.id.friendship_eidt_search_filter_condition_et_input_name,
                "field 'mInputNameET'");
        target.mInputNameET = finder.castView(view, R.id
                .friendship_eidt_search_filter_condition_et_input_name, "field 'mInputNameET'");
        view = finder.findRequiredView(source, R.id.friendship_eidt_search_filter_condition_lv_conditions,
                "field 'mFilterConditionsLV' and method " +
                        "'onListViewItemClick'");
        target.mFilterConditionsLV = finder.castView(view, R.id
                .friendship_eidt_search_filter_condition_lv_conditions, "field 'mFilterConditionsLV'");
        ((AdapterView<?>) view).setOnItemClickListener(new EditSearchItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.friendship_eidt_search_filter_condition_tv_find_btn, "method " +
                "'startFind'");
        // The find button is not kept in a field; it only gets its click handler.
        view.setOnClickListener(new EditSearchFindClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears the two view fields; the listeners set in bind stay on the views.
        target.mInputNameET = null;
        target.mFilterConditionsLV = null;
    }
}
