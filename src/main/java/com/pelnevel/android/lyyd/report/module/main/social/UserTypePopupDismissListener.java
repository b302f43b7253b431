/*
 * Dismiss listener for the viewer-type popup that resets the indicator arrow to its look-up image
 * whenever the popup closes, whether by choice or by tapping outside it.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.report.R;

class UserTypePopupDismissListener implements PopupWindow.OnDismissListener {

    final PublishPostActivity activity;

    UserTypePopupDismissListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mChooseCanSeeUserTypeIndicatorIV.setImageResource(R.drawable.school_edit_look_up);
    }
}
