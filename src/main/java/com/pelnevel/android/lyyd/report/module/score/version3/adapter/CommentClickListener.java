/*
 * Click listener made for each bound comment row; it holds the adapter and that row's item, so the
 * click acts on the comment shown when the row was bound.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;

class CommentClickListener implements View.OnClickListener
{
	final ScoreCommentListAdapter adapter;
	final ScoreComment item;

	CommentClickListener(ScoreCommentListAdapter adapter, ScoreComment item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// Closes an open row before deleting, then redraws the list.
		if(adapter.mLastSlideViewWithStatusOn != null) adapter.mLastSlideViewWithStatusOn.shrinkDisappear();
		// The redraw only shows a removal if deleteComment changes the list the adapter reads.
		adapter.mScoreDaoImpl.deleteComment(item.getCommentId(), item);
		adapter.notifyDataSetChanged();
	}
}
