/*
 * Makes opening a slide row close the row that was open before it, by tracking the last opened row
 * in the adapter's mLastSlideViewWithStatusOn.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

class ComingExamSlideStateListener implements SlideViewForMyExam.SlideStateListener {
    final ComingExamListAdapter adapter;

    ComingExamSlideStateListener(ComingExamListAdapter comingExamListAdapter) {
        this.adapter = comingExamListAdapter;
    }

    @Override
    public void onSlideStateChanged(View view, int i) {
        // Any other row that was open is shrunk first. The field is never cleared when a row
        // closes, so it can still point to a closed row.
        if (adapter.mLastSlideViewWithStatusOn != null && adapter.mLastSlideViewWithStatusOn != view) {
            adapter.mLastSlideViewWithStatusOn.shrink();
        }
        // state 1: the slide view has been opened
        if (i == 1) {
            adapter.mLastSlideViewWithStatusOn = (SlideViewForMyExam) view;
        }
    }
}
