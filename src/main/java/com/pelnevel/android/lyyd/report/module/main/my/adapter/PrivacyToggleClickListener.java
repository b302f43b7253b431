/*
 * Handles a click on a privacy row's toggle: it inverts the item's checked flag, then sets the
 * switch and the hint text from the new value, the same way PrivacySettingsAdapter draws a row.
 */
package com.pelnevel.android.lyyd.report.module.main.my.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;

class PrivacyToggleClickListener implements View.OnClickListener {
    final PrivacySettingsAdapter adapter;
    final PrivacySettingItem item;
    final IOSToggleButton toggleButton;
    final ViewHolder holder;

    PrivacyToggleClickListener(PrivacySettingsAdapter adapter, PrivacySettingItem item, IOSToggleButton toggleButton, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.toggleButton = toggleButton;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The model changes first and the views read it back, so they end up matching it: an
        // unchecked item becomes checked, the switch is set on and the hint shows the hiding
        // string.
        item.setChecked(!item.isChecked());
        toggleButton.setChecked(item.isChecked());

        if (item.isChecked()) {
            holder.setText(R.id.privacy_setting_item_tv_is_hide_tips, adapter.mContext.getString(R.string.hiding));
        } else {
            holder.setText(R.id.privacy_setting_item_tv_is_hide_tips, "");
        }
    }
}
