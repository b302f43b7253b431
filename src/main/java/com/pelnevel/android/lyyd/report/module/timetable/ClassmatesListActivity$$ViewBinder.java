/*
 * Binds the classmates list view to the activity's field, sends item taps to onListViewItemClick,
 * and clears the field on unbind.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ClassmatesListActivity$$ViewBinder<T extends ClassmatesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mListView' and method 'onListViewItemClick'");
    target.mListView = finder.castView(view, R.id.common_rl_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // ClassmatesListActivity adds no header rows, so this position is used directly as an
        // index.
        target.onListViewItemClick(p0, p1, p2, p3);
      }
    });
  }

  /**
   * The click listener stays on the view; only the field is cleared.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
