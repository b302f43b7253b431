/*
 * Shows the signed-in user's account details and lets the user replace the bound phone, open
 * password change and bind or unbind QQ and WeChat through toggle buttons. Binding starts an
 * authorization through ShareUtil with this activity as the ThirdPartyCallback, and its results
 * are posted to handler. Unbinding goes through a confirm dialog whose callback holds this
 * activity. changeBindStateBtn and updateLocalBindState set a toggle and store a platform's bind
 * state in the user record. userInfo is taken from AppConfig2.currentUser in initViews, so methods
 * that use it depend on initViews having run.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.IOSToggleButton.IOSToggleButton;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.callback.ThirdPartyCallback;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.request.ThirdAccountManager;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil.ThirdParty;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.BindCellphoneActivity;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.MessageDialog;
import com.pelnevel.android.lyyd.report.module.main.my.dialog.UnbindConfirmDialog;

public class AccountInfoActivity extends BaseFragmentActivity implements ThirdPartyCallback {

    /**
     * Request code that onActivityResult matches to recognise the return from the phone bind page.
     */
    private final int REQUEST_BIND_PHONE = 46465;

    @Bind(R.id.account_page_tv_user_id_title)
    TextView mUserIdTitleTV;

    @Bind(R.id.account_page_tv_user_id)
    TextView mUserIdTV;

    @Bind(R.id.account_page_ll_binded_phone_container)
    View mBindedPhoneContainer;

    @Bind(R.id.account_page_tv_binded_phone)
    TextView mBindedPhoneTV;

    @Bind(R.id.account_page_iostb_bind_qq_btn)
    IOSToggleButton mBindQQIOSTB;

    @Bind(R.id.account_page_iostb_bind_wechat_btn)
    IOSToggleButton mBindWechatIOSTB;
    ThirdAccountManager bindPresenter;//第三方账号绑定presenter
    ThirdPartyInfo thirdPartyInfo;

    @Bind(R.id.linear_moifypassword)
    LinearLayout linear_moifypassword;
    /**
     * The same object as AppConfig2.currentUser once initViews runs, so a change made through
     * either one is seen by both.
     */
    private CurrentUserInfo userInfo;


    /**
     * Opens the bind page with isReplace set to true and waits for its result under
     * REQUEST_BIND_PHONE.
     */
    @OnClick(R.id.account_page_btn_replace_phone)
    void jumpBindPhonePage(){
        Intent intent = new Intent(context,BindCellphoneActivity.class);
        intent.putExtra("isReplace",true);
        jumpToActivityForResultFromRight(intent, REQUEST_BIND_PHONE);
    }

    @OnClick(R.id.linear_moifypassword)
    void modifyPassword(){
        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.accountInformationChangeCode);
        // Only "1" opens a page, and any other value, null included, becomes the MessageDialog
        // text. Example: "1" with no bound phone opens the phone binding page first, and "1" with
        // a phone opens the change page directly.
        if("1".equals(AppConfig2.currentUser.getPasswAlterTip())){
            if(TextUtils.isEmpty(AppConfig2.currentUser.getBindCellphone())){
                launchActivityFromRight(BindPhoneForModifyPasswordActivity.class);
            }else{
                launchActivityFromRight(ModifyPasswordActivity.class);
            }
        }else{
            new MessageDialog(context,AppConfig2.currentUser.getPasswAlterTip()).show();
        }

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only a successful return is handled. The number shown is read back from
        // AppConfig2.currentUser, so the display and the saved copy show whatever that object
        // holds when the bind page returns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BIND_PHONE:
                    mBindedPhoneTV.setText(AppConfig2.currentUser.getBindCellphone());
                    ToastUtils.showMsg(context , getString(R.string.bind_success));
                    UserPreferenceUtils.updateCurUserInfo2(context,AppConfig2.currentUser);
                    break;
            }
        }

        // Called for every request code and result, including ones the switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_page;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "account_information";
    }

    @Override
    public void initNavigationBar (NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(MyPageFragment.MyPageFunctions.ACCOUNT_INFO.getNameResId()));
    }

    @Override
    public void initViews () {
        userInfo = AppConfig2.currentUser;

        // The user type sets the id label: "1" gives student number, "2" gives work number and "3"
        // gives organization number. Any other value keeps the layout's title text.
        if("2".equals(userInfo.getUserType())){
            mUserIdTitleTV.setText(getString(R.string.work_number));
        }
        if("1".equals(userInfo.getUserType())){
            mUserIdTitleTV.setText(getString(R.string.student_number));
        }
        if("3".equals(userInfo.getUserType())){
            mUserIdTitleTV.setText(getString(R.string.organization_number));
        }
        mUserIdTV.setText(userInfo.getUserId());

        // Type "3" hides the whole phone row; other types show the bound number.
        if("3".equals(userInfo.getUserType())){
            mBindedPhoneContainer.setVisibility(View.GONE);
        }else{
            mBindedPhoneTV.setText(userInfo.getBindCellphone());
        }


        if (userInfo.isBindQQ()) {
            mBindQQIOSTB.setChecked(true);
        } else {
            mBindQQIOSTB.setChecked(false);
        }

        if (userInfo.isBindWechat()) {
            mBindWechatIOSTB.setChecked(true);
        } else {
            mBindWechatIOSTB.setChecked(false);
        }

        // Only made visible here and never hidden, so for type "3" the row keeps whatever
        // visibility the layout gives it.
        if(!"3".equals(userInfo.getUserType())){
            linear_moifypassword.setVisibility(View.VISIBLE);
        }

        // handler is assigned at its declaration, which runs before any lifecycle method, so it is
        // already set when it is passed here.
        bindPresenter = new ThirdAccountManager(context , handler);
    }

    @Override
    public void setListener () {

    }

    @OnClick(R.id.account_page_iostb_bind_qq_btn)
    void QQBindStateBtnClick () {
        bindOrUnbindThirdPartyAccount(ThirdParty.QQ);
    }

    @OnClick(R.id.account_page_iostb_bind_wechat_btn)
    void wechatBindStateBtnClick () {
        bindOrUnbindThirdPartyAccount(ThirdParty.Wechat);
    }

    /**
     * Set when authorization succeeds; while true, a tap on an unchecked toggle shows a busy
     * message instead of starting another authorization.
     */
    boolean isBindingInProgress = false;

    /**
     * 绑定/解绑第三方QQ/微信
     */
    private void bindOrUnbindThirdPartyAccount(ThirdParty thirdParty) {
        if (thirdParty == null) {
            LogUtils.logWarn(getClass(), "method bindOrUnbindThirdPartyAccount()：thirdParty = null.");
        } else {
            IOSToggleButton thirdPartyIOSTB = null;
            switch (thirdParty) {
                case QQ:
                    thirdPartyIOSTB = mBindQQIOSTB;
                    StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.accountInformationQq);
                    break;
                case Wechat:
                    thirdPartyIOSTB = mBindWechatIOSTB;
                    StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.accountInformationWechat);
                    break;
            }
            // An unchecked toggle means not bound, so the tap starts authorization; a checked one
            // starts unbinding, which the in-progress flag does not block.
            if (!thirdPartyIOSTB.isChecked()) {
                if (!isBindingInProgress) {
                    ShareUtil.authorizeThirdParty2(context, thirdParty, this);
                } else {
                    ToastUtils.showMsgIfTopActivity(context, getResources().getString(R.string.busy_binding_or_unbinding_please_wait));
                }

            } else {
                startUnbindThirdParty(thirdParty);
            }
        }
    }

    /**
     * 賬號授權完成後，回調
     *
     * @param thirdPartyInfo
     */
    @Override
    public void onThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        // The flag is raised before the bind work is posted, so a second tap that arrives in the
        // meantime is refused.
        isBindingInProgress = true;
        // The work goes through the activity's handler instead of running inside the authorization
        // callback itself.
        handler.post(new ThirdPartyBindRunnable(this, thirdPartyInfo));
    }

    /**
     * 賬號授權失敗後，回調
     *
     * @param message
     */
    @Override
    public void onError(String message) {
        // The error text is also shown through handler, and isBindingInProgress is left unchanged.
        handler.post(new ShowMessageRunnable(this, message));
    }

    /**
     * 賬號授權取消時，回調
     */
    @Override
    public void onCancel() {
    }

    /**
     * Holds this activity through AccountInfoHandler; bindPresenter and the posted runnables all
     * use this one instance.
     */
    Handler handler = new AccountInfoHandler(this);


    private void startUnbindThirdParty(ThirdParty thirdParty) {
        if (thirdParty != null) {
            // Unbinding is handed to the dialog and to ThirdPartyAuthCallback with the chosen
            // platform, and the toggle is not changed here.
            UnbindConfirmDialog unbindConfirmDialog = new UnbindConfirmDialog(context, new ThirdPartyAuthCallback(this, thirdParty));
            unbindConfirmDialog.show();
        } else {
            LogUtils.logWarn(getClass(), "method startUnbindThirdParty()：thirdParty = null.");
        }
    }

    /**
     * Sets only the toggle's checked state; it does not save the state or make any request.
     */
    final void changeBindStateBtn(ThirdParty thirdParty , boolean isBinded){
        if (thirdParty != null) {
            switch (thirdParty) {
                case QQ:
                    mBindQQIOSTB.setChecked(isBinded);
                    break;
                case Wechat:
                    mBindWechatIOSTB.setChecked(isBinded);
                    break;
            }
        } else {
            LogUtils.logWarn(getClass(), "method changeBindStateBtn()：thirdParty = null.");
        }
    }

    /**
     * 更新本地缓存中第三方账号的绑定状态
     */
    final void updateLocalBindState(ThirdParty thirdParty, boolean isBindQQ) {
        // The boolean is applied to whichever platform thirdParty names, despite the parameter's
        // name, and then the whole userInfo is saved. A null platform logs a warning and saves
        // nothing.
        if (thirdParty != null) {
            switch (thirdParty) {
                case QQ:
                    userInfo.setBindQQ(isBindQQ);
                    break;
                case Wechat:
                    userInfo.setBindWechat(isBindQQ);
                    break;
            }


            // Saves after the switch for any non-null platform, so the stored copy matches the
            // record in memory.
            UserPreferenceUtils.updateCurUserInfo2(context,userInfo);
        } else {
            LogUtils.logWarn(getClass(), "method updateLocalBindState()：thirdParty = null.");
        }


    }

}
