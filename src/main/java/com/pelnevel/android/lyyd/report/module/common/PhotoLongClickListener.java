/*
 * Long-press handler for one page of the photo browser. It asks for confirmation and then, through
 * PhotoLongClickConfirmListener, saves the photo for the position fixed when the listener was
 * created.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;

class PhotoLongClickListener implements View.OnLongClickListener {

    final BrowsePhotosActivity.PhotoPagerAdapter owner;
    final int position;

    PhotoLongClickListener(BrowsePhotosActivity.PhotoPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        new ConfirmDialog(owner.activity.context,
                owner.activity.getString(R.string.is_save_photo),
                new PhotoLongClickConfirmListener(this))
                .show();

        // Returning false leaves the long press unconsumed, so the view treats the event as not
        // handled.
        return false;
    }

}
