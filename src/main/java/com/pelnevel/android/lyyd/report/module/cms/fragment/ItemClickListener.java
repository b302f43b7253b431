/*
 * Item-click listener made by the view binder that passes every list click, with its position and
 * id unchanged, to CMSListFragment.onItemClick, which turns the position into an article.
 */
package com.pelnevel.android.lyyd.report.module.cms.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final CMSListFragment$$ViewBinder viewBinder;

  final CMSListFragment fragment;

  ItemClickListener(CMSListFragment$$ViewBinder binder, CMSListFragment listFragment) {
    this.viewBinder = binder;
    this.fragment = listFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.onItemClick(parent, view, position, id);
  }
}
