/*
 * Binds privacy setting items to rows holding a name, a hint text and a toggle switch; the item's
 * checked flag drives both the switch and whether the hint shows the hiding string. Clicks go to
 * PrivacyToggleClickListener, which flips the same flag and redraws the same two views.
 */
package com.pelnevel.android.lyyd.report.module.main.my.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;

import java.util.List;

public class PrivacySettingsAdapter extends CommonAdapter<PrivacySettingItem> {
    public PrivacySettingsAdapter(Context context, List<PrivacySettingItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PrivacySettingItem item) {
        holder.setText(R.id.privacy_setting_item_tv_name, item.getName());
        IOSToggleButton iosToggleButton = (IOSToggleButton) holder.findViewById(R.id.common_ios_toggle_btn);
        // Both states are set explicitly, so the row reflects only this item's flag: checked shows
        // the hiding text, unchecked an empty hint.
        if (item.isChecked()) {
            holder.setText(R.id.privacy_setting_item_tv_is_hide_tips, mContext.getString(R.string.hiding));
            iosToggleButton.setChecked(true);
        } else {
            holder.setText(R.id.privacy_setting_item_tv_is_hide_tips, "");
            iosToggleButton.setChecked(false);
        }

        // A new listener is attached on every bind, holding this item and holder, so a click
        // changes the item last bound to the row.
        iosToggleButton.setOnClickListener(new PrivacyToggleClickListener(this, item, iosToggleButton, holder));
    }
}
