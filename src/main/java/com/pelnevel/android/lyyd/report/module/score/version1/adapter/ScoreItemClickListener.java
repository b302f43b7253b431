/*
 * Opens the detail dialog for one course when its row is tapped. It records a gradeDetail key
 * event through StatisticAnalysisUtil, asks the adapter for the course's eight labelled rows, and
 * shows them in a DetailKeyValueDialog using the adapter's context.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.widget.DetailKeyValueDialog;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version1.data.ScoreInfo;

import java.util.List;

class ScoreItemClickListener
        implements
            View.OnClickListener {
    /**
     * Both values are fixed when the listener is made; getChildView replaces the listener whenever
     * the row is bound again.
     */
    final ScoreExpandableAdapter adapter;
    final ScoreInfo scoreInfo;

    /**
     * The adapter supplies the Context and builds the detail rows.
     */
    ScoreItemClickListener(ScoreExpandableAdapter adapter,
            ScoreInfo scoreInfo) {
        this.adapter = adapter;
        this.scoreInfo = scoreInfo;
    }

    @Override
    public void onClick(View v) {
        // The event is counted on every tap, before the dialog is built.
        StatisticAnalysisUtil.countKeyEvent2(adapter.context,
                StatisticAnalysisUtil.gradeDetail);
        List<KeyValueItem> items = adapter.buildDetailItems(scoreInfo);
        new DetailKeyValueDialog(adapter.context, items).show();
    }
}
