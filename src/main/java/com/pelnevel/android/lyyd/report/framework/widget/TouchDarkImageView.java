/*
 * Darkens the image while it is pressed by putting a translucent black filter on it, with SRC_ATOP
 * so that only its opaque pixels darken.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>标题 : 按下时变暗的ImageView</p>
 */
public class TouchDarkImageView extends ImageView {
	/** 按下时叠加的半透明黑色 */
	private static final int PRESSED_COLOR = 0x40000000;

	public TouchDarkImageView(Context context) {
		super(context);
	}

	public TouchDarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Any colour filter set by a caller is replaced on press and cleared on release.
		if (isPressed()) {
			setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
