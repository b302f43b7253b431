/*
 * Restores the full school list once the search field is emptied after a search, copying
 * allSchools into displayedSchools, resetting currentPage to 0 and re-enabling load-more.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SchoolSearchTextWatcher implements TextWatcher {
    final ChooseSchoolActivity activity;

    SchoolSearchTextWatcher(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Search text was cleared: fall back to the full school list
        if (!TextUtils.isEmpty(activity.searchKeyword) && TextUtils.isEmpty(editable)) {
            // Clearing searchKeyword first makes later empty-text edits skip this branch, and
            // makes onRefresh and onLoadMore fall back to the full list.
            activity.searchKeyword = null;
            activity.currentPage = 0;
            activity.displayedSchools.clear();
            activity.displayedSchools.addAll(activity.allSchools);
            activity.showContentView();
            activity.updateSchoolList();
            activity.mRefreshLayout.setHasNoMoreData(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
}
