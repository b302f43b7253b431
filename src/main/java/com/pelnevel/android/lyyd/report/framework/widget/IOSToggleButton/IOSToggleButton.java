/*
 * A custom-drawn on/off switch. setChecked stores the state and triggers a redraw, and onDraw
 * picks the track colour and the knob end from that state. The view is clickable so click
 * listeners fire, and the listener sets the new state. Its preferred size is 51 by 31 dp plus
 * padding.
 */
package com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * <p>标题 : iOS风格的开关</p>
 * A rounded track, green when on and grey when off, with a white knob at the right or left end. A
 * click does not switch it: the click listener decides and calls setChecked.
 */
public class IOSToggleButton extends View {
	private static final int ON_COLOR = 0xFF4CD964;
	private static final int OFF_COLOR = 0xFFE5E5E5;
	private static final int KNOB_COLOR = 0xFFFFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean checked;

	public IOSToggleButton(Context context) {
		this(context, null);
	}

	public IOSToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Redraws only when the state really changes, so setting the same state again costs
		// nothing.
		if (this.checked != checked) {
			this.checked = checked;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// At density 2 this asks for 102 by 62 pixels plus padding. resolveSize keeps the result
		// within an AT_MOST limit and gives way to an EXACTLY size.
		int width = (int) (51 * density) + getPaddingLeft() + getPaddingRight();
		int height = (int) (31 * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The track fills the area inside the padding on every draw, so it follows whatever size
		// the parent gave.
		track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		// Half the height gives fully round ends.
		float radius = track.height() / 2f;
		paint.setColor(checked ? ON_COLOR : OFF_COLOR);
		canvas.drawRoundRect(track, radius, radius, paint);

		float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
		// For a 62-pixel track at density 2, the radius is 31, the inset 4 and the knob radius 27.
		// The knob centre sits one radius from the chosen end, so the knob is concentric with that
		// end cap.
		float knobRadius = radius - inset;
		float cx = checked ? track.right - radius : track.left + radius;
		paint.setColor(KNOB_COLOR);
		canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
	}
}
