/*
 * Asks the user to confirm an unfollow in a sure/cancel dialog, with a fixed title and a centred
 * grey tip text as its body. Pressing sure runs the supplied completion callback, if any, and then
 * closes the dialog. The content is built once, in the constructor.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class ConfirmUnfollowDialog extends AbstractCustomContentSureCancelDialog {
    private TextView tipsView;

    public ConfirmUnfollowDialog(Context context, CompletionListener listener) {
        super(context);
        this.listener = listener;

        initContent();
    }

    /**
     * Called back on confirmation only; may be null, in which case sure just closes the dialog.
     */
    private CompletionListener listener;

    private void initContent() {
        setTitle(context.getString(R.string.tips));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int margin = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_top_bottom);
        tipsView = new TextView(context);
        tipsView.setLayoutParams(params);
        tipsView.setPadding(margin, margin, margin, margin);
        tipsView.setGravity(Gravity.CENTER);
        // Gives the tip view an id derived from the clock, cast to int.
        tipsView.setId((int) System.currentTimeMillis());
        tipsView.setTextAppearance(context, R.style.MediumText_Grey);
        tipsView.setText(context.getString(R.string.unfollow_confirm_tips));
        addContentView(tipsView);
    }

    @Override
    public void onSure() {
        if (listener != null) listener.onCompleted();
        dismiss();
    }
}
