/*
 * ButterKnife binder for ScoreCommentPostActivity. It assigns the expression button, the emoticon
 * keyboard layout and the text input to the activity's package-private fields, and routes clicks
 * on the expression button to showChooseExpressionPopup. unbind clears the three fields.
 */
package com.pelnevel.android.lyyd.report.module.score.version3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;

public class ScoreCommentPostActivity$$ViewBinder<T extends ScoreCommentPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_iv_choose_expression_btn, "field 'mExpressionBtnIV' and method 'showChooseExpressionPopup'");
    target.mExpressionBtnIV = (ImageView) finder.castView(view, R.id.post_publish_bottom_bar_iv_choose_expression_btn, "field 'mExpressionBtnIV'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap does not toggle the panel twice; target is final so this
    // anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseExpressionPopup();
      }
    });
    view = finder.findRequiredView(source, R.id.post_publish_bottom_bar_expressions_layout, "field 'mExpressionsLayout'");
    target.mExpressionsLayout = (EmoticonsKeyBoardLayout) finder.castView(view, R.id.post_publish_bottom_bar_expressions_layout, "field 'mExpressionsLayout'");
    view = finder.findRequiredView(source, R.id.post_publish_et_input_content, "field 'mContentET'");
    target.mContentET = (EditText) finder.castView(view, R.id.post_publish_et_input_content, "field 'mContentET'");
  }

  @Override
  public void unbind(T target) {
    target.mExpressionBtnIV = null;
    target.mExpressionsLayout = null;
    target.mContentET = null;
  }
}
