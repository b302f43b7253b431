/*
 * Confirmation callback for the save-photo dialog. On completion it downloads and saves the photo
 * at the captured position, reading the context and URL list through the adapter's activity at
 * that moment.
 */
package com.pelnevel.android.lyyd.report.module.common;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;

class PhotoLongClickConfirmListener implements CompletionListener {

    final PhotoLongClickListener holder;

    PhotoLongClickConfirmListener(PhotoLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted() {
        //调用图片保存功能：
        ImageHelper.downloadAndSaveImage(holder.owner.activity.context, holder.owner.activity.photoUrls.get(holder.position));
    }

}
