/*
 * ButterKnife binder for DayCourseFragment. bind looks up the required common_lv view in the
 * source, casts it to ListView and stores it in mListView; unbind sets that field back to null.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class DayCourseFragment$$ViewBinder<T extends DayCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_lv, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.common_lv, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
