/*
 * Text watcher bound to one ChooseAcademyActivity; it reacts only when the search box becomes
 * empty, calling back so that the whole list is shown again.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the academy search box: once the text is cleared, the full academy list comes back.
 */
class AcademySearchWatcher implements TextWatcher {
    final ChooseAcademyActivity activity;

    AcademySearchWatcher(ChooseAcademyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty is true for null or zero length; a non-empty edit does nothing here,
        // and each edit that leaves the box empty calls filterAcademies again.
        if (TextUtils.isEmpty(editable)) {
            activity.filterAcademies();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
}
