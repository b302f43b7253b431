/*
 * Hands every editor action from its text field to
 * ChooseSchoolActivity.onSoftKeyboardLoginBtnClicked and returns that method's answer unchanged.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.KeyEvent;
import android.widget.TextView;

class SchoolSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ChooseSchoolActivity$$ViewBinder binder;

    final ChooseSchoolActivity activity;

    SchoolSearchEditorActionListener(ChooseSchoolActivity$$ViewBinder viewBinder,
        ChooseSchoolActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean tells TextView whether the action was consumed; returning true suppresses
        // the default IME handling for it.
        return activity.onSoftKeyboardLoginBtnClicked(textView, actionId, event);
    }
}
