/*
 * Handles login for the currently selected school. If the school has a dedicated login URL, it
 * hands off to SchoolLoginActivity and finishes; it does this both in initViews and after a school
 * is chosen. Otherwise it prefills the last user id and creates LoginRepository and
 * LoginDataSource on the shared LoginActivityHandler. It then either opens the school chooser or
 * loads the school image. Password login goes through startLogin and is guarded by loginBusy.
 * WeChat and QQ authorisation report back through the ThirdPartyCallback methods, which hand off
 * to the same handler.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.callback.ThirdPartyCallback;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.login.data.LoginRepository;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 登录页面
 */

public class LoginActivity extends BaseFragmentActivity implements TextWatcher, ThirdPartyCallback
{
    /**
     * Package-private so that LoginActivity$$ViewBinder can assign the field directly.
     */
    @Bind(R.id.login_tv_school_name)
    TextView mCurrentSchoolTV; // 当前选择的学校

    @Bind(R.id.login_et_input_user_id)
    EditText mInputUserIdET; // 输入用户名的EditText

    @Bind(R.id.login_iv_clean_input_btn)
    ImageView mCleanInputBtnIV; // 清空编辑的按钮

    /**
     * Created in initViews only when no school login URL is set. onActivityResult uses it after a
     * school is chosen.
     */
    private LoginDataSource schoolListPresenter;

    @Bind(R.id.login_et_input_password)
    EditText mInputPasswordET; // 输入密码的EditText

    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    /**
     * Built once in initViews with ly_logo as its drawable arguments.
     */
    DisplayImageOptions logoOptions;

    // 密码是否可见
    private boolean passwordVisible = false;

    boolean allowBackPress = true;
    /**
     * Used as the request code when the school chooser is opened, and matched again in
     * onActivityResult.
     */
    private final int chooseSchoolRequestCode = 4897;

    /**
     * startLogin sets this flag before calling login. While it stays true, further taps only show
     * the busy toast.
     */
    boolean loginBusy = false;
    LoginRepository loginPresenter;
    /**
     * Shared by both presenters and by the third-party callbacks, so every result is processed on
     * the handler's thread.
     */
    Handler handler = new LoginActivityHandler(this);

    @Override
    protected int getLayoutId()
    {
        return R.layout.login;
    }

    /**
     * 使用第三方登录：微信和QQ
     *
     * @param thirdParty 由登录页面的按钮选择
     */
    private void loginWithThirdParty(ShareUtil.ThirdParty thirdParty)
    {
        // This activity is passed as the callback, so the authorisation outcome arrives at
        // onThirdPartyInfo, onError or onCancel.
        ShareUtil.authorizeThirdParty2(context, thirdParty, this);
    }

    @Override
    public void onThirdPartyInfo(ThirdPartyInfo thirdParty)
    {
        // The third-party info is wrapped in a runnable and posted instead of being handled
        // directly inside the callback.
        handler.post(new ThirdPartyLoginRunnable(this, thirdParty));
    }

    @Override
    public void onError(String msg)
    {
        // The error text becomes the message object under what code 797942, for
        // LoginActivityHandler to handle.
        Message message = handler.obtainMessage(797942, msg);
        handler.sendMessage(message);
    }

    /**
     * A cancelled authorisation sends nothing, so the page simply stays as it is.
     */
    @Override
    public void onCancel()
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The clear button shows only while the user id field holds text. For example, a prefilled
        // id makes it visible and an empty field hides it.
        if (editable.length() > 0)
        {
            mCleanInputBtnIV.setVisibility(View.VISIBLE);
        }
        else
        {
            mCleanInputBtnIV.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle()
    {
        // Returns null instead of a style. This screen also sets no title in initNavigationBar.
        return null;
    }

    @Override
    public String getPageName()
    {
        return "login";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper)
    {

    }

    @Override
    public void initViews()
    {
        // 第一步 判断本地是否配置访问路径
        if (!"".equals(SchoolUrls.getLoginUrl()))
        {
            // 跳转到学校登录提示界面
            launchActivity(SchoolLoginActivity.class);
            // 结束本页面
            finishActivity(false);
        }
        else
        {
            // 显示传入的提示信息
            String toastMsg = getIntent().getStringExtra("toastMsg");
            // Shows the optional toastMsg extra passed in by whoever launched this screen.
            if (!TextUtils.isEmpty(toastMsg))
            {
                ToastUtils.showMsgIfTopActivity(context, toastMsg);
            }

            // 显示当前学校名称
            mCurrentSchoolTV.setText(AppConfig2.currentUser.getSchoolName());

            String lastLoginUserId = UserPreferenceUtils.getLastLoginUserId2(context);
            // The watcher is registered before setText, so the prefilled id fires afterTextChanged
            // and sets the clear button's visibility.
            mInputUserIdET.addTextChangedListener(this);
            mInputUserIdET.setText(lastLoginUserId);
            // Puts the cursor after the prefilled id. This requires getLastLoginUserId2 to return
            // a non-null string.
            mInputUserIdET.setSelection(lastLoginUserId.length());

            // Both presenters share the handler, so their responses come back through the same
            // LoginActivityHandler.
            this.loginPresenter = new LoginRepository(context, handler);
            this.schoolListPresenter = new LoginDataSource(context, handler);
            //学校logo的显示选项
            logoOptions = ImageHelper.buildOptions(0, null, R.drawable.ly_logo, R.drawable.ly_logo, true);
            // A missing school id or school name sends the user straight to the chooser. Otherwise
            // the current school's image is loaded.
            if (TextUtils.isEmpty(AppConfig2.currentUser.getSchoolId()) ||
                    TextUtils.isEmpty(AppConfig2.currentUser.getSchoolName()))
            {
                // 跳转到学校选择界面
                jumpToChooseSchoolPage();
            }
            else
            {
                schoolListPresenter.loadSchoolImage(1);
            }
        }
    }

    /**
     * 跳转至选择学校页面
     */
    @OnClick(R.id.login_tv_choose_school_btn)
    void jumpToChooseSchoolPage()
    {
        Intent intent = new Intent(context, ChooseSchoolActivity.class);
        // Passes the caller's simple class name, "LoginActivity", as lastActivityName to the
        // chooser.
        intent.putExtra("lastActivityName", getClass().getSimpleName());
        // The chooser's result returns to onActivityResult under chooseSchoolRequestCode.
        jumpToActivityForResultFromRight(intent, chooseSchoolRequestCode);

        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.loginSwitchSchool);
    }

    /**
     * 清空输入框
     */
    @OnClick(R.id.login_iv_clean_input_btn)
    void switchCleanInputBtn()
    {
        // Clearing the user id fires afterTextChanged with an empty text, which hides this button
        // again.
        mInputUserIdET.setText("");
        mInputPasswordET.setText("");
    }

    /**
     * 跳转至无法登录帮助文档界面
     */
    @OnClick(R.id.login_iv_show_password_btn)
    void switchPasswordVisibleState()
    {
        // Simply delegates, so this button opens the same help page and records the same
        // statistics event.
        checkCanNotLoginTips();
    }

    /**
     * 跳转至无法登录帮助文档界面
     */
    @OnClick(R.id.login_tv_check_can_not_login_tips_btn)
    void checkCanNotLoginTips()
    {
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("navigationBarTitle", getString(R.string.can_not_login_title));
        // The help URL is the common_qa_url string resource formatted with the current school id.
        intent.putExtra("url", getString(R.string.common_qa_url, AppConfig2.currentUser.getSchoolId()));
        jumpToActivityFromRight(intent);

        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.loginCanNotLog);
    }

    /**
     * 输入框软键盘的登录按钮点击，开始登录
     */
    @OnEditorAction(R.id.login_et_input_password)
    boolean onSoftKeyboardLoginBtnClicked(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // Only the Done action starts a login and consumes the event. Any other action returns
        // false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            // 开始登录操作
            startLogin();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    /**
     * Finds the scroll container, the login layout and the cannot-login button under the decor
     * view. It queues GuideOverlayRunnable on the container, so the runnable runs later on the UI
     * thread instead of during this call.
     */
    public void adjustWholePage()
    {
        View container = getWindow().getDecorView().findViewById(R.id.login_sl_whole_page);
        RelativeLayout loginRL = (RelativeLayout) container.findViewById(R.id.login_rl);
        TextView canNotLoginBtn = (TextView) container.findViewById(R.id.login_tv_check_can_not_login_tips_btn);

        container.post(new GuideOverlayRunnable(this, loginRL, canNotLoginBtn, container));
    }

    @Override
    public void setListener()
    {

    }

    /**
     * 隐藏软键盘
     */
    @OnClick(R.id.login_rl_whole_page)
    void hideSoftKeyboard()
    {
        LoadingDialogUtil.hideSoftInput(context);
    }

    /**
     * 开始登录
     * 用户名和密码需要进行验证（是否为空）
     */
    @OnClick(R.id.login_tv_login_btn)
    void startLogin()
    {
        // The keyboard is hidden first, so it is closed even when validation fails.
        hideSoftKeyboard();

        String userId = mInputUserIdET.getText().toString().trim();
        String password = mInputPasswordET.getText().toString().trim();
        // Both values are trimmed, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password))
        {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.username_and_password_are_not_allowed_to_be_empty));
            StatisticAnalysisUtil.countKeyEvent2(context, "login_error");
        }
        else
        {
            // A tap while a login is pending only shows a toast, so two requests never start from
            // here.
            if (!loginBusy)
            {
                loginBusy = true;
                LoadingDialogUtil.showLoadingDialog(context,false);
                this.loginPresenter.login(userId, password);
            }
            else
            {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.busy_logining_please_wait));
            }
        }
        // Every tap of the login button is counted, including failed validation and busy taps.
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.loginLoginButton);
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.login_ll_wechat_login_btn)
    void loginByWechat()
    {
        loginWithThirdParty(ShareUtil.ThirdParty.Wechat);

        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.loginLogByWechat);
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.login_ll_qq_login_btn)
    void loginByQQ()
    {
        loginWithThirdParty(ShareUtil.ThirdParty.QQ);

        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.loginLogByQq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are ignored, which leaves the current school display
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // 选择学校界面后结果返回
                case chooseSchoolRequestCode:
                {
                    // 第一步 判断学校访问路径
                    if (!"".equals(SchoolUrls.getLoginUrl()))
                    {
                        // 跳转到登录提示界面
                        launchActivity(SchoolLoginActivity.class);
                        // 结束本页面
                        finishActivity(false);
                        // Returning here skips super.onActivityResult, because the activity is
                        // already finishing.
                        return;
                    }
                    else
                    {
                        // 第二步 显示学校名称
                        mCurrentSchoolTV.setText(AppConfig2.currentUser.getSchoolName());
                        // The school name shown comes from the current user, which the chooser has
                        // updated by this point.
                        schoolListPresenter.loadSchoolImage(1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back moves the whole task to the background instead of finishing the login
                // screen. Returning true consumes the key.
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
