/*
 * Turns the two choices of a photo-source dialog into result-returning launches on
 * PersonalInfoActivity, each tagged with its own request code.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ChoiceDialogListener;

class PersonalInfoDialogListener implements ChoiceDialogListener {
    final PersonalInfoActivity activity;

    PersonalInfoDialogListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onTakePhoto() {
        // The camera writes to tmpImagePath as read at tap time, so the activity must set it
        // first; its result handling must match 59730.
        this.activity.startActivityForResult(ActivityIntents.createCameraIntent(this.activity.tmpImagePath), 59730);
    }

    @Override
    public void onPickFromGallery() {
        this.activity.startActivityForResult(ActivityIntents.createGalleryIntent(), 59731);
    }
}
