/*
 * Connects the search result layout to SearchBookListActivity. bind looks up the sort bar, the
 * filter checkbox, the refresh layout and the list by id, stores each in an activity field, and
 * attaches click, checked-change and item-click listeners that call back into the activity. unbind
 * clears the same seven fields, so the activity holds no views after unbinding.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class SearchBookListActivity$$ViewBinder<T extends SearchBookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout change shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.bookable_condition_search_bar_tv_hot_btn, "field 'mHotBtnTV' and method 'sortListByHot'");
    target.mHotBtnTV = finder.castView(view, R.id.bookable_condition_search_bar_tv_hot_btn, "field 'mHotBtnTV'");
    view.setOnClickListener(
      new SearchBookListHotSortListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bookable_condition_search_bar_ll_publish_date_btn, "field 'mPublishDateBtn' and method 'sortListByPublishDate'");
    // Kept as a plain View because the publish-date control is a container; its text and arrow are
    // bound separately below.
    target.mPublishDateBtn = view;
    view.setOnClickListener(
      new SearchBookListPublishDateSortListener(this, target)
    );
    target.mPublishDateTV = finder.castView(finder.findRequiredView(source, R.id.bookable_condition_search_bar_tv_publish_date, "field 'mPublishDateTV'"), R.id.bookable_condition_search_bar_tv_publish_date, "field 'mPublishDateTV'");
    target.mPublishDateOrderIV = finder.castView(finder.findRequiredView(source, R.id.bookable_condition_search_bar_iv_publish_date_order_indicator, "field 'mPublishDateOrderIV'"), R.id.bookable_condition_search_bar_iv_publish_date_order_indicator, "field 'mPublishDateOrderIV'");
    // The checkbox gets a checked-change listener rather than a click listener, so state changes
    // made in code also reach filterOutNotInLibrary.
    view = finder.findRequiredView(source, R.id.bookable_condition_search_bar_cb_is_only_see_library_has, "field 'mOnlySeeLibraryHasCB' and method 'filterOutNotInLibrary'");
    target.mOnlySeeLibraryHasCB = finder.castView(view, R.id.bookable_condition_search_bar_cb_is_only_see_library_has, "field 'mOnlySeeLibraryHasCB'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new SearchBookListCheckedListener(this, target)
    );
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'"), R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onListViewItemClick'");
    target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new SearchBookListItemClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mHotBtnTV = null;
    target.mPublishDateBtn = null;
    target.mPublishDateTV = null;
    target.mPublishDateOrderIV = null;
    target.mOnlySeeLibraryHasCB = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
