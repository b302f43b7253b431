package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ChoiceDialogListener;

class PersonalInfoDialogListener implements ChoiceDialogListener {
    final PersonalInfoActivity activity;

    PersonalInfoDialogListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onFirstOptionSelected() {
        this.activity.startActivityForResult(ActivityIntents.captureImage(this.activity.cameraOutput), 59730);
    }

    @Override
    public void onSecondOptionSelected() {
        this.activity.startActivityForResult(ActivityIntents.pickImage(), 59731);
    }
}
