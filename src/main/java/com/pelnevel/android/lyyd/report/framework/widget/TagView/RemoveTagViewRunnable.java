/*
 * Keeps a reference to the tag view so that, when run, removeView is called on the owner that view
 * records.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TagView;

/**
 * Removes a tag view from its list once its remove animation has ended.
 */
class RemoveTagViewRunnable implements Runnable {
	final TagView tagView;

	RemoveTagViewRunnable(TagView tagView) {
		this.tagView = tagView;
	}

	@Override
	public void run() {
		tagView.owner.removeView(tagView);
	}
}
