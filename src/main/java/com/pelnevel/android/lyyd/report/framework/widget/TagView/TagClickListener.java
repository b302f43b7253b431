/*
 * Reads the owner's delete mode on every click, so switching modes needs no new listener. In
 * delete mode the tag is only reported to the remove listener, never removed here, and with no
 * listener the click does nothing.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TagView;

import android.view.View;

/**
 * In delete mode a click asks the list's remove listener to remove the tag; otherwise it toggles
 * the tag's checked state.
 */
class TagClickListener implements View.OnClickListener {
	final TagView tagView;

	TagClickListener(TagView tagView) {
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		TagListView owner = tagView.owner;
		if (owner.deleteMode) {
			if (owner.removeListener != null) {
				owner.removeListener.onTagRemoved(tagView, tagView.data);
			}
		} else {
			tagView.setChecked(!tagView.isChecked());
		}
	}
}
