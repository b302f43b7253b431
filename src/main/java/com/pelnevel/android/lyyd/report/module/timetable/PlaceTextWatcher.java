/*
 * Text watcher tied to one EditCourseActivity that sets the visibility of its place delete button
 * after every edit.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the place delete button only while the place box holds text.
 */
class PlaceTextWatcher implements TextWatcher {
    final EditCourseActivity activity;

    PlaceTextWatcher(EditCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty treats null and zero length alike; GONE also removes the button's
        // layout space, and the field must be bound before the first edit.
        activity.mDeletePlaceBtn.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
}
