/*
 * Runs the screen where a user enters an id and password to verify an account. initViews reads the
 * current user's third-party info and disables the next button when that info is absent. It also
 * creates the login and account-bind request objects, passing both the shared handler. Tapping
 * next sends the login through LoginRepository, which was given that handler, and shows a loading
 * dialog. The id field's text controls whether the clear button is visible, and
 * updateLocalBindState3 writes a bind flag into the current user.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.request.ThirdAccountManager;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.login.dialog.ResolveDialog;
import com.pelnevel.android.lyyd.report.module.login.data.LoginRepository;

public class BindYBGAccountActivity extends BaseFragmentActivity implements TextWatcher {

    @Bind(R.id.login_et_input_user_id)
    EditText mInputUserIdET;
    @Bind(R.id.login_iv_clean_input_btn)
    ImageView mCleanInputBtnIV;
    @Bind(R.id.login_et_input_password)
    EditText mInputPasswordET;
    @Bind(R.id.login_iv_show_password_btn)
    ImageView mIsShowPasswordBtnIV;
    @Bind(R.id.bind_ybg_account_tv_next_step_btn)
    TextView mNextStepBtnTV;

    private boolean passwordVisible = false;

    private LoginRepository loginPresenter;
    ThirdAccountManager accountBindPresenter;

    /**
     * Set to true when a login request is sent, and while it is true a tap on next shows a busy
     * message instead of sending another request.
     */
    boolean isVerifying = false;

    ThirdPartyInfo thirdPartyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_ybg_account;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.verify_account));
    }

    @Override
    public void initViews() {
        thirdPartyInfo = AppConfig2.currentUser.getThirdPartyInfo();

        mCleanInputBtnIV.setVisibility(View.GONE);

        mInputUserIdET.addTextChangedListener(this);

        // With no third-party info, the button is made unclickable, turned grey and labelled with
        // an error, so the user has to go back.
        if(thirdPartyInfo == null) {//获取不到第三方的信息时，禁用下一步按钮
            mNextStepBtnTV.setClickable(false);
            mNextStepBtnTV.setText(getString(R.string.occur_unknown_error) + "，请后退重试");
            mNextStepBtnTV.setBackgroundResource(R.drawable.round_shape_normal_round_coner_grey_bg);
        }

        // Both request objects get the handler field, which already exists here because field
        // initializers run at construction, before any lifecycle callback.
        loginPresenter = new LoginRepository(context, handler);
        accountBindPresenter = new ThirdAccountManager(context, handler);
    }

    @Override
    public void setListener() {
    }

    //清除学号和密码
    @OnClick(R.id.login_iv_clean_input_btn)
    void clearUserIdAndPassword() {
        mInputUserIdET.setText("");
        mInputPasswordET.setText("");
    }

    //点击显示密码按钮时弹出对话框
    @OnClick(R.id.login_iv_show_password_btn)
    void switchPasswordVisibleState() {
        new ResolveDialog(context).show();
    }

    //用户名与密码登录
    @OnClick(R.id.bind_ybg_account_tv_next_step_btn)
    void loginByUserIdAndPwd() {
        // Any loading dialog still showing is dismissed first, and a new one appears only if a
        // request is actually sent.
        LoadingDialogUtil.dismiss();
        // Both values are trimmed, so input such as "   " counts as empty and the tap only shows
        // the toast.
        final String userId = mInputUserIdET.getText().toString().trim();
        final String password = mInputPasswordET.getText().toString().trim();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.username_and_password_are_not_allowed_to_be_empty));
        } else {
            if (!isVerifying) {
                isVerifying = true;
                loginPresenter.login(userId, password);
                LoadingDialogUtil.showLoadingDialog(context, false);
            } else {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.busy_verifying_please_wait));
            }
        }

        // The key event is counted on every tap, whether the input was empty, a request was sent,
        // or one was already running.
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.verifyAccountNext);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the id field has this watcher, so the clear button shows while the id is non-empty,
        // even though clearing also empties the password.
        if (s.length() > 0) {
            mCleanInputBtnIV.setVisibility(View.VISIBLE);
        } else {
            mCleanInputBtnIV.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "verify_account";
    }

    //更新本地的第三方账号绑定状态
    void updateLocalBindState3(ShareUtil.ThirdParty thirdParty, boolean isBind) {
        // Only QQ and Wechat change a flag; any other value does nothing, and null only logs a
        // warning.
        if (thirdParty != null) {
            switch (thirdParty) {
                case QQ:
                    AppConfig2.currentUser.setBindQQ(isBind);
                    break;
                case Wechat:
                    AppConfig2.currentUser.setBindWechat(isBind);
                    break;
                default:
                    break;
            }
        } else {
            LogUtils.logWarn(getClass(), "method updateLocalBindState()：thirdParty = null.");
        }
    }

    Handler handler = new YBGAccountLoginHandler(this);

}
