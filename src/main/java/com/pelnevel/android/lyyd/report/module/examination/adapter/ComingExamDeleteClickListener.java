/*
 * Handles a tap on the delete button of one upcoming-exam row. It first closes any open slide row,
 * then removes the exam through the adapter's DAO and from the shown list, and refreshes either
 * the list or the empty state. Last, it cancels the exam's reminder alarm when that alarm could
 * still be pending.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;

import java.util.Date;

class ComingExamDeleteClickListener implements View.OnClickListener {
    final ComingExamListAdapter adapter;
    final ComingExamInfo examInfo;
    /**
     * Index into adapter.ExamDataList, captured when the listener was built; onClick removes at
     * this index as is, so it must still match the list at click time.
     */
    final int position;

    ComingExamDeleteClickListener(ComingExamListAdapter comingExamListAdapter, ComingExamInfo comingExamInfo, int i) {
        this.adapter = comingExamListAdapter;
        this.examInfo = comingExamInfo;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mLastSlideViewWithStatusOn != null) {
            adapter.mLastSlideViewWithStatusOn.shrinkDisappear();
        }
        adapter.daoImpl.deleteExam(examInfo.getCourseName(), examInfo.getExamtype());
        adapter.ExamDataList.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.ExamDataList.size() == 0 && adapter.mExamComingFragment != null) {
            adapter.mExamComingFragment.showNoExam();
        }
        // The alarm is cancelled only for lx "1" or "2" with a parseable time still in the future.
        // This is the same test ComingExamListCallback applies when it builds its alarm list.
        if ("1".equals(examInfo.getLx()) || "2".equals(examInfo.getLx())) {
            Date date = DateUtils.parseDateTime(examInfo.getTime());
            if (!TextUtils.isEmpty(examInfo.getTime()) && date != null && System.currentTimeMillis() < date.getTime()) {
                adapter.cancelAlarmBroad(examInfo);
            }
        }
    }
}
