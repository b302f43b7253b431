/*
 * Flips a post's text between folded and unfolded when its toggle is tapped. The new state is
 * saved on the post before the adapter restyles the content and toggle views.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.TextFoldStatus;

class FoldToggleClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final Post post;

	final TextView contentView;
	final TextView foldToggleView;

	FoldToggleClickListener(PostListAdapter adapter, Post post,
							TextView contentView, TextView foldToggleView) {
		this.adapter = adapter;
		this.post = post;
		this.contentView = contentView;
		this.foldToggleView = foldToggleView;
	}

	@Override
	public void onClick(View v) {
		switch (post.getContentFoldStatus()) {
			case FOLDING:
				post.setContentFoldStatus(TextFoldStatus.UNFOLDING);
				// Unfolding passes null where folding passes a line limit.
				adapter.setFoldViews(TextFoldStatus.UNFOLDING, null, contentView, foldToggleView);
				break;
			case UNFOLDING:
				post.setContentFoldStatus(TextFoldStatus.FOLDING);
				// Folding reads its line limit from the text_fold_lines_post_list_content resource
				// each time.
				adapter.setFoldViews(TextFoldStatus.FOLDING,
						adapter.mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_content),
						contentView, foldToggleView);
				break;
			// NO_NEED_FOLD and any other status leave the views untouched, so a tap on the toggle
			// of a short text does nothing.
			default:
				break;
		}
	}
}
