/*
 * Shows one on/off row for each PrivacyItem constant, with a tip header above the list and a save
 * button below it. initViews fills settingItems with every item set to unchecked. It gives the
 * same list to PrivacySettingsAdapter and to PrivacyPresenter.queryPrivacy, which reports through
 * the handler. A loading dialog appears when the query starts; otherwise an error toast is shown.
 * setListener attaches the save click to the footer button created during initViews.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.my.adapter.PrivacySettingsAdapter;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacyItem;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;
import com.pelnevel.android.lyyd.report.module.main.my.profile.PrivacyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置页面
 * ClassName: PrivacySettingsActivity
 */
public class PrivacySettingsActivity extends BaseFragmentActivity {

    @Bind(R.id.common_lv)
    ListView mListView;

    /**
     * One entry per PrivacyItem, shared by the adapter and the presenter query.
     */
    List<PrivacySettingItem> settingItems = new ArrayList<>();

    PrivacySettingsAdapter adapter;

    PrivacyPresenter privacyPresenter;

    /**
     * Given to PrivacyPresenter so that query replies come back through this activity's handler.
     */
    private Handler handler = new PrivacySettingsHandler(this);

    private View saveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.common_lv;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.privacy_settings));
    }

    /**
     * 向ListView中添加头部的提示信息
     */
    private void addHeaderTip() {
        // The header row is a separator layout reused with the hide-personal-info tip text and the
        // main background.
        TextView tvTips = (TextView) getLayoutInflater().inflate(R.layout.subscribe_msg_seperator_item, null);
        tvTips.setText(getString(R.string.hide_personal_info_tips));
        tvTips.setBackgroundResource(R.color.main_bg);
        mListView.addHeaderView(tvTips);
    }

    private void addFooterSaveButton() {
        // The wrapper is a direct list child, so it takes AbsListView.LayoutParams. The inner
        // TextView uses FrameLayout.LayoutParams because its parent is the FrameLayout.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        frameLayout.setBackgroundResource(R.color.main_bg);

        TextView saveTextView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dpToPx(context, 40.0F);
        // Leaves a 40dp gap on both sides and 20dp above the button, with no bottom margin.
        layoutParams.setMargins(margin, DensityUtil.dpToPx(context, 20.0F), margin, 0);
        saveTextView.setLayoutParams(layoutParams);

        int padding = getResources().getDimensionPixelOffset(R.dimen.common_margin_20px);
        saveTextView.setPadding(padding, padding, padding, padding);
        saveTextView.setText(getString(R.string.save));
        saveTextView.setGravity(Gravity.CENTER);
        saveTextView.setTextAppearance(context, R.style.TextSize2_Color6);
        saveTextView.setBackgroundResource(R.drawable.normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector);

        frameLayout.addView(saveTextView);
        // Kept as the button itself, not the wrapper, so clicks register only on the blue text
        // area.
        mListView.addFooterView(frameLayout);
        saveButton = saveTextView;
    }

    @Override
    public void initViews() {
        // The header and footer are added before setAdapter, which older Android releases require.
        addHeaderTip();
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setBackgroundResource(R.color.ybg_white);
        // A transparent selector means pressed rows show no highlight.
        mListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        addFooterSaveButton();
        privacyPresenter = new PrivacyPresenter(context, handler);
        // Each row starts unchecked until the presenter's reply arrives.
        for (PrivacyItem item : PrivacyItem.values()) {
            PrivacySettingItem settingItem = new PrivacySettingItem();
            settingItem.setId(item.getId());
            settingItem.setName(item.getName());
            settingItem.setChecked(false);
            settingItems.add(settingItem);
        }
        adapter = new PrivacySettingsAdapter(context, settingItems, R.layout.privacy_setting_item);
        mListView.setAdapter(adapter);
        // 查询当前的隐私设置状态
        boolean flag = privacyPresenter.queryPrivacy(settingItems);
        // A false return means the query did not start, so only an error toast is shown, and only
        // if this is the top activity. Otherwise a loading dialog is shown while the reply is
        // awaited.
        if (!flag) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.occur_unknown_error));
        } else {
            LoadingDialogUtil.showLoadingDialog(context);
        }
    }

    @Override
    public void setListener() {
        // saveButton is assigned in addFooterSaveButton during initViews, so this must run after
        // initViews.
        saveButton.setOnClickListener(new PrivacySettingsClickListener(this));
    }

}
