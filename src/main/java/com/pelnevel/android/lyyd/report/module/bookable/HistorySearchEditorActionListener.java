/*
 * Lets the keyboard's search or done key run the same trimmed-text search as the search button.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HistorySearchEditorActionListener implements TextView.OnEditorActionListener {

    final HistorySearchBookActivity activity;

    HistorySearchEditorActionListener(HistorySearchBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            // 搜索
            activity.doSearch(activity.searchInput.getText().toString().trim());
            handled = true;
        }
        // Returning true consumes the action; for any other action id false is returned, so the
        // text view applies its default handling.
        return handled;
    }

}
