/*
 * Collapses the previously remembered comment row whenever another row changes slide state, and a
 * row that reports state 1 becomes the one remembered in the adapter.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

class CommentSlideListener implements SlideViewForMyExam.SlideStateListener
{
	final ScoreCommentListAdapter adapter;

	CommentSlideListener(ScoreCommentListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onSlideStateChanged(View view, int state)
	{
		// Skipping the reporting view lets it keep sliding instead of being shrunk by its own
		// event.
		if(adapter.mLastSlideViewWithStatusOn != null && adapter.mLastSlideViewWithStatusOn != view)
			adapter.mLastSlideViewWithStatusOn.shrink();
		// 状态为 1 时记住当前展开的项
		if(state == 1) adapter.mLastSlideViewWithStatusOn = (SlideViewForMyExam) view;
	}
}
