/*
 * Opens a key-value detail dialog for one upcoming exam when its row is clicked. The adapter turns
 * the exam into the dialog's rows through createComingExamBeanList and also supplies the context.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;

import java.util.List;

class ComingExamDetailClickListener implements View.OnClickListener {
    final ComingExamListAdapter adapter;
    final ComingExamInfo examInfo;

    ComingExamDetailClickListener(ComingExamListAdapter comingExamListAdapter, ComingExamInfo comingExamInfo) {
        this.adapter = comingExamListAdapter;
        this.examInfo = comingExamInfo;
    }

    @Override
    public void onClick(View view) {
        // The rows are built at click time from the examInfo reference, not cached when the row is
        // bound.
        List list = adapter.createComingExamBeanList(examInfo);
        new DetailKeyValueDialog(adapter.mContext, list).show();
    }
}
