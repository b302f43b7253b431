/*
 * Connects PersonalInfoActivity's two list views to its fields and releases them again. bind finds
 * each view by id in source, casts it and stores it on target. It also gives the list view an
 * item-click listener built from this binder and the target. unbind nulls both fields.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
        // findRequiredView fails when the id is missing from source, so the layout must contain
        // common_refresh_lv. The description string is only used in that failure message.
        view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onPersonalListItemClick'");
        target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new PersonalInfoItemClickListener(this, target));
    }

    /**
     * Only the two fields are cleared here; the item-click listener set in bind stays attached to
     * the list view.
     */
    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
