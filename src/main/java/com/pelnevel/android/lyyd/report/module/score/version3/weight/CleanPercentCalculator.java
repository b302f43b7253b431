/*
 * Counts the fully transparent pixels of the card's bitmap. Once their share exceeds the card's
 * cleanPercentage, it marks the card complete, requests a redraw and posts a CompleteNotifier to
 * the card's handler.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.graphics.Bitmap;
import android.util.Log;

class CleanPercentCalculator implements Runnable {
	final ScratchCard card;
	private int pixels[];

	CleanPercentCalculator(ScratchCard scratchcard) {
		card = scratchcard;
	}

	@Override
	public void run() {
		int width = card.getWidth();
		int height = card.getHeight();
		float scratchPoints = 0.0F;
		float allPoints = width * height;
		Bitmap bitmap = card.mBitmap;
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Fully transparent pixels are the scratched-off ones
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				int index = i + j * width;
				if (pixels[index] == 0) {
					scratchPoints++;
				}
			}
		}
		if (scratchPoints > 0.0F && allPoints > 0.0F) {
			// Truncates: 12000 clear pixels out of 20000 give 60, which completes a card whose
			// threshold is 50 but not one whose threshold is 60.
			int percent = (int) (scratchPoints * 100F / allPoints);
			Log.e("TAG", (new StringBuilder()).append("").append(percent).toString());
			if (percent > card.cleanPercentage) {
				card.isComplete = true;
				card.postInvalidate();
				if (card.handler != null) {
					card.handler.post(new CompleteNotifier(this));
				}
			}
		}
	}
}
