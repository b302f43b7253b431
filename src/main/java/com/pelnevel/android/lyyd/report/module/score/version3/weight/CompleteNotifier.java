/*
 * Posted to the card's handler to call the card's scratch listener's onCleaned, and does nothing
 * when no listener is set.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

class CompleteNotifier implements Runnable {
	final CleanPercentCalculator task;

	CompleteNotifier(CleanPercentCalculator cleanpercentcalculator) {
		task = cleanpercentcalculator;
	}

	@Override
	public void run() {
		if (task.card.mOnScratchCardListener != null) {
			task.card.mOnScratchCardListener.onCleaned();
		}
	}
}
