/*
 * Opens BrowsePhotosActivity on one photo of a post. Each listener is bound to the post's photo
 * list and to the index of the tapped photo, and a click turns the list into URLs.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;

import java.util.ArrayList;
import java.util.List;

class PostPhotoClickListener implements View.OnClickListener {
    final PostDetailActivity activity;
    /**
     * This is a raw List whose elements must be PostPhoto, because the loop in onClick casts them.
     * Any other element type fails with ClassCastException.
     */
    final List photos;
    /**
     * Index of the tapped photo in photos. It is passed on as startPosition so that the browser
     * opens at that photo.
     */
    final int position;

    PostPhotoClickListener(PostDetailActivity activity, List photos, int position) {
        this.activity = activity;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BrowsePhotosActivity.class);
        ArrayList<String> photoUrlList = new ArrayList<>();
        // URLs keep the order of photos, so a position of 2 opens the third URL.
        for (PostPhoto postPhoto : (List<PostPhoto>) photos)
            photoUrlList.add(postPhoto.getUrl());
        intent.putStringArrayListExtra("photoUrlList", photoUrlList);
        intent.putExtra("startPosition", position);
        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
        // overridePendingTransition must follow startActivity to animate it. The cast requires
        // context to be an Activity.
        activity.context.startActivity(intent);
        ((Activity) activity.context).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
    }
}
