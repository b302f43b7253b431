/*
 * Makes a name in a post's like list tappable, opening that user's page and counting a
 * circleNickname event.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;

class LikeUserSpan extends ClickableSpan {
    final PostListAdapter adapter;
    final PostLikeInfo info;

    LikeUserSpan(PostListAdapter adapter, PostLikeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        adapter.jumpToUserDetailPage(this.info.getUserId(), this.info.getUserType(), this.info.getUserSchoolId());
        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleNickname);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Names in the like list use post_list_comment_name_text rather than the common_color_7
        // used by the comment spans; the underline is removed after super applies the default link
        // styling.
        ds.setColor(adapter.mContext.getResources().getColor(R.color.post_list_comment_name_text));
        ds.setUnderlineText(false);
    }
}
