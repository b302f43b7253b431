/*
 * Wires the fields of BindPhoneForModifyPasswordActivity to views in the inflated layout and
 * attaches click listeners to its two buttons. bind looks up each view by id in source, casts it
 * to the field's type and stores it on target. unbind later clears the same seven fields.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**
 * The class by butterKnife
 */
public class BindPhoneForModifyPasswordActivity$$ViewBinder<T extends BindPhoneForModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws, quoting the description string, when the id is absent from source.
     * castView does the same when the view is not of the field's type. So a layout missing any of
     * these ids stops binding at that view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mInputCellphoneET = finder.castView((View) finder
                .findRequiredView(source, R.id.bind_cellphone_et_input_cellphone, "field 'mInputCellphoneET'"),
                R.id.bind_cellphone_et_input_cellphone, "field 'mInputCellphoneET'");

        // For the two buttons, the looked-up view is held in this local because the same instance
        // fills the field and then receives a listener built from this binder and the target
        // activity.
        View view;
        view = (View) finder.findRequiredView(source, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'mGetVerificationCodeBtnTV' and method 'getVerficationCode'");
        target.mGetVerificationCodeBtnTV = finder.castView(view, R.id.bind_cellphone_tv_get_verification_code_btn, "field 'mGetVerificationCodeBtnTV'");
        view.setOnClickListener(new VerificationCodeClickListener(this,target));

        target.mInputVerificationCodeET = finder.castView((View) finder
                .findRequiredView(source, R.id.bind_cellphone_et_input_verification_code, "field 'mInputVerificationCodeET'"),
                R.id.bind_cellphone_et_input_verification_code, "field 'mInputVerificationCodeET'");

        target.mInputNewpassword = finder.castView((View) finder
                .findRequiredView(source, R.id.bind_cellphone_et_input_newpassword, "field 'mInputNewpassword'"),
                R.id.bind_cellphone_et_input_newpassword, "field 'mInputNewpassword'");

        target.mInputNewpasswordAgain = finder.castView((View) finder
                .findRequiredView(source, R.id.bind_cellphone_et_inputagain_newpassword, "field 'mInputNewpasswordAgain'"),
                R.id.bind_cellphone_et_inputagain_newpassword, "field 'mInputNewpasswordAgain'");

        view = (View) finder.findRequiredView(source, R.id.bind_cellphone_tv_next_step_btn, "field 'mConfirmBtnTV' and method 'verifyVerificationCode'");
        target.mConfirmBtnTV = finder.castView(view, R.id.bind_cellphone_tv_next_step_btn,"field 'mConfirmBtnTV'");
        view.setOnClickListener(new VerifyCodeClickListener(this,target));

        target.mTvTips = finder.castView((View) finder
                .findRequiredView(source, R.id.bind_cellphone_tv_tips, "field 'mTvTips'"),
                R.id.bind_cellphone_tv_tips, "field 'mTvTips'");
    }


    /**
     * Sets to null exactly the fields that bind assigned, so the activity keeps no view references
     * afterwards; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mInputCellphoneET = null;
        target.mGetVerificationCodeBtnTV = null;
        target.mInputVerificationCodeET = null;
        target.mInputNewpassword = null;
        target.mInputNewpasswordAgain = null;
        target.mConfirmBtnTV = null;
        target.mTvTips = null;

    }
}
