/*
 * Binds TwoLevelDeptListActivity's mExpandListView to the view with id common_rl_expandlv, the
 * same id the search results screen binds, and clears it on unbind. findRequiredView fails if the
 * id is absent.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class TwoLevelDeptListActivity$$ViewBinder<T extends TwoLevelDeptListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rl_expandlv, "field 'mExpandListView'");
    target.mExpandListView = (ExpandableListView) finder.castView(view, R.id.common_rl_expandlv, "field 'mExpandListView'");
  }

  @Override public void unbind(T target) {
    target.mExpandListView = null;
  }
}
