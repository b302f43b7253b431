/*
 * Shows a form for applying to have a school opened, and sends the applicant's name, contact,
 * reason and the chosen school to a LoginDataSource request. The school comes from the launching
 * intent in initViews. The annotated fields are filled when the views are bound. A submit click
 * shows a loading dialog, hides the keyboard and then sends the trimmed form text. The request is
 * built with an ApplyForSchoolHandler holding this activity, which is where responses are meant to
 * be processed.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.login.data.SchoolInfo;

/**
 *<p>描述：申请开通学校</p>
 */
public class ApplyForSchoolActivity extends BaseFragmentActivity {
    @Bind(R.id.apply_for_school_et_input_name)
    EditText mInputNameET;
    
    @Bind(R.id.apply_for_school_et_input_contact_way)
    EditText mInputContactWayET;
    
    @Bind(R.id.apply_for_school_et_input_apply_reason)
    EditText mInputApplyReasonET;
    
    @Bind(R.id.apply_for_school_tv_submit_or_back_btn)
    TextView mSubmitOrBackBtn;
    
    // 上一个界面传递过来的学校信息
    private SchoolInfo schoolInfo;
    
    // 申请开通网络请求
    private LoginDataSource applyRequest;
    
    // 处理申请开通的响应信息
    private Handler handler = new ApplyForSchoolHandler(this);
    
    private TextView rightBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.apply_for_school;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.apply_for_opening)); // 申请开通
        rightBtn = navigationBarHelper.getCenterTitle();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // Holds null when the intent has no "schoolInfo" extra, but the submit click reads its
        // school name, so the launching screen must supply the extra.
        schoolInfo = (SchoolInfo)this.getIntent().getSerializableExtra("schoolInfo");
    }

    @Override
    public void setListener() {
        
    }
    
    /** 监听 点击事件 - 提交申请/返回修改 */
    @OnClick(R.id.apply_for_school_tv_submit_or_back_btn)
    void submitApplyReasonOrGoBack() {
        // 显示加载对话框
        LoadingDialogUtil.showLoadingDialog(context, false);
        
        // 隐藏软键盘
        LoadingDialogUtil.hideSoftInput(context);
        // Created on the first submit and reused afterwards, so every later submit goes through
        // the same request object and the same handler.
        if(applyRequest == null) {
            applyRequest = new LoginDataSource(context, handler);
        }
        
        // Each input is trimmed before sending, and no emptiness check is made here, so blank
        // fields are sent as empty strings.
        applyRequest.submitApply(schoolInfo.getSchoolName(), mInputNameET.getText().toString().trim(),
                mInputContactWayET.getText().toString().trim(), mInputApplyReasonET.getText().toString().trim());
    }

    /** 监听 点击事件 - 隐藏软键盘 */
    @OnClick(android.R.id.content)
    void hideSoftKeyboard() {
        // Because the click is bound to the whole content area, tapping anywhere outside a
        // consuming view dismisses the keyboard.
        LoadingDialogUtil.hideSoftInput(context);
    }
}
