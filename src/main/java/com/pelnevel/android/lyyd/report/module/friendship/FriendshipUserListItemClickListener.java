/*
 * Forwards list item clicks to FriendshipUserListActivity.onItemClick, passing the parent, view,
 * position and id unchanged. It is installed on the list view when the activity's views are bound.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.view.View;
import android.widget.AdapterView;

class FriendshipUserListItemClickListener implements AdapterView.OnItemClickListener {
	final FriendshipUserListActivity$$ViewBinder binder;
	final FriendshipUserListActivity activity;

	FriendshipUserListItemClickListener(FriendshipUserListActivity$$ViewBinder binder, FriendshipUserListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClick(parent, view, position, id);
	}
}
