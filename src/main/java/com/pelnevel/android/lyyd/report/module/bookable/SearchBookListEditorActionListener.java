/*
 * Maps the keyboard's search and done actions to the search list screen's doSearch, the same call
 * the search button makes.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchBookListEditorActionListener implements TextView.OnEditorActionListener {

    final SearchBookListActivity activity;

    SearchBookListEditorActionListener(SearchBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            // 搜索
            activity.doSearch();
            handled = true;
        }
        // True marks the action consumed; other action ids return false and fall through to the
        // text view's default behaviour.
        return handled;
    }
}
