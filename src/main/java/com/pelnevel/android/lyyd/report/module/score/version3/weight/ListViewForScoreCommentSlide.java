/*
 * A ListView that hands each touch gesture to the slide view of the row where the gesture began,
 * and then lets the list process the same event as usual for clicks and scrolling.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreComment;

/**
 * Comment list whose rows can be slid open. The row under the finger on ACTION_DOWN gets every
 * event of the gesture through its slide view; the list still handles the event afterwards.
 */
public class ListViewForScoreCommentSlide extends ListView {

	private SlideViewForMyExam mFocusedItemView;

	public ListViewForScoreCommentSlide(Context context) {
		super(context);
	}

	public ListViewForScoreCommentSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScoreCommentSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The target row is picked only on ACTION_DOWN and kept for the MOVE, UP and CANCEL events
		// that follow, so a row keeps receiving the gesture even after the finger moves off it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position == AdapterView.INVALID_POSITION) {
				// A press outside every row clears the target, so no slide view sees any event of
				// that gesture.
				mFocusedItemView = null;
			} else {
				// Every adapter item must be a ScoreComment whose row has been bound.
				ScoreComment item = (ScoreComment) getItemAtPosition(position);
				// If the row was never bound, slideView is null and this gesture reaches no row at
				// all.
				mFocusedItemView = item.slideView;
			}
		}
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}
}
