/*
 * Binds the score list page's views to its fields by resource id and clears them again. bind looks
 * up each of the nine views in source with findRequiredView, which throws with the given field
 * description if the id is absent, then castView casts it to the field's type. unbind sets the
 * same nine fields to null; after that, any use of these fields fails until bind runs again.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score3_list_ll, "field 'mListViewS'");
    target.mListViewS = finder.castView(view, R.id.score3_list_ll, "field 'mListViewS'");
    view = finder.findRequiredView(source, R.id.score3_list_head_score_point, "field 'mHeadScorePoint'");
    target.mHeadScorePoint = finder.castView(view, R.id.score3_list_head_score_point, "field 'mHeadScorePoint'");
    view = finder.findRequiredView(source, R.id.score3_list_head_class_rank, "field 'mHeadScoreClassRank'");
    target.mHeadScoreClassRank = finder.castView(view, R.id.score3_list_head_class_rank, "field 'mHeadScoreClassRank'");
    view = finder.findRequiredView(source, R.id.score3_list_head_class_rank1, "field 'mHeadScoreClassRank1'");
    target.mHeadScoreClassRank1 = finder.castView(view, R.id.score3_list_head_class_rank1, "field 'mHeadScoreClassRank1'");
    view = finder.findRequiredView(source, R.id.score3_list_head_major_rank, "field 'mHeadScoreMajorRank'");
    target.mHeadScoreMajorRank = finder.castView(view, R.id.score3_list_head_major_rank, "field 'mHeadScoreMajorRank'");
    view = finder.findRequiredView(source, R.id.score3_list_head_major_rank1, "field 'mHeadScoreMajorRank1'");
    target.mHeadScoreMajorRank1 = finder.castView(view, R.id.score3_list_head_major_rank1, "field 'mHeadScoreMajorRank1'");
    view = finder.findRequiredView(source, R.id.score3_list_refeash, "field 'mRefeashTime'");
    target.mRefeashTime = finder.castView(view, R.id.score3_list_refeash, "field 'mRefeashTime'");
    view = finder.findRequiredView(source, R.id.score3_list_refeash2, "field 'mRefeashTime2'");
    target.mRefeashTime2 = finder.castView(view, R.id.score3_list_refeash2, "field 'mRefeashTime2'");
    view = finder.findRequiredView(source, R.id.score3_list_head_linear, "field 'mHeadLinear'");
    target.mHeadLinear = finder.castView(view, R.id.score3_list_head_linear, "field 'mHeadLinear'");
  }

  /**
   * Only the target's fields are reset; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mListViewS = null;
    target.mHeadScorePoint = null;
    target.mHeadScoreClassRank = null;
    target.mHeadScoreClassRank1 = null;
    target.mHeadScoreMajorRank = null;
    target.mHeadScoreMajorRank1 = null;
    target.mRefeashTime = null;
    target.mRefeashTime2 = null;
    target.mHeadLinear = null;
  }
}
