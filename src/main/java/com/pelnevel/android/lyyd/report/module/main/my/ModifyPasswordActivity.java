/*
 * Changes the password of the signed-in user, sending the code to the cellphone bound to
 * AppConfig2.currentUser rather than to a number typed here. initViews only creates the two
 * presenters, both on the handler built with the activity. The code button disables itself, shows
 * a loading dialog and requests a code. The confirm button validates the code and the two new
 * passwords, then submits them with the bound number. The count-down timer restores the code
 * button when it finishes.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.main.my.profile.PasswordPresenter;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseFragmentActivity {
	@Bind(R.id.bind_cellphone_et_input_newpassword)
	EditText     mInputNewpassword;
	@Bind(R.id.bind_cellphone_et_inputagain_newpassword)
	EditText     mInputNewpasswordAgain;
	@Bind(R.id.bind_cellphone_tv_confirm_btn)
	TextView     mConfirmBtnTV;

	@Bind(R.id.rl_input_verification)
	RelativeLayout rl_input_verification;
	@Bind(R.id.bind_cellphone_et_input_verification_code)
	EditText bind_cellphone_et_input_verification_code;
	@Bind(R.id.bind_cellphone_tv_get_verification_code_btn)
	TextView bind_cellphone_tv_get_verification_code_btn;


	private LoginDataSource verificationCodePresenter;
	private PasswordPresenter modifyPresenter;

	private final long           countDownMillis = 60 * 1000; // 60 sec
	VerificationCountDownTimer countDownTimer;

	/**
	 * Built when the activity is constructed, before initViews, so initPresenters can hand it to
	 * both presenters.
	 */
	Handler handler = new ModifyPasswordHandler(this);

	/**
	 * Updates the code-button label each second with the remaining seconds; on finish it restores
	 * the retry text, the selector background and clickability.
	 */
	class VerificationCountDownTimer extends CountDownTimer {
		public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division: 30500 ms left shows 30s.
			bind_cellphone_tv_get_verification_code_btn.setText("已发送(" + (millisUntilFinished / 1000) + "s)");
		}

		@Override
		public void onFinish() {
			bind_cellphone_tv_get_verification_code_btn.setText(getString(R.string.get_again));
			bind_cellphone_tv_get_verification_code_btn.setBackgroundResource(R.drawable.normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector);
			bind_cellphone_tv_get_verification_code_btn.setClickable(true);
		}
	}
	/**
	 * The click handlers call these presenters, so this must run (through initViews) before either
	 * button is tapped.
	 */
	private void initPresenters() {
		verificationCodePresenter = new LoginDataSource( context, handler);
		modifyPresenter = new PasswordPresenter(context, handler);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.my_modifypassword;
	}

	@OnClick(R.id.bind_cellphone_tv_get_verification_code_btn)
	void getVerificationCode() {
		bind_cellphone_tv_get_verification_code_btn.setClickable(false);
		LoadingDialogUtil.showLoadingDialog(context, false);
		//请求获取验证码
		verificationCodePresenter.requestVerCode(AppConfig2.currentUser.getBindCellphone());
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBar) {
		navigationBar.setCenterTitle2(getString(R.string.modifypassword));
	}

	@Override
	public void initViews() {
		initPresenters();
	}

	@Override
	public void setListener() {
	}

	@Override
	public String getPageName() {
		return "account_information_changecode2";
	}

	@OnClick(R.id.bind_cellphone_tv_confirm_btn)
	void clickConfirmBtn(){
		String inputVerification = bind_cellphone_et_input_verification_code.getText().toString().trim();
		String newpassword = mInputNewpassword.getText().toString().trim();
		String newpasswordagain = mInputNewpasswordAgain.getText().toString().trim();
		if(TextUtils.isEmpty(inputVerification)){
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.verification_cannot_be_null));
			return;
		}
		if(TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(newpasswordagain)) {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.password_cannot_be_null));
		}else if(newpassword.length()<6||newpasswordagain.length()<6) {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.password_length));
		}else if(newpassword.length()>12||newpasswordagain.length()>12) {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.password_length_large));
		}else if(!newpassword.equals(newpasswordagain)) {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.password_be_different));
		}else if (newpassword.contains(" ")) {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.password_cannot_be_space));
		}else{
			// Disabled before the request so that another tap cannot submit again.
			// newpasswordagain is sent, which equals newpassword once the checks pass.
			mConfirmBtnTV.setClickable(false);
			LoadingDialogUtil.showLoadingDialog(context, false);
			//参数为 cellphone   vercode    newpassword
			modifyPresenter.changePassword(AppConfig2.currentUser.getBindCellphone(), inputVerification, newpasswordagain);
		}
	}

}
