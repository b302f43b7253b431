/*
 * Routes background results to the score detail page. A statistics reply with data is stored and
 * shown, then page 1 of comments is requested with size 3. The statistics field decides the
 * fallback: when comments fail or come back empty, the empty or network-error view is shown only
 * if no statistics were loaded; otherwise the adapters are just refreshed so the statistics stay
 * visible. A rank item reply updates one item in place and can open a share dialog.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreCommentGroup;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreHeader;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreRankItem;
import com.pelnevel.android.lyyd.report.module.score.version3.entity.ScoreReport;

import java.util.List;

class ScoreDetailHandler extends Handler {

    final ScoreDetailActivity activity;

    ScoreDetailHandler(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 87648:
                if (msg.obj != null) {
                    activity.comments = (ScoreCommentGroup) msg.obj;
                    activity.updateAdapters();
                    activity.showComments();
                } else {
                    if (activity.statistics == null) {
                        activity.showDefaultEmptyView();
                    } else {
                        activity.updateAdapters();
                    }
                }
                break;
            case 87618:
                if (activity.statistics == null) {
                    activity.showDefaultNetworkError();
                } else {
                    activity.updateAdapters();
                }
                break;
            case 87348:
                // After a delete, comments are reloaded from page 1 with size 3 instead of removed
                // locally, the same request made after statistics load.
                if (msg.obj != null) {
                    activity.presenter.loadComments(activity.schoolYear, activity.term, activity.scoreInfo.getKcdm(), 1, "3");
                }
                break;
            case 87318:
                // Any reply other than the exact string "true", null included, shows the failure
                // toast.
                if (!"true".equals((String) msg.obj)) {
                    ToastUtils.showErrorMsg(activity.context, "删除失败");
                }
                break;
            case 8152642:
                if (msg.obj != null) {
                    activity.statistics = (ScoreReport) msg.obj;
                    activity.showStatistics();
                    activity.presenter.loadComments(activity.schoolYear, activity.term, activity.scoreInfo.getKcdm(), 1, "3");
                } else activity.showDefaultEmptyView();
                break;
            case 8152652:
                // A statistics failure shows the network error view regardless of what comments
                // hold.
                activity.showDefaultNetworkError();
                break;
            case 862642:
                if (msg.obj != null) {
                    // The loading dialog is dismissed only when the reply has a body.
                    LoadingDialogUtil.dismiss();
                    ScoreHeader head = (ScoreHeader) msg.obj;
                    // head's footer is matched against item ids, its title becomes that item's
                    // score and its subtitle picks the state: -1 only toasts, 1 and 11 set state
                    // 1, 0 and 10 set state 0, and 11 also opens the share dialog; any other
                    // subtitle still updates the score but keeps the state. E.g. subtitle 11 with
                    // a matching footer: score set from title, state 1, dialog shown.
                    List<ScoreRankItem> items = activity.statistics.getItems();
                    if (!"-1".equals(head.getSubtitle())) {
                        for (ScoreRankItem item : items) {
                            if (item.getId().equals(head.getFooter())) {
                                item.setScore(head.getTitle());
                                if ("1".equals(head.getSubtitle())) {
                                    item.setState("1");
                                }
                                if ("11".equals(head.getSubtitle())) {
                                    item.setState("1");
                                    ConfirmDialog dialog = new ConfirmDialog(activity.context, "", new ScoreShareListener(this));
                                    // The share layout is inflated without a parent and set as the
                                    // dialog's custom content; its cancel image gets its own
                                    // listener once the dialog is shown.
                                    RelativeLayout share = (RelativeLayout) LayoutInflater.from(activity.context).inflate(R.layout.score3_share, null, false);
                                    ImageView cancel = (ImageView) share.findViewById(R.id.score3_share_cancel);
                                    dialog.setTitle("马上安利");
                                    dialog.setMessageHidden();
                                    dialog.setSureButtonTextStyle(R.style.LargeText_White);
                                    dialog.setButtonColor(R.color.ybg_blue);
                                    dialog.setTitleTextAppearance(R.style.LargeText_Grey);
                                    dialog.setCancelText("残忍拒绝");
                                    dialog.setCustomContentView(share);
                                    dialog.show();
                                    cancel.setOnClickListener(new DismissClickListener(this, dialog));
                                }
                                if ("0".equals(head.getSubtitle())) {
                                    item.setState("0");
                                }
                                if ("10".equals(head.getSubtitle())) {
                                    item.setState("0");
                                }
                                // Only the matched item changed, but the whole list is handed back
                                // to the adapter and redrawn; break stops the loop at the first id
                                // match.
                                activity.rankAdapter.setDate(items);
                                activity.rankAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showMsgIfTopActivity(activity.context, "点赞失败");
                    }
                }
                break;
            case 862652:
                // The failure counterpart of the case above dismisses the dialog whatever the
                // body, and falls back to the generic error text when no message is given.
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsgIfTopActivity(activity.context, msg.obj != null ? (String) msg.obj : activity.getString(R.string.network_or_service_error));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
