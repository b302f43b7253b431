/*
 * On a swipe-to-refresh gesture, asks the activity's profile presenter to reload the user held in
 * AppConfig2.currentUser at that moment.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.support.v4.widget.SwipeRefreshLayout;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

class PersonalInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalInfoActivity activity;

    PersonalInfoRefreshListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onRefresh() {
        // profilePresenter is read on every swipe, so it must be set before the first one.
        this.activity.profilePresenter.requestUserProfile(AppConfig2.currentUser);
    }
}
