/*
 * Opens the commenter's profile when an avatar in the post detail comment list is tapped, then
 * counts a circleDetailReponsesPhoto event. PostDetailCommentListAdapter attaches a new instance
 * to each avatar it binds. Unlike the post-list spans, it calls IntentNavigator directly instead
 * of going through an adapter method.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class CommentUserClickListener implements View.OnClickListener {
    final PostDetailCommentListAdapter adapter;
    final PostCommentInfo info;

    CommentUserClickListener(PostDetailCommentListAdapter adapter, PostCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 跳转到个人主页
        IntentNavigator.jumpToUserDetail(this.adapter.mContext, this.info.getCommentUserId(), this.info.getCommentUserSchoolId(), this.info.getCommentUserType());

        StatisticAnalysisUtil.countKeyEvent2(this.adapter.mContext, StatisticAnalysisUtil.circleDetailReponsesPhoto);
    }
}
