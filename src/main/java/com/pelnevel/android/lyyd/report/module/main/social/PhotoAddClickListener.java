/*
 * Click handler on the adapter's add-photo cell that opens the photo options dialog through the
 * adapter's activity reference.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

class PhotoAddClickListener implements View.OnClickListener {// 添加照片入口

    final PublishPostActivity.ChosenPhotoAdapter adapter;

    PhotoAddClickListener(PublishPostActivity.ChosenPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showChoosePhotoOptionsDialog();
    }
}
