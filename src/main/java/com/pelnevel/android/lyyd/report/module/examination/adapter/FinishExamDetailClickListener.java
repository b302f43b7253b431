/*
 * Shows a key-value detail dialog for one finished exam row. The rows are built by
 * FinishExamListAdapter.createFinishExamBeanList and shown in the adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.examination.data.FinishExamInfo;

import java.util.List;

class FinishExamDetailClickListener implements View.OnClickListener {
    final FinishExamListAdapter adapter;
    final FinishExamInfo finishExamInfo;

    FinishExamDetailClickListener(FinishExamListAdapter finishExamListAdapter, FinishExamInfo finishExamInfo) {
        this.adapter = finishExamListAdapter;
        this.finishExamInfo = finishExamInfo;
    }

    @Override
    public void onClick(View view) {
        // The list is rebuilt on every click from the held record.
        List list = adapter.createFinishExamBeanList(finishExamInfo);
        new DetailKeyValueDialog(adapter.mContext, list).show();
    }
}
