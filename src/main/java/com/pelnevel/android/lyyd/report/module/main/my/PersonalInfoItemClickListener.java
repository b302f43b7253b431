/*
 * Forwards clicks on the personal info list to PersonalInfoActivity.onPersonalListItemClick,
 * passing the adapter view, row view, position and id unchanged, so the activity owns all row
 * handling.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;

class PersonalInfoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity activity;

    PersonalInfoItemClickListener(PersonalInfoActivity$$ViewBinder personalInfoActivity_ViewBinder, PersonalInfoActivity personalInfoActivity) {
        this.binder = personalInfoActivity_ViewBinder;
        this.activity = personalInfoActivity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.onPersonalListItemClick(adapterView, view, position, id);
    }
}
