/*
 * Looks up CMSDetailActivity's refresh layout and list view by id and assigns them to its fields.
 * It also attaches the click listener that forwards list row clicks to onAttachmentItemClick.
 * unbind clears both view fields.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class CMSDetailActivity$$ViewBinder<T extends com.pelnevel.android.lyyd.report.module.cms.CMSDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onAttachmentItemClick'");
    target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new CMSDetailItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
