/*
 * Callback that receives BannerScorll's scroll offset, clamped to 0–255.
 */
package com.pelnevel.android.lyyd.report.module.main.report.weight;

public interface ScrollPercentListener {
    void onPercentChanged(int percent);
}
