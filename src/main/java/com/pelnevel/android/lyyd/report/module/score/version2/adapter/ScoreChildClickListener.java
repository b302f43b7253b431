/*
 * Decides what tapping a score row does. A read score with an overall grade opens the detail
 * screen, passing the score as the "scoreInfo" extra. A read score without an overall grade only
 * shows a toast. An unread score opens a scratch-card dialog, and closing that dialog makes the
 * adapter rebind its rows. Each branch records its own statistic event.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.scratchcard.ScratchCardDialog;

/**
 * 条目点击监听器
 */
class ScoreChildClickListener implements View.OnClickListener {

    final ScoreExpandableAdapter adapter;
    final ScoreInfo scoreInfo;

    ScoreChildClickListener(ScoreExpandableAdapter adapter, ScoreInfo scoreInfo) {
        this.adapter = adapter;
        this.scoreInfo = scoreInfo;
    }

    @Override
    public void onClick(View v) {
        if (scoreInfo.isRead()) {
            // The detail screen opens only when an overall grade exists, so a read score that has
            // just a final grade stays on the list.
            if (TextUtils.isEmpty(scoreInfo.getOverallGrade())) {
                ToastUtils.showMsgIfTopActivity(adapter.context, adapter.context.getString(R.string.no_overall_score_tips));
            } else {
                Intent intent = new Intent(adapter.context, ScoreDetailActivity.class);
                intent.putExtra("scoreInfo", scoreInfo);

                // A context that implements ActivityJumper opens the screen with its
                // slide-from-right transition. Any other context makes the cast throw, and the
                // plain startActivity fallback runs instead.
                try {
                    ((ActivityJumper)adapter.context).jumpToActivityFromRight(intent);
                } catch (ClassCastException e) {
                    adapter.context.startActivity(intent);
                    e.printStackTrace();
                }
            }

            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.grade2GradeDetail);
        } else {
            ScratchCardDialog scratchCardDialog = new ScratchCardDialog(adapter.context, scoreInfo);
            scratchCardDialog.setOnDismissListener(new ScoreDialogDismissListener(this));
            scratchCardDialog.show();

            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.grade2New);
        }
    }
}
