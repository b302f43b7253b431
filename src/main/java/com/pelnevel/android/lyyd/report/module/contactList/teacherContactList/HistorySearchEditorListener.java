/*
 * Keyboard action handler for the history search box that starts the same search as the button,
 * but counts no analytics event.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HistorySearchEditorListener implements TextView.OnEditorActionListener {
    final HistorySearchStaffActivity activity;

    HistorySearchEditorListener(HistorySearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search(activity.searchEdit.getText().toString().trim());
            // Returning true consumes the Done or Search action; any other action returns false so
            // the editor keeps its default handling.
            return true;
        }
        return false;
    }
}
