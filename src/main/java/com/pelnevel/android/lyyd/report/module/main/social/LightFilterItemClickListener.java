/*
 * Passes every list item click unchanged to LightFilterConditionsActivity.onListViewItemClick, so
 * the activity handles the selection. The binder reference is kept alongside the activity.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;

class LightFilterItemClickListener implements AdapterView.OnItemClickListener
{
    final LightFilterConditionsActivity$$ViewBinder binder;
    final LightFilterConditionsActivity activity;

    LightFilterItemClickListener(LightFilterConditionsActivity$$ViewBinder binder, LightFilterConditionsActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
