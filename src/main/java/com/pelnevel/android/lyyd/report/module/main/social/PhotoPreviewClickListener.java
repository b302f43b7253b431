package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;

/**
 * Opens the chosen photos in the browser at this position, with delete offered as the extra
 * action.
 */
class PhotoPreviewClickListener implements View.OnClickListener {// 点击预览图片

    final PublishPostActivity.ChosenPhotoAdapter holder;
    final int position;

    PhotoPreviewClickListener(PublishPostActivity.ChosenPhotoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.browsePhotos((Activity) holder.context, holder.activity.chosenPhotos, position, BrowsePhotosActivity.ExtraOperation.DELETE);
    }
}
