/*
 * Connects a PostDetailActivity's view fields and click handlers to views in its layout, and
 * clears those fields again on unbind. bind finds each view by resource id through the finder and
 * casts it where the field type needs it. It stores the view on the target, and for the list,
 * comment, like, more and share controls it attaches a listener built from this binder and the
 * target.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description naming the field or method that needs the view, so a
        // missing id can be traced back to that member; castView checks the found view against the
        // field's type.
        target.mRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshLayout'"), R.id.common_refresh_layout, "field 'mRefreshLayout'");
        // One view serves both the list field and the item-click handler, so it is looked up once
        // and reused for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.common_refresh_lv, "field 'mCommentContainerLV' and method 'comment'");
        target.mCommentContainerLV =
                (ListView) finder.castView(view, R.id.common_refresh_lv, "field 'mCommentContainerLV'");
        ((AdapterView<?>) view).setOnItemClickListener(new PostCommentItemClickListener(this, target));
        target.mBottomBar = (View) finder.findRequiredView(source, R.id.post_detail_ll_bottom_bar, "field 'mBottomBar'");
        view = (View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_ll_comment_btn, "field 'mCommentBtn' and method 'onCommentBtnClick'");
        target.mCommentBtn = view;
        view.setOnClickListener(new CommentButtonClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_ll_like_btn, "field 'mLikeBtn' and method 'likeOrUnlikePost'");
        target.mLikeBtn = view;
        view.setOnClickListener(new LikeButtonClickListener(this, target));

        target.mLikeIconIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_iv_like_icon, "field 'mLikeIconIV'"), R.id.post_detail_bottom_bar_iv_like_icon, "field 'mLikeIconIV'");
        target.mLikeTextTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_tv_like_text, "field 'mLikeTextTV'"), R.id.post_detail_bottom_bar_tv_like_text, "field 'mLikeTextTV'");

        view = (View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_ll_more_btn, "field 'mMoreBtn' and method 'showMoreOperationPopup'");
        target.mMoreBtn = view;
        view.setOnClickListener(new MoreButtonClickListener(this, target));

        // The share control has no field on the target and only gets a click listener, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.post_detail_bottom_bar_ll_share_btn, "method 'sharePost'");
        view.setOnClickListener(new ShareButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are nulled here; the listeners stay attached to their views.
        target.mRefreshLayout = null;
        target.mCommentContainerLV = null;
        target.mBottomBar = null;
        target.mCommentBtn = null;
        target.mLikeBtn = null;
        target.mLikeIconIV = null;
        target.mLikeTextTV = null;
        target.mMoreBtn = null;
    }
}
