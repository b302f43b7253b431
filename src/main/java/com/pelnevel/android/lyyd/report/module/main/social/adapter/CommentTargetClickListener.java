/*
 * Opens the profile page of the user a comment replies to when the reply-target nickname in the
 * post detail comment list is tapped. IntentNavigator.jumpToUserDetail takes the ID, then the
 * school ID, then the type, which is not the order PostListAdapter.jumpToUserDetailPage uses.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class CommentTargetClickListener implements View.OnClickListener {
    final PostDetailCommentListAdapter adapter;
    final PostCommentInfo info;

    CommentTargetClickListener(PostDetailCommentListAdapter adapter, PostCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 跳转到个人主页
        IntentNavigator.jumpToUserDetail(this.adapter.mContext, this.info.getTargetUserId(), this.info.getTargetUserSchoolId(),this.info.getTargetUserType());
    }
}
