/*
 * Makes the replied-to nickname inside a post-list comment a tappable link that opens that user's
 * page and counts a circleNickname event.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class CommentTargetUserSpan extends ClickableSpan {
    final PostListAdapter adapter;
    final PostCommentInfo info;

    CommentTargetUserSpan(PostListAdapter adapter, PostCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        // PostListAdapter.jumpToUserDetailPage takes the ID, then the type, then the school ID, so
        // the arguments are not in IntentNavigator's order.
        adapter.jumpToUserDetailPage(this.info.getTargetUserId(), this.info.getTargetUserType(), this.info.getTargetUserSchoolId());
        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleNickname);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link styling is applied first, and then the color and underline are
        // overridden so the name shows as plain colored text.
        super.updateDrawState(ds);
        ds.setColor(adapter.mContext.getResources().getColor(R.color.common_color_7));
        ds.setUnderlineText(false);
    }
}
