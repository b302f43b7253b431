/*
 * List item click listener for the settings page that passes parent, view, position and id
 * unchanged to SettingsActivity.onFunctionSelect; the view binder is only kept as a field.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用途：设置页项点击监听器
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity$$ViewBinder binder;
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity$$ViewBinder binder, SettingsActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onFunctionSelect(parent, view, position, id);
    }
}
