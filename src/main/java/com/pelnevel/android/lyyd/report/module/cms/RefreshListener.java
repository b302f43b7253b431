/*
 * Reloads the article detail whenever the user pulls to refresh.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CMSDetailActivity activity;

	RefreshListener(CMSDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadArticle();
	}
}
