/*
 * Binds SettingsActivity's list. bind finds the required ListView settings_page_lv, stores it in
 * mListView and attaches an item click listener that passes every tap to onFunctionSelect with the
 * same arguments. If the view is missing, findRequiredView fails and names both the field and the
 * method. unbind clears mListView only; the listener stays on the view.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_page_lv, "field 'mListView' and method 'onFunctionSelect'");
    target.mListView = finder.castView(view, R.id.settings_page_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.onFunctionSelect(parent, itemView, position, id);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
