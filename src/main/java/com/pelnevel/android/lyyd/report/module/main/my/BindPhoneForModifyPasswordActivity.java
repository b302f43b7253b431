/*
 * Lets the user type a cellphone number, request a verification code for it, and submit that code
 * with a new password entered twice. initViews builds three presenters around the one handler
 * created with the activity and lays out the agreement tip text. Tapping the code button checks
 * the number and asks verificationCodePresenter for a code. Tapping the confirm button validates
 * all four inputs in a fixed order and sends the change through modifyPresenter. Each button is
 * made unclickable before its request goes out, and the count-down timer's onFinish turns the code
 * button back on.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.request.ThirdAccountManager;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.main.my.profile.PasswordPresenter;

public class BindPhoneForModifyPasswordActivity extends BaseFragmentActivity {
	@Bind(R.id.bind_cellphone_et_input_cellphone)
	EditText                  mInputCellphoneET;
	@Bind(R.id.bind_cellphone_tv_get_verification_code_btn)
	TextView                  mGetVerificationCodeBtnTV;
	@Bind(R.id.bind_cellphone_et_input_verification_code)
	EditText                  mInputVerificationCodeET;
	@Bind(R.id.bind_cellphone_et_input_newpassword)
	EditText                  mInputNewpassword;
	@Bind(R.id.bind_cellphone_et_inputagain_newpassword)
	EditText                  mInputNewpasswordAgain;
	@Bind(R.id.bind_cellphone_tv_next_step_btn)
	TextView                  mConfirmBtnTV;
	@Bind(R.id.bind_cellphone_tv_tips)
	TextView 				  mTvTips;

	private LoginDataSource   verificationCodePresenter;
	private PasswordPresenter modifyPresenter;

	ThirdAccountManager       bindPhonePresenter;

	private final long        countDownMillis = 60 * 1000; // 60 sec
	VerificationCountDownTimer countDownTimer;

	boolean             isCounting     = false;
	boolean             isSubmitting   = false;
	/**
	 * Set to the typed number only after every check in verifyVerificationCode has passed.
	 */
	String              cellphoneNumber;

	/**
	 * Created with the activity instance, before initViews runs, so it already exists when the
	 * presenters are constructed with it.
	 */
	Handler handler = new BindPhoneHandler(this);


	/**
	 * Counts down on the verification-code button by showing the remaining seconds in its label;
	 * when time runs out it restores the retry text, the selector background and clickability so
	 * that another code can be requested.
	 */
	class VerificationCountDownTimer extends CountDownTimer {
		public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so with 59999 ms left the label reads 59s.
			mGetVerificationCodeBtnTV.setText("已发送(" + (millisUntilFinished / 1000) + "s)");
		}

		@Override
		public void onFinish() {
			mGetVerificationCodeBtnTV.setText(getString(R.string.get_again));
			mGetVerificationCodeBtnTV.setBackgroundResource(R.drawable.normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector);
			mGetVerificationCodeBtnTV.setClickable(true);
		}
	}

	@OnClick(R.id.bind_cellphone_tv_get_verification_code_btn)
	void getVerficationCode() {
		// Length counts every character left after trim, so '13800000000' passes, while
		// '1380000000' (10 characters) gets the 11-digits toast; length is the only format rule
		// applied.
		String inputCellphone = mInputCellphoneET.getText().toString().trim();
		if (!TextUtils.isEmpty(inputCellphone)) {
			if (inputCellphone.length() == 11) {
				// Disabled before the request so that repeated taps cannot send further requests;
				// the timer's onFinish is what sets it clickable again.
				mGetVerificationCodeBtnTV.setClickable(false);
				//请求获取验证码
				verificationCodePresenter.requestVerCode(inputCellphone);
				LoadingDialogUtil.showLoadingDialog(context, false);
			} else {
				ToastUtils.showMsgIfTopActivity(context, getString(R.string.please_input_11_numbers));
			}
		} else {
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.cellphone_can_not_be_empty));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bind_phone_modifypassword;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigationBar) {
		navigationBar.setCenterTitle2(getString(R.string.modifypassword_bindphone));
	}

	@Override
	public void initViews() {
		// All three presenters share the one handler field.
		verificationCodePresenter = new LoginDataSource( context, handler);
		bindPhonePresenter = new ThirdAccountManager(context, handler);
		modifyPresenter = new PasswordPresenter(context, handler);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The span offsets below are character indexes into this exact text. 4..6 covers the two
		// characters of 确认, and 15..22 covers the seven-character agreement title that ends before
		// the full-width comma. Any edit to the text needs these offsets recounted.
		builder.append("＊点击 确认 按钮即表示同意 奕报告使用协议，并确认与当前账号进行手机绑定");
		//设置“确认”的前景色
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_2)), 4, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		//设置点击
		builder.setSpan(new PrivacyAgreementSpan(this), 15, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvTips.setText(builder);
		// Without LinkMovementMethod the TextView does not pass taps on to clickable spans, so the
		// agreement span would not respond.
		mTvTips.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@Override
	public void setListener() {
	}

	@Override
	public String getPageName() {
		return "account_information_changecode1";
	}

	@OnClick(R.id.bind_cellphone_tv_next_step_btn)
	void verifyVerificationCode(){
		String inputCellphone = mInputCellphoneET.getText().toString().trim();
		String verificationCode = mInputVerificationCodeET.getText().toString().trim();
		String newpassword = mInputNewpassword.getText().toString().trim();
		String newpasswordagain = mInputNewpasswordAgain.getText().toString().trim();
		if(TextUtils.isEmpty(inputCellphone)){
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.cellphone_can_not_be_empty));
		}else if(TextUtils.isEmpty(verificationCode)){
			ToastUtils.showMsgIfTopActivity(context, getString(R.string.verification_cannot_be_null));
		}else if(TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(newpasswordagain)) {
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
			// Disabled before sending so that another tap on this button cannot submit again until
			// it is made clickable.
			mConfirmBtnTV.setClickable(false);
			LoadingDialogUtil.showLoadingDialog(context, false);
			// Keeps the submitted number apart from the edit box, which the user may change later.
			// The call below sends newpasswordagain, which equals newpassword once every check has
			// passed.
			cellphoneNumber = inputCellphone;
			//参数为 cellphone   vercode    newpassword
			modifyPresenter.changePassword(inputCellphone, verificationCode, newpasswordagain);
		}
	}
}
