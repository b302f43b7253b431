/*
 * Dialog that shows a course name and a ScratchCard covering the overall grade. It wires up the
 * back button and scratch listeners, which read this dialog's package-private scratchCard and
 * backButton fields.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.scratchcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ScratchCard;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;

public class ScratchCardDialog extends AbstractBaseDialog {

    private View contentView;
    private ScoreInfo scoreInfo;
    ScratchCard scratchCard;
    TextView backButton;

    public ScratchCardDialog(Context context, ScoreInfo scoreInfo) {
        super(context);
        // With a null score the constructor stops here: no views are looked up and no listeners
        // are attached, so scratchCard and backButton stay null.
        if (scoreInfo == null) {
            return;
        }
        this.scoreInfo = scoreInfo;

        // 点击窗口外部不关闭窗口
        setCanceledOnTouchOutside(false);

        // These lookups need contentView already set, and createContentView is the only method
        // here that assigns it; because the field has no initializer, a value stored before this
        // constructor body runs is not reset.
        TextView courseNameTV = (TextView) contentView.findViewById(R.id.score_scratch_card_tv_course_name);
        courseNameTV.setText(scoreInfo.getCourseName());
        scratchCard = (ScratchCard) contentView.findViewById(R.id.score_scratch_card_sc_score);
        scratchCard.setCoveredText(scoreInfo.getOverallGrade(), "");
        scratchCard.setCleanPercentage(20f);
        setWidthRatio(0.9f);
        backButton = (TextView) contentView.findViewById(R.id.score_scratch_card_tv_back_btn);
        backButton.setOnClickListener(new ScratchCardBackClickListener(this, scoreInfo, context));
        scratchCard.setOnScratchCardListener(new ScratchCardScratchListener(this,scoreInfo,context));
    }

    @Override
    protected View createContentView() {
        // Inflates once and returns the cached view on later calls.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.score_scratch_card, null);
        }
        return contentView;
    }

}
