/*
 * Forwards each tap on an item of the app list to the fragment's jumpToOtherAppPage, passing the
 * adapter view, row view, position and id unchanged.
 */
package com.pelnevel.android.lyyd.report.module.main.apps;

import android.view.View;
import android.widget.AdapterView;

/**
 * App应用列表中单个App的点击事件
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {

    final AppsPageFragment fragment;
    final AppsPageFragment$$ViewBinder binder;

    AppItemClickListener(AppsPageFragment$$ViewBinder binder, AppsPageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.jumpToOtherAppPage(parent, view, position, id);
    }
}
