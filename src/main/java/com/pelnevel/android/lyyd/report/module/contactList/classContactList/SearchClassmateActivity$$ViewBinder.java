/*
 * Binds SearchClassmateActivity's expandable list field to the view with id common_rl_expandlv and
 * clears the field on unbind. Binding fails with an error naming the field if the layout lacks
 * that view or the view is not an ExpandableListView.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SearchClassmateActivity$$ViewBinder<T extends SearchClassmateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.common_rl_expandlv, "field 'mExpandListView'");
        target.mExpandListView = (ExpandableListView) finder.castView(view, R.id.common_rl_expandlv, "field 'mExpandListView'");
    }

    @Override
    public void unbind(T target) {
        target.mExpandListView = null;
    }
}
