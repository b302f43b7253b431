/*
 * Connects the comment dialog's layout to its fields and click methods. It finds four required
 * views, stores each one in the matching field of the dialog, and attaches click listeners to the
 * input box, the emoticon button and the submit button. The emoticon layout is only stored and is
 * not made clickable. unbind clears all four fields again.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;

public class CommentDialog$$ViewBinder<T extends CommentDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_dialog_et_input_comment, "field 'mInputCommentET' and method 'hideExpressionsLayout'");
        // castView converts the found view to the field's declared type, and the same view object
        // then also receives the click listener.
        target.mInputCommentET = finder.castView(view, R.id.comment_dialog_et_input_comment, "field 'mInputCommentET'");
        view.setOnClickListener(
          new HideExpressionsListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.comment_dialog_iv_show_expressions_btn, "field 'mShowExpressionsBtnIV' and method 'showExpressionsLayout'");
        target.mShowExpressionsBtnIV = finder.castView(view, R.id.comment_dialog_iv_show_expressions_btn, "field 'mShowExpressionsBtnIV'");
        view.setOnClickListener(
          new ShowExpressionsListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.comment_dialog_expressions_layout, "field 'mExpressionsLayout'");
        target.mExpressionsLayout = finder.castView(view, R.id.comment_dialog_expressions_layout, "field 'mExpressionsLayout'");
        view = finder.findRequiredView(source, R.id.comment_dialog_tv_submit_comment_btn, "field 'mSubmitCommentBtnTV' and method 'submitComment'");
        target.mSubmitCommentBtnTV = finder.castView(view, R.id.comment_dialog_tv_submit_comment_btn, "field 'mSubmitCommentBtnTV'");
        view.setOnClickListener(
          new SubmitCommentListener(this, target)
        );
    }

    @Override public void unbind(T target) {
        // After these fields are nulled, the dialog no longer references the views, and any later
        // use of them throws a NullPointerException.
        target.mInputCommentET = null;
        target.mShowExpressionsBtnIV = null;
        target.mExpressionsLayout = null;
        target.mSubmitCommentBtnTV = null;
    }
}
