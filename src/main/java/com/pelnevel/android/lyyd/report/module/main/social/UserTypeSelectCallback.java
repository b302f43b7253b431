/*
 * Receives the viewer type picked in ChooseCanSeeUserTypePopup and shows that text on the
 * activity's button; no other activity state is changed here.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.module.main.social.widget.ChooseCanSeeUserTypePopup;

class UserTypeSelectCallback implements ChooseCanSeeUserTypePopup.OnUserTypeSelectedListener {

    final PublishPostActivity activity;

    UserTypeSelectCallback(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserTypeSelected(String userType) {
        activity.mChooseCanSeeUserTypeBtnTV.setText(userType);
    }
}
