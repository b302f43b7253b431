/*
 * Looks up the avatar image, the submit hint text and the nickname input in the profile-completion
 * screen's layout, and stores them in the activity's fields. It also attaches the click listeners
 * for choosing an avatar and for submitting. bind must run after the layout is inflated, because
 * findRequiredView fails when an id is absent. unbind only nulls the three fields and leaves the
 * listeners on the views.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class FillBaseUserInfoActivity$$ViewBinder<T extends FillBaseUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the mAvatarIV field and the chooseAvatar click listener, so the
        // description string names both.
        view = finder.findRequiredView(source, R.id.fill_base_user_info_iv_avatar, "field 'mAvatarIV' and method 'chooseAvatar'");
        target.mAvatarIV = finder.castView(view, R.id.fill_base_user_info_iv_avatar, "field 'mAvatarIV'");
        view.setOnClickListener(new ChooseAvatarClickListener(this, target));
        target.tv_sumbit_defaulttx = finder.castView(finder.findRequiredView(source, R.id.tv_sumbit_defaulttx, "field 'tv_sumbit_defaulttx'"), R.id.tv_sumbit_defaulttx, "field 'tv_sumbit_defaulttx'");
        target.mInputNicknameET = finder.castView(finder.findRequiredView(source, R.id.fill_base_user_info_et_input_nickname, "field 'mInputNicknameET'"), R.id.fill_base_user_info_et_input_nickname, "field 'mInputNicknameET'");
        // The done button is never kept in a field. Only its listener is attached, and that
        // listener leads to uploadBaseUserInfo.
        view = finder.findRequiredView(source, R.id.fill_base_user_info_tv_done_btn, "method 'uploadBaseUserInfo'");
        view.setOnClickListener(new UploadUserInfoClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The listeners still hold target after unbind, because only the field references are
        // cleared here.
        target.mAvatarIV = null;
        target.tv_sumbit_defaulttx = null;
        target.mInputNicknameET = null;
    }
}
