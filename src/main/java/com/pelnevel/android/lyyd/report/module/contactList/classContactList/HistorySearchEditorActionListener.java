/*
 * Runs HistorySearchStaffActivity's search with the trimmed input when the keyboard's search or
 * done action fires.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HistorySearchEditorActionListener implements TextView.OnEditorActionListener {
    final HistorySearchStaffActivity activity;

    HistorySearchEditorActionListener(HistorySearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.search(activity.searchEditText.getText().toString().trim());
            result = true;
        }
        // Returns true only for those two actions, so any other action is left to the text view's
        // default handling.
        return result;
    }
}
