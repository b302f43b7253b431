/*
 * Screen for picking one value of a single light filter type: sex, academy or fellow. The starting
 * intent supplies the type and any value chosen before. initViews seeds the option list with the
 * random entry and then either adds fixed string-array options or requests the academy list
 * through SchoolPresenter. Academy replies are delivered to handler. renderOptions rebuilds the
 * RadioGroup from the current options list. getPageName and initNavigationBar both read
 * filterType, which only initViews sets.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.request.SchoolPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.LightFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>选择灯光过滤的具体类型</p>
 */
public class ChooseLightFilterConditionActivity extends BaseFragmentActivity {

    @Bind(R.id.common_sv_rg)
    RadioGroup mRadioGroup;

    /**
     * Null until initViews reads it from the "lightFilterType" extra.
     */
    LightFilter.LightFilterType filterType;
    private String chosenValue;

    /**
     * Once initViews has run, index 0 is the random entry; the options after it depend on
     * filterType.
     */
    List<String> options = new ArrayList<>();

    // 所有学院
    Handler handler = new AcademyListHandler(this);

    /**
     * Clears the group and refills it with two children per option: a RadioButton and then a grey
     * divider of divider_normal_size height.
     */
    final void renderOptions() {
        this.mRadioGroup.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.common_social_rb, null);
            radioButton.setText(this.options.get(i));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.mRadioGroup.addView(radioButton, -1, -2);
            // 默认或者曾经选过，则选中它
            if (i == 0 || this.options.get(i).equals(this.chosenValue)) {
                this.mRadioGroup.check(radioButton.getId());
            }
            // 下方布置一个灰颜色的分隔条
            getLayoutInflater();
            View divider = getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null);
            this.mRadioGroup.addView(divider, -1, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
        }
    }

    /**
     * The reply is delivered to handler rather than returned, and this method adds nothing to
     * options itself.
     */
    private void loadAcademies() {
        SchoolPresenter requester = new SchoolPresenter(context, handler);
        requester.requestAcademyList();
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
    public String getPageName() {
        // Switching on a null filterType throws, so this relies on initViews having run.
        String pageName = null;
        switch (this.filterType) {
            case SEX:
                pageName = "select_sex";
                break;
            case ACADEMY:
                pageName = "select_college";
                break;
            case FELLOW:
                pageName = "select_local";
                break;
        }
        return pageName;
    }

    private TextView confirmButton;

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // The title comes from filterType, so the type must already be set here.
        navigationBarHelper.setCenterTitle2(this.filterType.getTitle());
        navigationBarHelper.setRightTitle(getString(R.string.done));
        this.confirmButton = navigationBarHelper.getRightTitle();
    }

    @Override
    public void initViews() {
        // Stretches the group to the full height and gives it a white background.
        this.mRadioGroup.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mRadioGroup.setBackgroundColor(getResources().getColor(R.color.ybg_white));

        // 显示的方式和内容根据灯光类型来决定
        this.filterType = (LightFilter.LightFilterType) getIntent().getSerializableExtra("lightFilterType");
        // May be null when nothing was chosen before; in that case only the first option ends up
        // checked.
        this.chosenValue = getIntent().getStringExtra("lightFilterChosenValue");
        // The random entry is always added first, ahead of any type-specific options.
        this.options.add(getString(R.string.random_light_filter));
        switch (this.filterType) {
            case SEX:
                this.options.addAll(Arrays.asList(this.getResources().getStringArray(R.array.light_filter_sex)));
                break;
            case ACADEMY:
                // No academy options are added in this method, so the renderOptions call below
                // draws only the random entry plus whatever options already holds.
                this.loadAcademies();
                break;
            case FELLOW:
                this.options.addAll(Arrays.asList(this.getResources().getStringArray(R.array.light_filter_fellow)));
                break;
        }
        this.renderOptions();
    }

    @Override
    public void setListener() {
        // confirmButton is set in initNavigationBar and would be null if that had not run.
        this.confirmButton.setOnClickListener(new LightFilterConfirmListener(this));
    }
}
