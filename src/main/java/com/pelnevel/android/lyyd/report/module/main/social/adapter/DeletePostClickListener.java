/*
 * Asks the user to confirm before a post is deleted. The dialog gets a DeletePostConfirmListener,
 * which reads the adapter and the post back from this listener.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class DeletePostClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final Post post;

	DeletePostClickListener(PostListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// Nothing is deleted here; deletion waits for the dialog's confirmation callback.
		new ConfirmDialog(adapter.mContext, adapter.mContext.getString(R.string.is_delete_post),
				new DeletePostConfirmListener(this)).show();
	}
}
