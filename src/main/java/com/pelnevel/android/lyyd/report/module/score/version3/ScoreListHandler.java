/*
 * Applies load results to ScoreListActivity's views and state, choosing the action by
 * message.what. Term-list results pick the first term and request its grades. Grade results store
 * the section and rebuild the header and list. Scratch-card results either open a card or release
 * its touch state. Every message, whatever its code, ends by re-enabling the refresh button and
 * stopping the spin that RefreshClickListener starts.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.score.version3.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreEntry;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreSection;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreSummary;
import com.pelnevel.android.lyyd.report.module.score.version3.weight.ScratchCardDialog;

import java.util.List;

class ScoreListHandler extends Handler {
    private final ScoreListActivity activity;

    ScoreListHandler(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Update-time result: a null payload leaves both labels as they were but still closes
            // the loading dialog.
            case 17533:
                if (message.obj != null) {
                    ScoreSummary scoreSummary = (ScoreSummary) message.obj;
                    activity.mRefeashTime.setText("上次统计时间：" + scoreSummary.getLastStatisticTime());
                    activity.mRefeashTime2.setText("距离下次统计更新时间还有：" + scoreSummary.getNextUpdateCountdown());
                }
                LoadingDialogUtil.dismiss();
                break;
            case 41564:
                if (message.obj != null) {
                    ScoreSection scoreSection = (ScoreSection) message.obj;
                    if (activity.entityMap.containsKey(scoreSection.getKey())) {
                        activity.entityMap.remove(scoreSection);
                    }

                    // The section becomes the current summary and is stored under its key before
                    // the header, the semester views and the list are refreshed.
                    activity.scoreSummary = scoreSection;
                    activity.entityMap.put(scoreSection.getKey(), scoreSection);
                    activity.updateHeadScore();
                    activity.buildSemesterViews();
                    activity.refreshScoreList();
                } else {
                    // A null section shows the empty-score view instead of the list.
                    activity.showEmptyView(Integer.valueOf(R.drawable.no_score), activity.getString(R.string.no_score));
                }
                LoadingDialogUtil.dismiss();
                break;
            case 41565:
                // A null payload shows the full network-error view, while a non-null one shows
                // only a toast and keeps the current content.
                if (message.obj == null) {
                    activity.showDefaultNetworkError();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                }
                LoadingDialogUtil.dismiss();
                break;
            case 415652:
                activity.showDefaultNetworkError();
                LoadingDialogUtil.dismiss();
                break;
            case 87551:
                // The loading dialog is closed first, before the scratch card is shown.
                LoadingDialogUtil.dismiss();
                if (message.obj != null) {
                    // The adapter is looked up by the entry's key; a missing key yields null, which
                    // is passed on.
                    final ScoreItemAdapter scoreItemAdapter = activity.adapters.get(((ScoreEntry) message.obj).getIndex());
                    ScratchCardDialog scratchCardDialog = new ScratchCardDialog(activity.context, ((ScoreEntry) message.obj).getScoreInfo(), (ScoreEntry) message.obj, scoreItemAdapter);
                    scratchCardDialog.setOnDismissListener(new ScoreDialogDismissListener(this));
                    scratchCardDialog.show();
                }
                break;
            case 87352:
                // Releases the touch state of the adapter found by the entry's index.
                if (message.obj != null) {
                    activity.adapters.get(((ScoreEntry) message.obj).getIndex()).isTouch = false;
                }
                LoadingDialogUtil.dismiss();
                break;
            case 415642:
                if (message.obj != null) {
                    // Term-list result: the first term becomes the selection, the title opens the
                    // semester popup sized by the list, and that term's grades are requested; an
                    // empty or null list shows the empty-score view.
                    activity.semesterList = (List) message.obj;
                    if (activity.semesterList.size() > 0) {
                        activity.selectedTerm = activity.semesterList.get(0);
                        activity.titleText.setOnClickListener(activity.new SemesterPopupClickListener(activity.semesterList.size()));
                        activity.dataLoader.loadGradeList(activity.selectedTerm);
                        activity.titleText.setText(activity.selectedTerm);
                    } else {
                        activity.showEmptyView(Integer.valueOf(R.drawable.no_score), activity.getString(R.string.no_score));
                    }
                } else {
                    activity.showEmptyView(Integer.valueOf(R.drawable.no_score), activity.getString(R.string.no_score));
                }
                LoadingDialogUtil.dismiss();
                break;
        }

        // This runs after every case, and for unknown codes too, undoing RefreshClickListener's
        // disabled state and rotation.
        activity.rightButton.setClickable(true);
        activity.rightButton.clearAnimation();
        super.handleMessage(message);
    }
}
