/*
 * Closes the previously expanded row whenever a different row changes slide state. It records the
 * sender once that sender reports state 2, so the adapter knows which row to close next time.
 */
package com.pelnevel.android.lyyd.report.module.message.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.message.widget.SlideView;

/**
 * 侧滑其他消息项时，收起已展开的消息项
 */
class SlideStateListener implements SlideView.OnSlideListener {
    final SlideAdapter adapter;

    SlideStateListener(SlideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlideStateChanged(View batsignalViewPagerItemView, int state) {
        if (adapter.mLastSlideViewWithStatusOn != null && adapter.mLastSlideViewWithStatusOn != batsignalViewPagerItemView) {
            adapter.mLastSlideViewWithStatusOn.shrink();
        }

        // 状态 2：已展开
        if (state == 2) {
            adapter.mLastSlideViewWithStatusOn = (SlideView) batsignalViewPagerItemView;
        }
    }
}
