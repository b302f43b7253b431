/*
 * Connects each view of the score detail screen to its field on the activity, and clears those
 * fields again. bind looks every view up by resource ID inside source through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. unbind sets the same sixteen
 * fields back to null. bind must run before the activity touches any of these fields, and after
 * unbind they read as null.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**
 * The type bound is ScoreDetailActivity or a subclass, and the fields are written directly, so
 * they must stay visible to this package and must not be private.
 */
public class ScoreDetailActivity$$ViewBinder<T extends ScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused as the scratch slot for every lookup, because each view is only
        // needed until it is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.score3_detail_score_name, "field 'mCourseName'");
        // castView takes its target type from the field it is assigned to. Changing a field's
        // declared type in the activity therefore changes this cast, and a view of another type
        // fails here.
        target.mCourseName = finder.castView(view, R.id.score3_detail_score_name, "field 'mCourseName'");
        view = finder.findRequiredView(source, R.id.score3_detail_all_score, "field 'mCourseScore'");
        target.mCourseScore = finder.castView(view, R.id.score3_detail_all_score, "field 'mCourseScore'");
        view = finder.findRequiredView(source, R.id.score3_gv_sl, "field 'mItemContainerGV'");
        target.mItemContainerGV = finder.castView(view, R.id.score3_gv_sl, "field 'mItemContainerGV'");
        view = finder.findRequiredView(source, R.id.score3_list_iv_top, "field 'mListRankLv'");
        target.mListRankLv = finder.castView(view, R.id.score3_list_iv_top, "field 'mListRankLv'");
        view = finder.findRequiredView(source, R.id.score3_list_iv_distribution, "field 'mListDistributionLV'");
        target.mListDistributionLV = finder.castView(view, R.id.score3_list_iv_distribution, "field 'mListDistributionLV'");
        view = finder.findRequiredView(source, R.id.score3_list_iv_comment, "field 'mListCommentLV'");
        target.mListCommentLV = finder.castView(view, R.id.score3_list_iv_comment, "field 'mListCommentLV'");
        view = finder.findRequiredView(source, R.id.score3_detail_whole_avg_score, "field 'mAvgScore'");
        target.mAvgScore = finder.castView(view, R.id.score3_detail_whole_avg_score, "field 'mAvgScore'");
        view = finder.findRequiredView(source, R.id.score3_detail_whole_max_score, "field 'mMaxScore'");
        target.mMaxScore = finder.castView(view, R.id.score3_detail_whole_max_score, "field 'mMaxScore'");
        view = finder.findRequiredView(source, R.id.score3_detail_whole_fail_rate, "field 'mFailRate'");
        target.mFailRate = finder.castView(view, R.id.score3_detail_whole_fail_rate, "field 'mFailRate'");
        view = finder.findRequiredView(source, R.id.score3_detail_whole_my_rank, "field 'mMyRank'");
        target.mMyRank = finder.castView(view, R.id.score3_detail_whole_my_rank, "field 'mMyRank'");
        view = finder.findRequiredView(source, R.id.score3_detail_button, "field 'mCommentButton'");
        target.mCommentButton = finder.castView(view, R.id.score3_detail_button, "field 'mCommentButton'");
        view = finder.findRequiredView(source, R.id.score3_detail_more_comment, "field 'mMoreComment'");
        target.mMoreComment = finder.castView(view, R.id.score3_detail_more_comment, "field 'mMoreComment'");
        view = finder.findRequiredView(source, R.id.score3_detail_comment_bg, "field 'mDetailCommentBg'");
        target.mDetailCommentBg = finder.castView(view, R.id.score3_detail_comment_bg, "field 'mDetailCommentBg'");
        view = finder.findRequiredView(source, R.id.score3_detail_ll_top, "field 'mLLTop'");
        target.mLLTop = finder.castView(view, R.id.score3_detail_ll_top, "field 'mLLTop'");
        view = finder.findRequiredView(source, R.id.score3_detail_ll_distribution, "field 'mLListribution'");
        target.mLListribution = finder.castView(view, R.id.score3_detail_ll_distribution, "field 'mLListribution'");
        view = finder.findRequiredView(source, R.id.score3_detail_ll_commen, "field 'mLLCommen'");
        target.mLLCommen = finder.castView(view, R.id.score3_detail_ll_commen, "field 'mLLCommen'");
    }

    /**
     * Sets each field bound above to null in turn, so the activity stops holding those views. Code
     * that runs on the activity after this point must expect null.
     */
    @Override
    public void unbind(T target) {
        target.mCourseName = null;
        target.mCourseScore = null;
        target.mItemContainerGV = null;
        target.mListRankLv = null;
        target.mListDistributionLV = null;
        target.mListCommentLV = null;
        target.mAvgScore = null;
        target.mMaxScore = null;
        target.mFailRate = null;
        target.mMyRank = null;
        target.mCommentButton = null;
        target.mMoreComment = null;
        target.mDetailCommentBg = null;
        target.mLLTop = null;
        target.mLListribution = null;
        target.mLLCommen = null;
    }
}
