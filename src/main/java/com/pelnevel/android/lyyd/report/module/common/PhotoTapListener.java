/*
 * Tap handler for a photo in the browser pager. A single tap anywhere on the image closes the
 * browser through the activity's finishActivity; the tap coordinates are ignored.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import com.pelnevel.android.lyyd.report.framework.widget.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    final BrowsePhotosActivity.PhotoPagerAdapter owner;

    PhotoTapListener(BrowsePhotosActivity.PhotoPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.activity.finishActivity();
    }

}
