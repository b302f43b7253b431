/*
 * Handles the scratch-card dialog's back button, whose effect depends on whether the card has been
 * scratched clean. A clean card opens ScoreDetailActivity with the score, or shows a toast when
 * there is no overall grade. An unscratched card only counts a back event. Each branch records its
 * own statistics event, and the dialog is dismissed on every click.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.scratchcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.score.version2.ScoreDetailActivity;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;

class ScratchCardBackClickListener implements View.OnClickListener {

    final ScratchCardDialog dialog;
    final ScoreInfo scoreInfo;
    final Context context;

    ScratchCardBackClickListener(ScratchCardDialog dialog, ScoreInfo scoreInfo, Context context) {
        this.dialog = dialog;
        this.scoreInfo = scoreInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (dialog.scratchCard.isCardClean()) { // 已刮卡
            if (TextUtils.isEmpty(scoreInfo.getOverallGrade())) {
                ToastUtils.showMsgIfTopActivity(context, context.getString(R.string.no_overall_score_tips));
            } else {
                Intent intent = new Intent(context, ScoreDetailActivity.class);
                intent.putExtra("scoreInfo", scoreInfo);
                // Prefers the context's slide-in jump; if the context is not an ActivityJumper the
                // cast throws, and the intent is started with a plain startActivity instead.
                try {
                    ((ActivityJumper) context).jumpToActivityFromRight(intent);
                } catch (ClassCastException e) { // 容错
                    context.startActivity(intent);
                    e.printStackTrace();
                }
            }
            // Counted even when only the toast was shown, since this call sits outside the grade
            // check.
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.grade2ScratchcardGradeDetail);
        } else { // 未刮卡
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.grade2ScratchcardBack);
        }
        dialog.dismiss();
    }
}
