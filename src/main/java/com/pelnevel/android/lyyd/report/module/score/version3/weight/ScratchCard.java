/*
 * Lays a bitmap over centred text and erases it along the finger's path with a CLEAR-mode stroke.
 * The constructor sets up the paints and a Handler, onSizeChanged builds the grey bitmap,
 * onTouchEvent records the path and on lift burns it into the bitmap and starts a count, and
 * onDraw paints the text and then the bitmap on top. isComplete is the shared switch: once it is
 * true, touches are ignored and the layer is no longer drawn.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch-off card: the score and a sub line are drawn under a grey layer that the finger clears.
 * After each stroke CleanPercentCalculator counts the cleared pixels on a worker thread; once they
 * pass cleanPercentage the layer is dropped and onCleaned is called on the main thread.
 */
public class ScratchCard extends View {

	/**
	 * Grey layer; cleared pixels become fully transparent.
	 */
	Bitmap mBitmap;
	private Canvas mCanvas;
	private Paint mOutterPaint;
	private Path mPath;

	private Paint mTextPaint;
	private Paint mSubTextPaint;
	private String mText = "";
	private String mSubText = "";

	/**
	 * Share of cleared pixels, in percent, above which the card counts as clean.
	 */
	float cleanPercentage = 20F;
	/**
	 * Read on the main thread by onDraw, onTouchEvent and isCardClean; volatile makes a write from
	 * another thread visible to those reads.
	 */
	volatile boolean isComplete = false;
	/**
	 * Built with no Looper argument, so it posts to the looper of the thread that created the
	 * view, normally the main thread.
	 */
	Handler handler;
	OnScratchCardListener mOnScratchCardListener;

	public ScratchCard(Context context) {
		this(context, null);
	}

	public ScratchCard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScratchCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new Handler();
		mPath = new Path();

		mOutterPaint = new Paint();
		mOutterPaint.setAntiAlias(true);
		mOutterPaint.setDither(true);
		mOutterPaint.setStyle(Paint.Style.STROKE);
		mOutterPaint.setStrokeJoin(Paint.Join.ROUND);
		mOutterPaint.setStrokeCap(Paint.Cap.ROUND);
		// The width is in dp; at density 3 the stroke is 60 px wide, so each swipe clears a band
		// that wide.
		mOutterPaint.setStrokeWidth(dp(20));
		// CLEAR makes every pixel under the stroke fully transparent instead of painting over it,
		// which is what lets the text show through.
		mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.parseColor("#ff6161"));
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(dp(36));

		mSubTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSubTextPaint.setColor(Color.GRAY);
		mSubTextPaint.setTextAlign(Paint.Align.CENTER);
		mSubTextPaint.setTextSize(dp(14));
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * Sets the score and the smaller line under it (empty for none).
	 */
	public void setCoveredText(String score, String subText) {
		// Null becomes an empty string so that onDraw never passes null to drawText.
		mText = score == null ? "" : score;
		mSubText = subText == null ? "" : subText;
		invalidate();
	}

	/**
	 * Sets the share of cleared pixels, in percent, above which the card counts as clean.
	 */
	public void setCleanPercentage(float percentage) {
		// The value is a percentage, not a fraction: 20 means one fifth of the pixels must be
		// cleared.
		cleanPercentage = percentage;
	}

	public boolean isCardClean() {
		return isComplete;
	}

	public void setOnScratchCardListener(OnScratchCardListener listener) {
		mOnScratchCardListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The layer is rebuilt only for a positive size that differs from the current bitmap; a
		// new bitmap starts fully grey, so any scratching done before a resize is lost.
		if (w > 0 && h > 0 && (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h)) {
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			mCanvas.drawColor(Color.parseColor("#c0c0c0"));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2F;
		if (TextUtils.isEmpty(mSubText)) {
			// With one line, the baseline is shifted so the glyphs sit centred: for a height of
			// 200 px, ascent -30 and descent 8, the baseline is 100 - (-22 / 2) = 111.
			canvas.drawText(mText, centerX, getHeight() / 2F - (mTextPaint.descent() + mTextPaint.ascent()) / 2F, mTextPaint);
		} else {
			canvas.drawText(mText, centerX, getHeight() / 2F, mTextPaint);
			// The sub line's baseline sits below the centre by its text size plus 6 dp; at density
			// 2 that is 28 + 12 = 40 px lower.
			canvas.drawText(mSubText, centerX, getHeight() / 2F + mSubTextPaint.getTextSize() + dp(6), mSubTextPaint);
		}
		if (!isComplete && mBitmap != null) {
			// Drawing the live path into the layer on every frame clears it while the finger is
			// still moving; drawing the same CLEAR path again changes nothing.
			mCanvas.drawPath(mPath, mOutterPaint);
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isComplete) {
			// Returning false once the card is clean lets the touch pass on to the parent instead
			// of being consumed here.
			return false;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops a scrolling parent from taking over the gesture while the user scratches.
				getParent().requestDisallowInterceptTouchEvent(true);
				mPath.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				mPath.lineTo(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// Before the first layout there is no bitmap, so the stroke is not applied and no
				// count starts.
				if (mBitmap != null) {
					mCanvas.drawPath(mPath, mOutterPaint);
					mPath.reset();
					// A new thread starts for each finished stroke, so counts from quick
					// successive strokes can run at the same time.
					new Thread(new CleanPercentCalculator(this)).start();
				}
				break;
			default:
				break;
		}
		// Every event redraws, so the stroke appears as the finger moves.
		invalidate();
		return true;
	}

	/**
	 * Called once the card counts as clean.
	 */
	public interface OnScratchCardListener {
		void onCleaned();
	}
}
