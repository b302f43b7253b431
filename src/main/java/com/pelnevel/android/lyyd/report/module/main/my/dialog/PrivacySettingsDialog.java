/*
 * Dialog listing one checkable row per PrivacyItem, with a save action in the header's trailing
 * text. The constructor seeds unchecked rows, binds them to an adapter, then passes the same list
 * to PrivacyPresenter's query. Results come back as messages to PrivacySettingsHandler, which
 * redraws the list, shows a toast or closes the dialog. The adapter, the query and the save click
 * all share this one privacyItems list, so rows toggled in the list are what gets submitted.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractHeadListViewDialog;
import com.pelnevel.android.lyyd.report.module.main.my.adapter.PrivacySettingsAdapter;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacyItem;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;
import com.pelnevel.android.lyyd.report.module.main.my.profile.PrivacyPresenter;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingsDialog extends AbstractHeadListViewDialog {
    PrivacySettingsAdapter adapter;

    /**
     * Must be filled before the adapter is built and the query runs, because both receive this
     * same list object.
     */
    List<PrivacySettingItem> privacyItems = new ArrayList<>();

    /**
     * Field initialisers run before the constructor body, so this handler already exists when the
     * presenter is given it. A no-argument Handler binds to the creating thread's Looper.
     */
    private Handler handler = new PrivacySettingsHandler(this);

    PrivacyPresenter privacyPresenter;

    public PrivacySettingsDialog(Context context) {
        super(context);
        this.setWidthRatio(0.8f);
        setHeadAndTrailNames(context.getString(R.string.privacy_settings), context.getString(R.string.save));
        mHeadNameTV.setTextAppearance(context, R.style.TextSize1_Color2);
        mTrailNameTV.setTextAppearance(context, R.style.TextSize2_Color7);

        // The tip header is added before setAdapter is called further down. On older Android
        // ListView versions, addHeaderView must come before setAdapter.
        initViews();

        mDataContainerLV.setHeaderDividersEnabled(false);
        mDataContainerLV.setFooterDividersEnabled(false);
        mDataContainerLV.setSelector(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        // Rows follow PrivacyItem's declaration order, one per constant. For example, the four
        // constants give four rows below the tip header.
        for (PrivacyItem item : PrivacyItem.values()) {
            PrivacySettingItem settingItem = new PrivacySettingItem();
            settingItem.setId(item.getId());
            settingItem.setName(item.getName());
            // Each row starts unchecked, overriding PrivacySettingItem's default of true, until
            // query results update the list.
            settingItem.setChecked(false);
            privacyItems.add(settingItem);
        }

        adapter = new PrivacySettingsAdapter(context, privacyItems, R.layout.privacy_setting_item);
        setAdapter(adapter);

        privacyPresenter = new PrivacyPresenter(context, handler);

        // On false, only an error toast is shown and no loading dialog opens. On true, the loading
        // dialog stays up until PrivacySettingsHandler dismisses it.
        if (!privacyPresenter.queryPrivacy(privacyItems)) {
            ToastUtils.showMsgIfTopActivity(context, context.getString(R.string.occur_unknown_error));
        } else {
            LoadingDialogUtil.showLoadingDialog(context);
        }

        setTrailClickListener(new PrivacySaveClickListener(this, context));
    }

    private void initViews() {
        // The header is inflated with a null parent, so the layout root's own layout parameters
        // are not applied. It becomes the list's first row, outside the adapter's items.
        TextView tipsTitle = (TextView) getLayoutInflater().inflate(R.layout.subscribe_msg_seperator_item, null);
        tipsTitle.setText(context.getString(R.string.hide_personal_info_tips));
        tipsTitle.setBackgroundResource(R.color.main_bg);
        mDataContainerLV.addHeaderView(tipsTitle);
    }
}
