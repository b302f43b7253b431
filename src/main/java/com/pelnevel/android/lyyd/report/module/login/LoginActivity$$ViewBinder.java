/*
 * Binds five of the login screen's fields and attaches nine listeners that forward user actions to
 * LoginActivity methods. Eight are click listeners and one is an editor-action listener on the
 * password input. bind has to run after the layout is inflated, because findRequiredView fails
 * when an id is missing. unbind clears the five fields but leaves every listener attached.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mCurrentSchoolTV = finder.castView(finder.findRequiredView(source, R.id.login_tv_school_name, "field 'mCurrentSchoolTV'"), R.id.login_tv_school_name, "field 'mCurrentSchoolTV'");
        target.mInputUserIdET = finder.castView(finder.findRequiredView(source, R.id.login_et_input_user_id, "field 'mInputUserIdET'"), R.id.login_et_input_user_id, "field 'mInputUserIdET'");
        // The clean-input button is both a field and a click target, so one lookup serves both
        // assignments.
        view = finder.findRequiredView(source, R.id.login_iv_clean_input_btn, "field 'mCleanInputBtnIV' and method 'switchCleanInputBtn'");
        target.mCleanInputBtnIV = finder.castView(view, R.id.login_iv_clean_input_btn, "field 'mCleanInputBtnIV'");
        view.setOnClickListener(new CleanInputClickListener(this, target));
        // The password input gets an editor-action listener instead of a click listener. It is
        // cast to TextView because setOnEditorActionListener is defined there, and EditText
        // extends TextView.
        view = finder.findRequiredView(source, R.id.login_et_input_password, "field 'mInputPasswordET' and method 'onSoftKeyboardLoginBtnClicked'");
        target.mInputPasswordET = finder.castView(view, R.id.login_et_input_password, "field 'mInputPasswordET'");
        ((TextView) view).setOnEditorActionListener(new SoftKeyboardLoginListener(this, target));
        target.mLoginLogo = finder.castView(finder.findRequiredView(source, R.id.login_logo, "field 'mLoginLogo'"), R.id.login_logo, "field 'mLoginLogo'");
        // A click on the whole-page layout hides the soft keyboard. No field is kept for this
        // view.
        view = finder.findRequiredView(source, R.id.login_rl_whole_page, "method 'hideSoftKeyboard'");
        view.setOnClickListener(new HideKeyboardClickListener(this, target));
        // The show-password button is routed to switchPasswordVisibleState, which opens the
        // cannot-login help page.
        view = finder.findRequiredView(source, R.id.login_iv_show_password_btn, "method 'switchPasswordVisibleState'");
        view.setOnClickListener(new PasswordVisibleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_tv_login_btn, "method 'startLogin'");
        view.setOnClickListener(new StartLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_tv_check_can_not_login_tips_btn, "method 'checkCanNotLoginTips'");
        view.setOnClickListener(new CannotLoginTipsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_tv_choose_school_btn, "method 'jumpToChooseSchoolPage'");
        view.setOnClickListener(new ChooseSchoolClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_ll_wechat_login_btn, "method 'loginByWechat'");
        view.setOnClickListener(new WechatLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login_ll_qq_login_btn, "method 'loginByQQ'");
        view.setOnClickListener(new QqLoginClickListener(this, target));
    }

    /**
     * Only the five bound fields are reset. The views' listeners still reference target.
     */
    @Override
    public void unbind(T target) {
        target.mCurrentSchoolTV = null;
        target.mInputUserIdET = null;
        target.mCleanInputBtnIV = null;
        target.mInputPasswordET = null;
        target.mLoginLogo = null;
    }
}
