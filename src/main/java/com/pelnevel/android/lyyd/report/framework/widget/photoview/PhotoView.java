/*
 * An ImageView that passes every touch to a GestureDetector driven by PhotoViewAttacher. The
 * attacher turns the gestures into the tap and long-press callbacks.
 */
package com.pelnevel.android.lyyd.report.framework.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * <p>标题 : 浏览图片用的ImageView</p>
 * Shows the whole picture centred; tells a tap to the view tap listener and a long press to the long
 * click listener.
 */
public class PhotoView extends ImageView {
	private final PhotoViewAttacher attacher;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		attacher = new PhotoViewAttacher(this);
		gestureDetector = new GestureDetector(context, attacher);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is returned and super is not called, so the ImageView's own click
		// handling never runs. The true result on ACTION_DOWN comes from the attacher's onDown.
		return gestureDetector.onTouchEvent(event);
	}
}
