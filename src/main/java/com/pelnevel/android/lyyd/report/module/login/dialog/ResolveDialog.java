/*
 * Two-step sure/cancel dialog asking whether a password problem is solved. The first sure press
 * switches the content to a second tip, hides the cancel button and relabels sure. Only the second
 * sure press dismisses. isFirstStep records which step is showing.
 */
package com.pelnevel.android.lyyd.report.module.login.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

/**
 * 用于问题是否已经解决的对话框
 */
public class ResolveDialog extends AbstractCustomContentSureCancelDialog {

    private boolean isFirstStep = true;

    public ResolveDialog(Context context) {
        super(context);
        //background
        setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));

        //title
        int padding = DensityUtil.dpToPx(context, 30.0F);
        // Only the top and bottom padding change, to 30dp converted to pixels for this screen
        // density; left and right keep their current values.
        mTitleTV.setPadding(mTitleTV.getPaddingLeft(), padding,
                mTitleTV.getPaddingRight(), padding);

        //content
        setContentText(context.getString(R.string.login_password_tips1));
        //content more
        setCancelText(context.getString(R.string.unsolved));
        setContentTextStyle(R.style.LargeText_Blue);
        //content confirm
        setSureText(context.getString(R.string.resolved));
    }

    @Override
    public void onSure() {
        // One-way flag: once cleared it is never set again, so showing the same instance again
        // starts at step two.
        if (isFirstStep) {//已经解决
            setContentText(context.getString(R.string.login_password_tips2));
            hideCancelButton();
            setSureText(context.getString(R.string.sure_normal));
            isFirstStep = false;
        } else {//确认
            dismiss();
        }
    }
}
