/*
 * Answers the avatar source dialog on FillBaseUserInfoActivity by launching a camera capture or a
 * gallery pick. Each choice uses its own request code, so the activity's result handling can tell
 * which source the image came from.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ChoiceDialogListener;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;

class AvatarPhotoSourceListener implements ChoiceDialogListener {
    final FillBaseUserInfoActivity activity;

    AvatarPhotoSourceListener(FillBaseUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        activity.mInputNicknameET.clearFocus();
        // The camera writes to FileUtil.getTmpImagePath(), the same path AvatarUploadHandler saves
        // a cached network avatar to.
        Intent intent = ActivityIntents.createCameraIntent(FileUtil.getTmpImagePath());
        activity.startActivityForResult(intent, 59730);
    }

    @Override
    public void onPickFromGallery() {
        activity.mInputNicknameET.clearFocus();
        Intent intent = ActivityIntents.createGalleryIntent();
        activity.startActivityForResult(intent, 59731);
    }
}
