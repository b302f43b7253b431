/*
 * Wires MessageDetailListActivity's bound fields, and its list and delete-button handlers, to
 * views found in source. Every lookup is required, so bind must run once the layout is in place.
 * unbind only nulls the fields.
 */
package com.pelnevel.android.lyyd.report.module.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class MessageDetailListActivity$$ViewBinder<T extends MessageDetailListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is missing, so a layout lacking
   * any of these six views breaks binding at once. The view local is reused so that the list and
   * the delete button can get their listeners after their fields are cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mNavigationBar = finder.findRequiredView(source, R.id.message_detail_list_navigation_bar, "field 'mNavigationBar'");
    target.mGoBackBtn = finder.findRequiredView(source, R.id.navigation_bar_normale_iv_left_btn, "field 'mGoBackBtn'");
    target.mTitleTV = finder.castView(finder.findRequiredView(source, R.id.navigation_bar_normale_tv_center_title, "field 'mTitleTV'"), R.id.navigation_bar_normale_tv_center_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.message_detail_list_lv, "field 'mListView', method 'onListViewItemClick', and method 'onListViewItemLongClick'");
    target.mListView = finder.castView(view, R.id.message_detail_list_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new DetailItemClickListener(this, target) );
    ((AdapterView<?>) view).setOnItemLongClickListener(new DetailItemLongClickListener(this, target) );
    target.mDeleteBtnContainer = finder.findRequiredView(source, R.id.message_detail_list_ll_delete_btn_container, "field 'mDeleteBtnContainer'");
    view = finder.findRequiredView(source, R.id.message_detail_list_tv_delete_btn, "field 'mDeleteBtnTV' and method 'deleteChosenMessages'");
    target.mDeleteBtnTV = finder.castView(view, R.id.message_detail_list_tv_delete_btn, "field 'mDeleteBtnTV'");
    view.setOnClickListener(
      new DeleteButtonClickListener(this, target)
    );
  }

  /**
   * Listeners set in bind stay on the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mGoBackBtn = null;
    target.mTitleTV = null;
    target.mListView = null;
    target.mDeleteBtnContainer = null;
    target.mDeleteBtnTV = null;
  }
}
