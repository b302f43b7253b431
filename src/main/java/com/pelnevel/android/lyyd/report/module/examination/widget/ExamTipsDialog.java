/*
 * Confirmation dialog whose text puts the given classmate name between two string resources, with
 * a padded title, a red cancel button and a blue sure button. The constructor does all setup on
 * views inherited from the base dialog and swaps in a centered custom content view; initViews adds
 * nothing. Each button click goes through a small package-private listener that calls the matching
 * ActionListener method and then dismisses the dialog.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

/**
 * 考试信息提示对话框
 */

public class ExamTipsDialog extends AbstractCustomContentSureCancelDialog {
    private   Context        context          = null;
    private String classmateName = "";
    /**
     * Must be non-null, because both button handlers call it without checking.
     */
    private ExamTipsDialog.ActionListener listener;

    //定义一个接口，回调调用者的onSure()方法和onCancel()方法
    public interface ActionListener {
        void onCancel();

        void onSure();
    }

    public ExamTipsDialog(Context context, String classmateName, ExamTipsDialog.ActionListener listener) {
        super(context);
        this.context = context;
        this.classmateName = classmateName;
        this.listener = listener;
        this.setCornerRadius(context.getResources().getDimension(R.dimen.coner_radius_large));
        // 20 dp converted to pixels for the device density and applied to the title's top and
        // bottom only; its left and right padding are kept.
        int padding = DensityUtil.dpToPx(context, 20F);
        mTitleTV.setPadding(mTitleTV.getPaddingLeft(), padding, mTitleTV.getPaddingRight(),
                padding);
        this.setTitle(context.getString(R.string.my_exam_dialogtipstitle));
        this.setCancelText(context.getString(R.string.cancel_normal));
        this.setCancelTextAppearance(R.style.LargeText_Red);
        this.setSureText(context.getString(R.string.sure_normal));
        this.setSureButtonTextStyle(R.style.LargeText_Blue);
        mCancelBtnTV.setOnClickListener(new CancelClickListener(this, listener));
        mSureBtnTV.setOnClickListener(new SureClickListener(this, listener));
        ((RelativeLayout) mContentLayout).setGravity(Gravity.CENTER);
        TextView contentTV = (TextView) LayoutInflater.from(context).inflate(R.layout
                .examination_dialogtips_content, null);
        // Plain string concatenation, so a null classmateName shows up as the text "null".
        contentTV.setText(context.getResources().getString(R.string.my_examtimeeditbyclassmate_info1) + classmateName + context.getResources().getString(R.string.my_examtimeeditbyclassmate_info2));
        this.setCustomContentView(contentTV);
    }

    @Override
    public void initViews() {

    }

}
