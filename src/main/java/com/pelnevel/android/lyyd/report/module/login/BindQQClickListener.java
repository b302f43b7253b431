/*
 * Forwards a click to the QQ binding of the third-party binding screen. Butter Knife's debouncing
 * base class drops repeat clicks that arrive before it re-enables itself.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindQQClickListener extends DebouncingOnClickListener {
    final BindThirdPartyActivity$$ViewBinder binder;
    final BindThirdPartyActivity activity;

    BindQQClickListener(BindThirdPartyActivity$$ViewBinder binder, BindThirdPartyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.bindQQ();
    }
}
