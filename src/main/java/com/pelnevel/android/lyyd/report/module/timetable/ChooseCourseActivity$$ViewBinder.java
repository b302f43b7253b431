/*
 * Binds the search box, the refresh layout and the course list of the course chooser to the
 * activity's fields. It also sends editor actions to onSoftKeyboardBtnClick and list item taps to
 * onListViewItemClick, and clears the fields on unbind.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChooseCourseActivity$$ViewBinder<T extends ChooseCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is missing, and the message names the field and the
    // method it serves.
    view = finder.findRequiredView(source, R.id.search_box_et_input_search_key, "field 'mInputSearchKeyET' and method 'onSoftKeyboardBtnClick'");
    target.mInputSearchKeyET = finder.castView(view, R.id.search_box_et_input_search_key, "field 'mInputSearchKeyET'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
        TextView p0,
        int p1,
        KeyEvent p2) {
        return target.onSoftKeyboardBtnClick(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    // The list view also receives the item-click handler, so the same view both fills the field
    // and routes taps.
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onListViewItemClick'");
    target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // The position passed on counts the list's header rows; onListViewItemClick subtracts one
        // when any are present.
        target.onListViewItemClick(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Listeners stay on the views; only the three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mInputSearchKeyET = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
