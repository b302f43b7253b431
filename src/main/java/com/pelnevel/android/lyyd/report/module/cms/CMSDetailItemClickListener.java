/*
 * Forwards each list row click to CMSDetailActivity.onAttachmentItemClick with the same arguments;
 * the binder that created it is also kept.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.view.View;
import android.widget.AdapterView;

class CMSDetailItemClickListener implements AdapterView.OnItemClickListener {
  final CMSDetailActivity$$ViewBinder binder;
  final CMSDetailActivity target;

  CMSDetailItemClickListener(CMSDetailActivity$$ViewBinder binder, CMSDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.onAttachmentItemClick(parent, view, position, id);
  }
}
