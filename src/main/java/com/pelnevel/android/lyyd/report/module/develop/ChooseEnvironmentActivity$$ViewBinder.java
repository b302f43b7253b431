/*
 * Connects ChooseEnvironmentActivity to its layout. It finds the list under R.id.common_rl_lv,
 * stores it in mListView and sends its item clicks through ServerItemClickListener to the
 * activity. unbind drops the field reference.
 */
package com.pelnevel.android.lyyd.report.module.develop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChooseEnvironmentActivity$$ViewBinder<T extends ChooseEnvironmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.common_rl_lv, "field 'mListView' and method 'onLianyiServiceSelect'");
    target.mListView = (ListView) finder.castView(view, R.id.common_rl_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new ServerItemClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
