/*
 * Binds ClassContactListActivity's department label, head-count label and expandable list to their
 * layout views by id, and clears those fields again on unbind.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ClassContactListActivity$$ViewBinder<T extends ClassContactListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.class_contact_list_tv_department, "field 'mDeptNameTV'");
        target.mDeptNameTV = (TextView) finder.castView(view, R.id.class_contact_list_tv_department, "field 'mDeptNameTV'");
        view = (View) finder.findRequiredView(source, R.id.class_contact_list_tv_people_num, "field 'mPeopleNumTV'");
        target.mPeopleNumTV = (TextView) finder.castView(view, R.id.class_contact_list_tv_people_num, "field 'mPeopleNumTV'");
        view = (View) finder.findRequiredView(source, R.id.class_contact_list_tv_people_num_expandlv, "field 'mExpandListView'");
        target.mExpandListView = (ExpandableListView) finder.castView(view, R.id.class_contact_list_tv_people_num_expandlv, "field 'mExpandListView'");
    }

    @Override
    public void unbind(T target) {
        target.mDeptNameTV = null;
        target.mPeopleNumTV = null;
        target.mExpandListView = null;
    }
}
