/*
 * Gives each comment row a touch-up callback whose onEditClick is empty, so lifting a finger on a
 * row triggers nothing here.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

class CommentTouchListener implements SlideViewForMyExam.SlideEditClickListener
{
	final ScoreCommentListAdapter adapter;

	CommentTouchListener(ScoreCommentListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onEditClick(View motionView)
	{
	}
}
