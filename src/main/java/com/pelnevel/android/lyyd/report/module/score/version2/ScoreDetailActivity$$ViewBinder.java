/*
 * Connects ScoreDetailActivity's annotated fields and click handlers to views in a layout through
 * ButterKnife. bind looks up each id with findRequiredView, casts it to the field's type where the
 * field is not a plain View, and assigns it to the target. unbind clears the same fields. The
 * share button gets both a field and a click listener that calls share, while the personal-info
 * container gets only a listener that calls showDetailDialog. The activity's view fields stay null
 * until bind has run.
 */
package com.pelnevel.android.lyyd.report.module.score.version2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class ScoreDetailActivity$$ViewBinder<T extends ScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, so every id listed here must exist
     * in the activity's layout. The quoted descriptions only appear in that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.score_detail_tv_course_name, "field 'mCourseNameTV'");
        target.mCourseNameTV = finder.castView(view, R.id.score_detail_tv_course_name, "field 'mCourseNameTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_final_grade, "field 'mFinalGradeTV'");
        target.mFinalGradeTV = finder.castView(view, R.id.score_detail_tv_final_grade, "field 'mFinalGradeTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_overall_grade, "field 'mOverallGradeTV'");
        target.mOverallGradeTV = finder.castView(view, R.id.score_detail_tv_overall_grade, "field 'mOverallGradeTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_average_score, "field 'mAverageScoreTV'");
        target.mAverageScoreTV = finder.castView(view, R.id.score_detail_tv_average_score, "field 'mAverageScoreTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_no_pass_rate, "field 'mFailRateTV'");
        target.mFailRateTV = finder.castView(view, R.id.score_detail_tv_no_pass_rate, "field 'mFailRateTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_highest_score, "field 'mHighestScoreTV'");
        target.mHighestScoreTV = finder.castView(view, R.id.score_detail_tv_highest_score, "field 'mHighestScoreTV'");
        // The two containers are declared as View in the activity, so the found view is assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.score_detail_class_rank_container, "field 'mClassRankContainer'");
        target.mClassRankContainer = view;
        view = finder.findRequiredView(source, R.id.score_detial_lv_rank_list, "field 'mRankLV'");
        target.mRankLV = finder.castView(view, R.id.score_detial_lv_rank_list, "field 'mRankLV'");
        view = finder.findRequiredView(source, R.id.score_detail_fail_info_container, "field 'mFailInfoContainer'");
        target.mFailInfoContainer = view;
        view = finder.findRequiredView(source, R.id.score_detail_tv_total_fail_count, "field 'mTotalFailCountTV'");
        target.mTotalFailCountTV = finder.castView(view, R.id.score_detail_tv_total_fail_count, "field 'mTotalFailCountTV'");
        view = finder.findRequiredView(source, R.id.score_detial_lv_fail_list, "field 'mFailLV'");
        target.mFailLV = finder.castView(view, R.id.score_detial_lv_fail_list, "field 'mFailLV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_class_fail_description, "field 'mClassFailDescriptionTV'");
        target.mClassFailDescriptionTV = finder.castView(view, R.id.score_detail_tv_class_fail_description, "field 'mClassFailDescriptionTV'");
        view = finder.findRequiredView(source, R.id.score_detail_tv_personal_fail_description, "field 'mPersonalFailDescriptionTV'");
        target.mPersonalFailDescriptionTV = finder.castView(view, R.id.score_detail_tv_personal_fail_description, "field 'mPersonalFailDescriptionTV'");
        // One lookup serves both the field and the share listener, which is why the description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.score_detail_tv_share_btn, "field 'mShareBtnTV' and method 'share'");
        target.mShareBtnTV = finder.castView(view, R.id.score_detail_tv_share_btn, "field 'mShareBtnTV'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not open the share window twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.share();
            }
        });
        // Only a listener is attached here. The activity has no field for this container, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.score_detail_personal_info_container, "method 'showDetailDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showDetailDialog();
            }
        });
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. The click listeners set
     * in bind stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mCourseNameTV = null;
        target.mFinalGradeTV = null;
        target.mOverallGradeTV = null;
        target.mAverageScoreTV = null;
        target.mFailRateTV = null;
        target.mHighestScoreTV = null;
        target.mClassRankContainer = null;
        target.mRankLV = null;
        target.mFailInfoContainer = null;
        target.mTotalFailCountTV = null;
        target.mFailLV = null;
        target.mClassFailDescriptionTV = null;
        target.mPersonalFailDescriptionTV = null;
        target.mShareBtnTV = null;
    }
}
