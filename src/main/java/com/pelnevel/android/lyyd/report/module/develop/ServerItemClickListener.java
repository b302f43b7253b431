/*
 * Forwards list item clicks to ChooseEnvironmentActivity.onLianyiServiceSelect with the same four
 * arguments; it sits in the same package because that method is package-private. The binder that
 * created it is kept in a field.
 */
package com.pelnevel.android.lyyd.report.module.develop;

import android.view.View;
import android.widget.AdapterView;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseEnvironmentActivity$$ViewBinder binder;
    final ChooseEnvironmentActivity activity;

    ServerItemClickListener(ChooseEnvironmentActivity$$ViewBinder binder, ChooseEnvironmentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        activity.onLianyiServiceSelect(p0, p1, p2, p3);
    }
}
