/*
 * Shows a sure/cancel confirmation dialog before a post is blocked. The constructor sets the
 * title, builds a centred explanatory TextView as the dialog body and styles the sure button.
 * Pressing sure runs the supplied CompletionListener, if there is one, and then closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

/**
 * 屏蔽帖子时的对话框。<br>
 *
 */
public class BlockPostDialog extends AbstractCustomContentSureCancelDialog {
    /**
     * Optional callback run on confirmation; when it is null, confirming only closes the dialog.
     */
    private CompletionListener listener;

    public BlockPostDialog(Context context, CompletionListener listener) {
        super(context);
        this.listener = listener;
        setTitle("你真的要屏蔽这帖子吗");

        // 中间的内容。
        TextView contentTextView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTextView.setLayoutParams(layoutParams);
        int padding = context.getResources()
                .getDimensionPixelOffset(R.dimen.common_margin_20px);
        // Top padding is zero, while the left, right and bottom sides share the 20px margin
        // dimension.
        contentTextView.setPadding(padding, 0, padding, padding);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setTextAppearance(context, R.style.TextSize4_Color3);
        contentTextView.setText("屏蔽后这条帖子将不会出现在对应分区中");

        setCustomContentView(contentTextView);
        setSureButtonTextStyle(R.style.TextSize2_Color2);
    }


    @Override
    public void onSure() {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if(listener != null) {
            listener.onCompleted();
        }
        dismiss();
    }
}
