/*
 * Lets the user enter a phone number, request an SMS verification code, and submit that code for
 * checking, either to verify a phone or to replace one. initViews reads the isReplace flag. It
 * pre-fills the first known number and builds the terms notice, or it relabels the next button. It
 * then creates LoginDataSource and ThirdAccountManager on the shared BindCellphoneHandler. Each
 * request click disables its button and shows a loading dialog, and re-enabling is left to other
 * code. For the code button, VerificationCodeTimer.onFinish does the re-enabling.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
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
import com.pelnevel.android.lyyd.report.module.common.request.ThirdAccountManager;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;

import java.util.List;

/**
 *<p>描述：填写手机号码，获得验证码，填写验证码</p>
 */
public class BindCellphoneActivity extends BaseFragmentActivity {
    
    @Bind(R.id.bind_cellphone_et_input_cellphone)
    EditText mInputCellphoneET;
    
    @Bind(R.id.bind_cellphone_et_input_verification_code)
    EditText mInputVerificationCodeET;
    
    @Bind(R.id.bind_cellphone_tv_get_verification_code_btn)
    TextView mGetVerificationCodeBtnTV;
    
    @Bind(R.id.bind_cellphone_tv_next_step_btn)
    TextView mNextStepBtnTV;
    
    @Bind(R.id.bind_cellphone_tv_tips)
    TextView mTipsTV;
    
    // 标识是否正在替换手机号码
    boolean isReplace = false;
    
    // 网络请求
    private LoginDataSource loginRequest;
    
    // 第三方账号绑定校验码请求
    ThirdAccountManager apiHelper;
    
    // 处理网络请求
    Handler handler = new BindCellphoneHandler(this);
    
    // 获取验证码按钮的倒计时
    VerificationCodeTimer countDownTimer;
    /**
     * 60000 ms, which gives a 60-second countdown when passed to VerificationCodeTimer.
     */
    private final long countdownMillis = 60000;
    
    // 标识是否正在发送绑定请求
    boolean isSending = false;
    
    /**
     * Saved just before the SMS code is sent for checking, so the number that was submitted is
     * kept even if the input is edited while the request runs.
     */
    String pendingCellphone; // 待绑定手机号码

    @Override
    protected int getLayoutId() {
        return R.layout.bind_cellphone;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // isReplace is only set from the intent in initViews, so the title reflects whatever value
        // the flag holds when this method runs.
        if(isReplace) {
            navigationBarHelper.setCenterTitle2(getString(R.string.replace_cellphone)); // 替换手机
        }else {
            navigationBarHelper.setCenterTitle2(getString(R.string.verify_cellphone)); // 验证手机号
        }
        
        // 是否可以跳过绑定手机号界面，根据该标识是否显示“跳过”按钮
        if(AppConfig2.currentUser.isCanSkipBindCellphone()) {
            navigationBarHelper.setRightTitle(getString(R.string.skip));
            navigationBarHelper.getRightTitle().setOnClickListener(new BindCellphoneNextClickListener(this));
        }
        
    }

    @Override
    public String getPageName() {
        return "verify_phone_number";
    }

    @Override
    public void initViews() {
        // A missing extra defaults to false, which means normal verification rather than
        // replacement.
        isReplace = getIntent().getBooleanExtra("isReplace", false);
        if(!isReplace) {
            List<String> cellphoneList = AppConfig2.currentUser.getCellphoneList();
            
            // 默认填入第一个手机号
            if(null != cellphoneList && cellphoneList.size() > 0) {
                mInputCellphoneET.setText(cellphoneList.get(0));
            }
            
            // 提示信息
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("＊点击下一步按钮，代表你已经同意 ");
            // Underlines the characters at indices 3, 4 and 5 of the text built so far, because
            // the end index 6 is exclusive.
            ssb.setSpan(new UnderlineSpan(), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            ssb.append("奕报告使用条款");
            // The start index is computed as the current length minus the appended text's length,
            // so the span covers exactly the terms name even if the first sentence changes.
            ssb.setSpan(new PrivacyAgreementSpan(this), ssb.length() - "奕报告使用条款".length(), ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTipsTV.setText(ssb);
            // LinkMovementMethod is needed for taps on clickable spans in this text to be
            // delivered.
            mTipsTV.setMovementMethod(LinkMovementMethod.getInstance());
        }else { // 替换手机号时，下一步按钮显示为“确定”
            mNextStepBtnTV.setText(getString(R.string.yes));
        }
        
        // Both request helpers report to the same handler, so one handler processes code,
        // verification and third-party replies.
        loginRequest = new LoginDataSource(context, handler);
        apiHelper = new ThirdAccountManager(context, handler); 
    }

    @Override
    public void setListener() {
        
    }
    
    /** 监听 点击事件 - 填写手机号后获得验证码 */
    @OnClick(R.id.bind_cellphone_tv_get_verification_code_btn)
    void getVerficationCode() {
        
        String cellphone = mInputCellphoneET.getText().toString().trim();
        // The empty branch shows its toast but does not return, so it still reaches the statistics
        // call. The length branch returns first, so a 10-character input shows the 11-digit
        // message and is not counted.
        if(TextUtils.isEmpty(cellphone)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.cellphone_can_not_be_empty)); // 手机号码不能为空
        }else if(cellphone.length() != 11) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.please_input_11_numbers)); // 手机号码不能低于11位
            return;
        }else {
            // Disabled so further taps cannot send more requests, and
            // VerificationCodeTimer.onFinish makes it clickable again.
            mGetVerificationCodeBtnTV.setClickable(false);
            loginRequest.requestVerCode(cellphone);
            
            LoadingDialogUtil.showLoadingDialog(context, false);
        }
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.verifyPhoneNumberSecurityCode);
        
    }
    
    /** 监听 点击事件 - 验证验证码是否正确 */ 
    @OnClick(R.id.bind_cellphone_tv_next_step_btn)
    void verifyVerificationCode() {
       String cellphone = mInputCellphoneET.getText().toString().trim();
       String verificationCode = mInputVerificationCodeET.getText().toString().trim();
       // Both fields must be non-empty after trimming, and no length check is made on either here.
       if(TextUtils.isEmpty(cellphone) || TextUtils.isEmpty(verificationCode)) {
           ToastUtils.showMsgIfTopActivity(context, getString(R.string.cellphone_and_verfication_code_can_not_be_empty)); // 手机号码和验证码都不能为空
       }else {
           // Stays unclickable after this point, so a second verification cannot start while one
           // is pending.
           mNextStepBtnTV.setClickable(false);
           
           LoadingDialogUtil.showLoadingDialog(context, false);
           pendingCellphone = cellphone;
           loginRequest.verifySmsCode(cellphone, verificationCode);
       }
       StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.verifyPhoneNumberNext);
       
    }
    
    /** 获取验证码后的倒计时 */
    class VerificationCodeTimer extends CountDownTimer {

        /**
         * The countDownInterval argument is ignored, and ticks always come every 1000 ms.
         */
        public VerificationCodeTimer(long millisInFuture, long countDownInterval) {
            // 倒计时间隔固定为1s
            super(millisInFuture, 1000L);
        }

        @Override
        public void onFinish() {
            // Restores the label, the background selector and clickability, so the user can
            // request a new code.
            mGetVerificationCodeBtnTV.setText(getString(R.string.get_again));
            mGetVerificationCodeBtnTV.setBackgroundResource(R.drawable.normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector);
            mGetVerificationCodeBtnTV.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so with 59500 ms left the text shows 59s.
            mGetVerificationCodeBtnTV.setText("已发送" + "(" + (millisUntilFinished / 1000) + "s)");
        }
        
    }
}
