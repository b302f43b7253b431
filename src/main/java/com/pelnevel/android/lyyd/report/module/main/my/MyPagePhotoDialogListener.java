/*
 * Answers the photo choice dialog by starting a camera or gallery activity from MyPageFragment.
 * The two request codes, 44544 for the camera and 44545 for the gallery, tell the two results
 * apart when they come back to the fragment.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ChoiceDialogListener;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;

class MyPagePhotoDialogListener implements ChoiceDialogListener {
  final MyPageFragment fragment;

  MyPagePhotoDialogListener(MyPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTakePhoto() {
    // The camera intent is built with the temporary image path from FileUtil.
    Intent intent = ActivityIntents.createCameraIntent(FileUtil.getTmpImagePath());
    fragment.startActivityForResult(intent, 44544);
  }

  @Override
  public void onPickFromGallery() {
    Intent intent = ActivityIntents.createGalleryIntent();
    fragment.startActivityForResult(intent, 44545);
  }
}
