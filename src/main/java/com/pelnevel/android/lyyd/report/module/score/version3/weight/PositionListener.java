package com.pelnevel.android.lyyd.report.module.score.version3.weight;

/**
 * Reports the 1-based position chosen in a list popup.
 */
public interface PositionListener {
	void onPosition(int pos);
}
