/*
 * Once the confirmation dialog completes, deletes the post through the adapter's post action
 * presenter, using the post held by the owning click listener.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

class DeletePostConfirmListener implements CompletionListener {

	final DeletePostClickListener owner;

	DeletePostConfirmListener(DeletePostClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCompleted() {
		owner.adapter.postActionPresenter.deletePost(owner.post);
	}
}
