/*
 * Shows a report screen for one post. The reasons come from a string array and are added as radio
 * buttons to the bound radio group, with the first one checked. The navigation bar's right title
 * acts as the send button, and its click listener is given this activity. submitReport creates the
 * PostActionPresenter on first use with the shared handler, asks it to add a report for the post
 * id read from the intent, and then shows a loading dialog. setListener needs initNavigationBar to
 * have run first, because it reads rightButton.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;

/**
 * 说明：举报类
 */
public class ReportActivity extends BaseFragmentActivity {

    @Bind(R.id.common_sv_rg)
    RadioGroup mRadioGroup;

    /**
     * Set in initNavigationBar and null until then.
     */
    private TextView rightButton;
    /**
     * Read from the "postId" intent extra in initViews, so it is null when the extra is absent; it
     * is passed to addReport as it is.
     */
    private String postId;
    /**
     * Reason texts, in the same order as the radio buttons added to the group.
     */
    private String[] reasons;
    /**
     * Created by the first submitReport and reused by later calls.
     */
    private PostActionPresenter reportManager;

    @Override
    public String getPageName() {
        return "report_to_admin";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_rg_sv;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper barHelper) {
        barHelper.setCenterTitle2(getString(R.string.choose_reason));
        barHelper.setRightTitle(getString(R.string.send));
        rightButton = barHelper.getRightTitle();
    }

    @Override
    public void initViews() {
        postId = getIntent().getStringExtra("postId");
        // The layout params are changed in place, so the group fills its parent the next time it
        // is laid out.
        mRadioGroup.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        mRadioGroup.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        // The header rows go in first so that the reasons appear below them. The group's children
        // end up as divider, title, divider, then one button and one divider for each reason.
        addReasonHeader();
        // A single params object is shared by every divider that the loop adds.
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(
                        R.dimen.divider_normal_size));
        reasons = getResources().getStringArray(R.array.report_reason);
        for (int i = 0; i < reasons.length; i++) {
            // 添加每一项
            RadioButton radioButton = (RadioButton) getLayoutInflater()
                    .inflate(R.layout.common_social_rb, null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.social_report_rb_selector, 0);
            radioButton.setText(reasons[i]);
            mRadioGroup.addView(radioButton,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first reason is checked at the start, so one reason is already selected
            // before the user picks any, as long as the array has entries; check uses the id from
            // the inflated button layout.
            if (i == 0) {
                mRadioGroup.check(radioButton.getId());
            }
            // 每一项后添加下方的分割线
            View divider = getLayoutInflater().inflate(
                    R.layout.divider_horizontal_grey_normal, null);
            mRadioGroup.addView(divider, lineLp);
        }
    }

    @Override
    public void setListener() {
        rightButton.setOnClickListener(new ReportSubmitClickListener(this));
    }

    /**
     * Built with this activity and handed to PostActionPresenter in submitReport.
     */
    Handler handler = new ReportHandler(this);

    /**
     * 提交举报<br>
     * @param reportTypeId 举报类型编号 <br>
     */
    final void submitReport(String reportTypeId) {
        // Creating the presenter on first use means screens that never submit never build one.
        if (reportManager == null) {
            reportManager = new PostActionPresenter(context, handler);
        }
        reportManager.addReport(postId, reportTypeId);
        // The loading dialog stays until ReportHandler gets the report result.
        LoadingDialogUtil.showLoadingDialog(context);
    }

    /**
     * 增加头部 <br>
     */
    private void addReasonHeader() {
        // 分隔线
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(
                        R.dimen.divider_normal_size));
        View divider = getLayoutInflater().inflate(
                R.layout.divider_horizontal_grey_normal, null);
        mRadioGroup.addView(divider, lineLp);
        // 标题
        TextView reasonHeader = new TextView(context);
        reasonHeader.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int indent = getResources().getDimensionPixelOffset(
                R.dimen.common_margin_30px);
        reasonHeader.setPadding(indent, indent, indent, indent);
        reasonHeader.setText("请选择举报原因");
        reasonHeader.setTextAppearance(context, R.style.TextSize3_Color3);
        reasonHeader.setBackgroundColor(getResources().getColor(
                R.color.main_bg));
        mRadioGroup.addView(reasonHeader);
        // 分隔线
        View divider2 = getLayoutInflater().inflate(
                R.layout.divider_horizontal_grey_normal, null);
        // The same lineLp instance sizes both header dividers.
        mRadioGroup.addView(divider2, lineLp);
    }
}
