/*
 * Binds SingleLevelDeptListActivity's department name label, people count label and expandable
 * list to their view ids, and clears all three on unbind. findRequiredView fails when an id is
 * missing, so the activity's layout must declare all three. The fields stay non-private so these
 * assignments compile.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SingleLevelDeptListActivity$$ViewBinder<T extends SingleLevelDeptListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_contact_list_tv_department, "field 'mDeptNameTV'");
    target.mDeptNameTV = (TextView) finder.castView(view, R.id.class_contact_list_tv_department, "field 'mDeptNameTV'");
    view = finder.findRequiredView(source, R.id.class_contact_list_tv_people_num, "field 'mPeopleNumTV'");
    target.mPeopleNumTV = (TextView) finder.castView(view, R.id.class_contact_list_tv_people_num, "field 'mPeopleNumTV'");
    view = finder.findRequiredView(source, R.id.class_contact_list_tv_people_num_expandlv, "field 'mExpandListView'");
    target.mExpandListView = (ExpandableListView) finder.castView(view, R.id.class_contact_list_tv_people_num_expandlv, "field 'mExpandListView'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mDeptNameTV = null;
    target.mPeopleNumTV = null;
    target.mExpandListView = null;
  }
}
