package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;
import com.pelnevel.android.lyyd.report.module.common.ServerConfig;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * Dialog callback for the score detail dialog: confirm only records analytics, while cancel
 * records a recommend event and opens the share sheet.
 */
class ScoreShareListener implements CancelListener {
    private final ScoreDetailHandler owner;

    ScoreShareListener(ScoreDetailHandler scoreDetailHandler) {
        this.owner = scoreDetailHandler;
    }

    @Override
    public void onConfirm() {
        StatisticAnalysisUtil.onEvent(this.owner.activity.context, StatisticAnalysisUtil.SCORE_DETAIL_DIALOG_CONFIRM);
        StatisticAnalysisUtil.recordEvent(StatisticAnalysisUtil.SCORE_DETAIL_DIALOG_CONFIRM);
    }

    @Override
    public void onCancel() {
        // The cancel branch is the recommend action, so it logs the recommend event rather than a
        // cancel event.
        StatisticAnalysisUtil.onEvent(this.owner.activity.context, StatisticAnalysisUtil.SCORE_DETAIL_DIALOG_RECOMMEND);
        StatisticAnalysisUtil.recordEvent(StatisticAnalysisUtil.SCORE_DETAIL_DIALOG_RECOMMEND);
        // Share links are built from the configured server base URLs, so they follow whichever
        // server ServerConfig points at.
        ShareUtil.share(this.owner.activity.context, "真心实用！推荐大家使用奕报告", "推荐你一个不错的应用，随时查看自己在校学习生活消费等各项数据", ServerConfig.getWebBaseUrl() + "/mp/index.html", ServerConfig.getResourceBaseUrl() + "/share_icon.png", null, "AppRecommend");
    }
}
