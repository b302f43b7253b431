/*
 * Keyboard handler on the results screen. The Done or Search action reruns the search with the
 * trimmed text and consumes the action. Other actions return false for default handling, and no
 * analytics event is counted.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchStaffEditorListener implements TextView.OnEditorActionListener {
    final SearchStaffActivity activity;

    SearchStaffEditorListener(SearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search(activity.searchEdit.getText().toString().trim());
            return true;
        }
        return false;
    }
}
