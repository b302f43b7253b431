/*
 * Connects the school-choice layout to its activity. It stores the search field, the refresh
 * layout and the list in the target, and attaches three listeners built from this binder and the
 * target: one for editor actions, one for item clicks and one for the search button. The search
 * button is not kept in a field, so unbind clears only the three stored views.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class ChooseSchoolActivity$$ViewBinder<T extends ChooseSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_school_head_et_input_school_name, "field 'mInputSchoolNameET' and method 'onSoftKeyboardLoginBtnClicked'");
    target.mInputSchoolNameET = finder.castView(view, R.id.choose_school_head_et_input_school_name, "field 'mInputSchoolNameET'");
    ((TextView) view).setOnEditorActionListener(new SchoolSearchEditorActionListener(this, target));
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mListView' and method 'onSchoolSelected'");
    target.mListView = finder.castView(view, R.id.common_refresh_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new SchoolItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.choose_school_head_tv_search_btn, "method 'searchSchoolFromPageOne'");
    view.setOnClickListener(new SearchSchoolClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mInputSchoolNameET = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
