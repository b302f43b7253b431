/*
 * Offers to link a QQ or WeChat account to the current user, or to skip this step. A bind click
 * starts authorisation through ShareUtil with this activity as the callback, unless a binding is
 * already running. Success sets isBinding and posts ThirdPartyLoginRunnable2 to the
 * ThirdPartyLoginHandler, and failure posts an ErrorToastRunnable, so both outcomes are processed
 * on the handler's thread. updateLocalBindState2 records the bind result on the user object.
 * finishBinding then sends the user to the basic-info form or to the main screen.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.widget.TextView;

import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.callback.ThirdPartyCallback;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.request.ThirdAccountManager;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;

/**
 *<p>描述：绑定第三方账号</p>
 */
public class BindThirdPartyActivity extends BaseFragmentActivity implements ThirdPartyCallback {
    
    // 当前用户
    private CurrentUserInfo currentUserInfo;
    
    // 跳过按钮
    private TextView skipBtn;
    
    /**
     * Set true once authorisation succeeds, and while it is true startBinding refuses new attempts
     * with a toast.
     */
    boolean isBinding = false; // 标识是否正在绑定
    
    // 第三方登录账户信息
    ThirdPartyInfo thirdPartyInfo;
    
    /** 第三方账号绑定网络请求 */
    ThirdAccountManager apiHelper;
    
    /** 处理第三方账号绑定网络请求返回结果 */
    Handler handler = new ThirdPartyLoginHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.bind_third_party;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.bind_third_party)); // 绑定第三方账号
        navigationBarHelper.setRightTitle(getString(R.string.skip)); // 跳过
        // setListener attaches the skip click to this view, so initNavigationBar must have run
        // before setListener.
        skipBtn = navigationBarHelper.getRightTitle();
    }

    @Override
    public String getPageName() {
        return "binding";
    }

    @Override
    public void initViews() {
        // 获取当前用户信息
        currentUserInfo = AppConfig2.currentUser;
        
        // 初始化第三方绑定网络请求
        apiHelper = new ThirdAccountManager(context, handler);
    }

    @Override
    public void setListener() {
        skipBtn.setOnClickListener(new ThirdPartyLoginClickListener(this));
    }
    
    /** 点击事件：验证并绑定QQ */
    @OnClick(R.id.bind_third_party_iv_bind_qq_btn)
    void bindQQ() {
        startBinding(ShareUtil.ThirdParty.QQ);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bindingQq);
    }
    
    /** 点击事件：验证并绑定微信 */
    @OnClick(R.id.bind_third_party_iv_bind_wechat_btn)
    void bindWechat() {
        startBinding(ShareUtil.ThirdParty.Wechat);
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bindingWechat);
    }
    
    /** 授权第三方QQ/微信账号，结果通过回调返回 */
    private void startBinding(ShareUtil.ThirdParty thirdParty) {
        // 正在绑定时不再发起授权
        if(!isBinding) {
            // The outcome arrives later through onThirdPartyInfo, onError or onCancel on this
            // activity.
            ShareUtil.authorizeThirdParty2(context, thirdParty, this);
        }else {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.busy_binding_please_wait)); // 正在绑定，请稍候
        }
    }
    
    /** 第三方账号授权（绑定）回调：成功回调该方法 */
    @Override
    public void onThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        isBinding = true;
        // Posting moves the binding work onto the handler's thread instead of the thread that
        // delivered the callback.
        handler.post(new ThirdPartyLoginRunnable2(this, thirdPartyInfo));
        
    }

    /** 第三方登录回调：失败回调该方法 */
    @Override
    public void onError(String target) {
        // The error text is shown through the handler for the same reason, so the toast is raised
        // from the handler's thread.
        handler.post(new ErrorToastRunnable(this, target));
    }

    /**
     * isBinding is untouched here, so after a cancel the user can start authorisation again.
     */
    @Override
    public void onCancel() {
        // 取消绑定验证
    }
    
    /** 更新当前用户，本地更新绑定状态 */
    void updateLocalBindState2(ShareUtil.ThirdParty thirdParty, boolean isSuccess) {
        // 只处理QQ和微信绑定
        if(thirdParty == null) {
            LogUtils.logWarn(getClass(), "method updateLocalBindState()：thirdParty = null.");
            return;
        }
        
        // Only QQ and Wechat update the user, and any other platform falls through without a
        // change.
        switch (thirdParty) {
            case QQ:
                currentUserInfo.setBindQQ(isSuccess);
                break;
            case Wechat:
                currentUserInfo.setBindWechat(isSuccess);
                break;

            default:
                break;
        }
    }
    
    /** 绑定完成后，按需完善用户信息或进入主界面 */
    final void finishBinding(ThirdPartyInfo tinInfo) {
        // 需要完善用户基础信息时，先跳转到填写基础信息界面
        if(CommonUtil.isNeedSetUserInfo()) {
            // With null info, the user keeps whatever third-party info it already had before the
            // form opens.
            if(tinInfo != null) {
                AppConfig2.currentUser.setThirdPartyInfo(tinInfo);
            }
            
            launchActivityFromRight(FillBaseUserInfoActivity.class);
        }else {
            // 将用户信息保存到本地
            UserPreferenceUtils.updateCurUserInfo2(context, AppConfig2.currentUser);

            // 跳转到主界面
            launchActivity(MainActivity.class);
            
            YBGApplication.getApplication().finishAllActivities();
        }
        
        
    }
}
