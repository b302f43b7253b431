/*
 * Debounced click handler that scrolls the social page list back to the top through topListView;
 * repeat taps arriving before the debounce resets are ignored.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopListClickListener extends DebouncingOnClickListener {// 返回顶部

    final SocialPageFragment$$ViewBinder binder;
    final SocialPageFragment fragment;

    TopListClickListener(SocialPageFragment$$ViewBinder binder, SocialPageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.topListView();
    }
}
