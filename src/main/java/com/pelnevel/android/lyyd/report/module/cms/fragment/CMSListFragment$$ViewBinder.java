/*
 * Binding class for CMSListFragment: it finds the list view in the inflated layout and forwards
 * its item clicks to the fragment's onItemClick through ItemClickListener.
 */
package com.pelnevel.android.lyyd.report.module.cms.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class CMSListFragment$$ViewBinder<T extends CMSListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new ItemClickListener(this, target));
  }

  /**
   * No fields were assigned in bind, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
