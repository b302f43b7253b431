/*
 * Caps a comment input at 250 characters. onTextChanged keeps the latest text. When that text is
 * longer than the cap, afterTextChanged removes the character before the cursor, puts the trimmed
 * text back with the cursor, and shows a warning toast.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class CommentTextWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;
    final CommentDialog dialog;

    CommentTextWatcher(CommentDialog dialog) {
        super();
        this.dialog = dialog;
        return;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.dialog.mInputCommentET.getSelectionStart();
        this.selectionEnd = this.dialog.mInputCommentET.getSelectionEnd();
        // The text is within the limit when 250 minus its length is zero or more; e.g. 251
        // characters gives -1 and falls through to trimming.
        if ((250 - this.lastText.length()) >= 0) {
            return;
        }
        // Over the limit: remove the character just typed and keep the cursor in place
        try {
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            // Copied to a local because setText below runs this watcher again, which overwrites
            // the selection fields.
            int selection = this.selectionStart;
            this.dialog.mInputCommentET.setText(editable);
            this.dialog.mInputCommentET.setSelection(selection);
            ToastUtils.showMsgIfTopActivity(this.dialog.context, "评论字数在250字以内！");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.lastText = text;
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        return;
    }
}
