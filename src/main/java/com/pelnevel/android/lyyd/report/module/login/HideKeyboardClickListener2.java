/*
 * Debounced click handler on the apply-for-school screen that only hides the soft keyboard. Butter
 * Knife's base class drops repeat clicks that arrive before it re-enables itself.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideKeyboardClickListener2 extends DebouncingOnClickListener {
    final ApplyForSchoolActivity$$ViewBinder binder;
    final ApplyForSchoolActivity activity;

    HideKeyboardClickListener2(ApplyForSchoolActivity$$ViewBinder binder, ApplyForSchoolActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.hideSoftKeyboard();
    }
}
