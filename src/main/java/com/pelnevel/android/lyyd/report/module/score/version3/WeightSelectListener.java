/*
 * Applies a choice from the semester popup: it records the position, switches the selected term
 * and the title, shows the loading dialog and requests that term's grades and update time.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.PositionListener;

class WeightSelectListener implements PositionListener {
    private final ScoreListActivity.SemesterPopupClickListener owner;

    WeightSelectListener(ScoreListActivity.SemesterPopupClickListener semesterPopupClickListener) {
        this.owner = semesterPopupClickListener;
    }

    @Override
    public void onPosition(int pos) {
        this.owner.activity.selectedIndex = Integer.valueOf(pos);
        // Positions are one-based here: pos 1 selects semesterList.get(0), and pos 2 selects the
        // second entry.
        this.owner.activity.selectedTerm = this.owner.activity.semesterList.get(this.owner.activity.selectedIndex.intValue() - 1);
        this.owner.activity.titleText.setText(this.owner.activity.selectedTerm);
        // ScoreListHandler's result cases are where this dialog gets dismissed.
        LoadingDialogUtil.showLoadingDialog(this.owner.activity.context);
        this.owner.activity.dataLoader.loadGradeList(this.owner.activity.selectedTerm);
        this.owner.activity.dataLoader.loadUpdateTime();
    }
}
