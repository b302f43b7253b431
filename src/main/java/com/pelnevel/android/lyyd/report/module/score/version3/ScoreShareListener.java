/*
 * Reacts to the two outcomes of an app-recommendation prompt. Each outcome logs its own analytics
 * counter and timed event, and onCancel also opens a share window with a fixed title, description,
 * page link and icon under the tag AppRecommend.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class ScoreShareListener implements CancelListener {
    private final ScoreDetailHandler owner;

    ScoreShareListener(ScoreDetailHandler scoreDetailHandler) {
        this.owner = scoreDetailHandler;
    }

    @Override
    public void onCompleted() {
        // The context comes from the activity reached through ScoreDetailHandler.
        StatisticAnalysisUtil.countKeyEvent2(this.owner.activity.context, StatisticAnalysisUtil.grade3RecommandRefuse);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.grade3RecommandRefuse);
    }

    @Override
    public void onCancel() {
        // Both events are logged before the share window opens.
        StatisticAnalysisUtil.countKeyEvent2(this.owner.activity.context, StatisticAnalysisUtil.grade3RecommandYes);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.grade3RecommandYes);
        // Share links are built from the configured server base URLs, so they follow whichever
        // server SchoolUrls points at.
        ShareUtil.showShareWindowWithImage(this.owner.activity.context, "真心实用！推荐大家使用奕报告", "推荐你一个不错的应用，随时查看自己在校学习生活消费等各项数据", SchoolUrls.getBaseUrl() + "/mp/index.html", SchoolUrls.getBaseUrl() + "/share_icon.png", null, "AppRecommend");
    }
}
