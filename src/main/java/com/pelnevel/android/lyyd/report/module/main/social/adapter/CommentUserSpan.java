/*
 * Turns the commenter's nickname in a post-list comment into a tappable link to that user's page,
 * counting a circleNickname event on each tap. It works like CommentTargetUserSpan but reads the
 * comment author's fields instead of the reply target's.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class CommentUserSpan extends ClickableSpan {
    final PostListAdapter adapter;
    final PostCommentInfo info;

    CommentUserSpan(PostListAdapter adapter, PostCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        adapter.jumpToUserDetailPage(this.info.getCommentUserId(), this.info.getCommentUserType(), this.info.getCommentUserSchoolId());
        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleNickname);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The common_color_7 color and the missing underline are set after super, which would
        // otherwise leave the default link look in place.
        ds.setColor(adapter.mContext.getResources().getColor(R.color.common_color_7));
        ds.setUnderlineText(false);
    }
}
