/*
 * Binds MessageListActivity's only view, the ListViewCompat message container, and binding fails
 * if that id is missing from the layout. unbind just clears the field.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.message.widget.ListViewCompat;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list_lv_messages_container, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_list_lv_messages_container, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
