/*
 * Shows the more-operations popup for a post, anchored on the tapped view, with a comment item and
 * a like item whose actions are handled by PostMoreMenuCallback.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.widget.IconTextItem;
import com.pelnevel.android.lyyd.report.module.main.social.widget.PostMoreOperationPopup;

class PostMoreClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;

    PostMoreClickListener(PostListAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        PostMoreOperationPopup popup = new PostMoreOperationPopup(this.adapter.mContext, new PostMoreMenuCallback(this));
        // The like item shows the cancel string when the current user already likes the post and
        // the like string otherwise; it is added after the comment item.
        String likeItemTitle = this.post.isHasMyLike() ? this.adapter.mContext.getString(R.string.cancel_normal) : this.adapter.mContext.getString(R.string.like);
        popup.addItem(new IconTextItem(this.adapter.mContext.getString(R.string.comment)));
        popup.addItem(new IconTextItem(likeItemTitle));
        popup.showAt(v);
    }
}
