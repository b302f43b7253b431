/*
 * Opens the photo browser at the tapped photo of a post. It collects the photos' URLs in order,
 * passes the start index and a share option, starts the browser with a custom enter animation, and
 * counts a circlePicture event.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;

import java.util.ArrayList;
import java.util.List;

class PostPhotoClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final List<PostPhoto> photos;
	/**
	 * Index into photos where browsing begins; for example, 1 opens on the second of three URLs.
	 */
	final int startPosition;

	PostPhotoClickListener(PostListAdapter adapter, List<PostPhoto> photos,
						   int startPosition) {
		this.adapter = adapter;
		this.photos = photos;
		this.startPosition = startPosition;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.mContext, BrowsePhotosActivity.class);
		List<String> photoUrlList = new ArrayList<>();
		for (PostPhoto photo : photos) {
			photoUrlList.add(photo.getUrl());
		}
		// The list is built as an ArrayList above, so this cast holds.
		intent.putStringArrayListExtra("photoUrlList", (ArrayList<String>) photoUrlList);
		intent.putExtra("startPosition", startPosition); // 起始页
		intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.SHARE);
		adapter.mContext.startActivity(intent);
		((Activity) adapter.mContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
		StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circlePicture);
	}
}
