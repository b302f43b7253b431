/*
 * Gesture callbacks for one view, created by PhotoView and fed by its GestureDetector.
 */
package com.pelnevel.android.lyyd.report.framework.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>标题 : PhotoView的手势处理</p>
 * A confirmed single tap goes to the view tap listener; a long press to the view's long click
 * listener.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener {

	/**
	 * <p>标题 : 点击图片的回调</p>
	 */
	public interface OnViewTapListener {
		/**
		 * @param x	点击位置（视图坐标）
		 * @param y	点击位置（视图坐标）
		 */
		void onViewTap(View view, float x, float y);
	}

	private final View view;
	private OnViewTapListener viewTapListener;

	PhotoViewAttacher(View view) {
		this.view = view;
	}

	void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Claiming every down event is required; otherwise the view stops getting the rest of the
		// gesture and no tap or long press is detected.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A confirmed tap arrives only after the double-tap timeout passes with no second tap.
		// Without a listener the tap is reported as not handled.
		if (viewTapListener != null) {
			viewTapListener.onViewTap(view, e.getX(), e.getY());
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Runs the view's OnLongClickListener, if one is set.
		view.performLongClick();
	}
}
