/*
 * Connects PrivacySettingsActivity's list view (common_lv) to its mListView field in bind, and
 * clears that field in unbind.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class PrivacySettingsActivity$$ViewBinder<T extends PrivacySettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_lv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.common_lv, "field 'mListView'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
    }
}
