/*
 * Connects the fields of ModifyPasswordActivity to views in source: two password inputs, the
 * verification row and its input, the code button and the confirm button. unbind clears those six
 * fields. Each lookup goes through findRequiredView and castView, which throw with the quoted
 * description if the id is absent or the view is of another type.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mInputNewpassword = finder.castView((View) finder.findRequiredView(source, R.id.bind_cellphone_et_input_newpassword, "field 'mInputNewpassword'"), R.id.bind_cellphone_et_input_newpassword, "field 'mInputNewpassword'");
        target.mInputNewpasswordAgain = finder.castView((View) finder.findRequiredView(source, R.id.bind_cellphone_et_inputagain_newpassword, "field 'mInputNewpasswordAgain'"), R.id.bind_cellphone_et_inputagain_newpassword, "field 'mInputNewpasswordAgain'");
        target.rl_input_verification = finder.castView((View) finder.findRequiredView(source, R.id.rl_input_verification, "field 'rl_input_verification'"), R.id.rl_input_verification, "field 'rl_input_verification'");
        target.bind_cellphone_et_input_verification_code = finder.castView((View) finder.findRequiredView(source, R.id.bind_cellphone_et_input_verification_code, "field 'bind_cellphone_et_input_verification_code'"), R.id.bind_cellphone_et_input_verification_code, "field 'bind_cellphone_et_input_verification_code'");

        // Each button is looked up once into view. That same instance fills the field and receives
        // a listener built from this binder and the target activity.
        View view = finder.findRequiredView(source, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'bind_cellphone_tv_get_verification_code_btn' and method 'getVerificationCode'");
        target.bind_cellphone_tv_get_verification_code_btn = finder.castView(view, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'bind_cellphone_tv_get_verification_code_btn'");
        view.setOnClickListener(new ModifyPasswordCodeClickListener(this, target));

        view = finder.findRequiredView(source, R.id.bind_cellphone_tv_confirm_btn, "field 'mConfirmBtnTV' and method 'clickConfirmBtn'");
        target.mConfirmBtnTV = finder.castView(view, R.id.bind_cellphone_tv_confirm_btn, "field 'mConfirmBtnTV'");
        view.setOnClickListener(new ModifyPasswordConfirmClickListener(this, target));
    }

    /**
     * Sets to null exactly the fields that bind assigned; the click listeners stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mInputNewpassword = null;
        target.mInputNewpasswordAgain = null;
        target.rl_input_verification = null;
        target.bind_cellphone_et_input_verification_code = null;
        target.bind_cellphone_tv_get_verification_code_btn = null;
        target.mConfirmBtnTV = null;
    }
}
