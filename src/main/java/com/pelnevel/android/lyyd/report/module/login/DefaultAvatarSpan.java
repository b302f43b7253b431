/*
 * Clickable text span that picks a default avatar from the current user's sex. "男" selects the man
 * drawable; any other value, including null, selects the woman drawable. It records the choice in
 * avatarPath, shows the drawable in mAvatarIV, hides tv_sumbit_defaulttx and tints the link text
 * blue.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class DefaultAvatarSpan extends ClickableSpan {
    final FillBaseUserInfoActivity activity;

    DefaultAvatarSpan(FillBaseUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        DisplayImageOptions tmpOptions = ImageHelper.buildOptions(1000, null, null, null, false);
        if ("男".equals(AppConfig2.currentUser.getSex())) {
            // avatarPath holds a drawable name rather than a file path. AvatarUploadHandler later
            // hands activity.avatarPath to updateAvatar.
            activity.avatarPath = "ybg_tx_default_man";
            ImageHelper.displayImage(
                    "drawable://" + R.drawable.ybg_tx_default_man, activity.mAvatarIV,
                    tmpOptions, 2000);
        } else {
            activity.avatarPath = "ybg_tx_default_woman";
            ImageHelper.displayImage(
                    "drawable://" + R.drawable.ybg_tx_default_woman, activity.mAvatarIV,
                    tmpOptions, 2000);
        }

        activity.tv_sumbit_defaulttx.setVisibility(View.GONE);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // ClickableSpan's default styling applies the link color and underline first. Only the
        // color is then replaced, so the underline stays.
        super.updateDrawState(ds);

        ds.setColor(activity.getResources().getColor(R.color.ybg_blue));
    }
}
