/*
 * Builds the scratch card dialog for one course. It shows the course name and hides the chosen
 * score and ranking under a ScratchCard. The back button, scratch completion and card taps are
 * wired to DismissClickListener, ScratchCompleteListener and ResultClickListener. Touching outside
 * the dialog does not close it.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreEntry;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreInfo;

public class ScratchCardDialog extends AbstractBaseDialog {
	private View contentView;
	ScratchCard scratchCard;
	TextView actionButton;
	private ImageView backButton;
	private LinearLayout cardLayout;
	
	/**
	 * Left empty or null when no score is found, which keeps ResultClickListener from opening the
	 * details.
	 */
	String score = "";

	public ScratchCardDialog(final Context context, final ScoreInfo scoreInfo,
							 final ScoreEntry termInfo, final ScoreItemAdapter adapter) {
		super(context);
		// A null scoreInfo leaves the dialog with no text, no card setup and no listeners, so
		// scratchCard stays null.
		if (scoreInfo == null) {
			return;
		}
		setCanceledOnTouchOutside(false);
		((TextView) contentView.findViewById(R.id.score_scratch_card_tv_course_name)).setText(scoreInfo.getKcmc());
		scratchCard = (ScratchCard) contentView.findViewById(R.id.score_scratch_card_sc_score);
		// Prefer the retake score, then the make-up score, then the regular score
		if (TextUtils.isEmpty(scoreInfo.getCxcj())) {
			if (TextUtils.isEmpty(scoreInfo.getBkcj())) {
				// Only when the first three getters are all empty does getQzcj supply the score,
				// and that value may itself be empty.
				if (TextUtils.isEmpty(scoreInfo.getXscj())) {
					score = scoreInfo.getQzcj();
				} else {
					score = scoreInfo.getXscj();
				}
			} else {
				score = scoreInfo.getBkcj();
			}
		} else {
			score = scoreInfo.getCxcj();
		}
		// An empty course code shows the score alone; otherwise the second line is a fixed ranking
		// label followed by that code.
		if(termInfo.getCourseCode().isEmpty()){
			scratchCard.setCoveredText(score, "");
		}else{
			scratchCard.setCoveredText(score, "专业排名 " + termInfo.getCourseCode());
		}
		setWidthRatio(0.9f);
		actionButton = (TextView) contentView.findViewById(R.id.score_scratch_card_tv_button);
		backButton = (ImageView) contentView.findViewById(R.id.score_scratch_card_tv_back_btn);
		backButton.setOnClickListener(new DismissClickListener(this, adapter));
		scratchCard.setOnScratchCardListener(new ScratchCompleteListener(this, scoreInfo, adapter,context,termInfo));
		cardLayout = (LinearLayout) contentView.findViewById(R.id.score_scratch_card_ll);
		cardLayout.setOnClickListener(new ResultClickListener(this, context, scoreInfo, termInfo, adapter));
	}

	@Override
	protected View createContentView() {
		// Inflates the layout once and returns the same view on later calls.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.score3_scratch_card, null);
		}
		return contentView;
	}
}
