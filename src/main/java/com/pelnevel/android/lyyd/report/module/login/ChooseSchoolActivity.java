/*
 * Shows a list of schools and lets the user search it and pick one. initViews reads which activity
 * opened this screen, creates LoginDataSource with the handler, and starts the full-list load,
 * with pull-up loading enabled on the refresh layout. A search resets paging to page one and
 * empties the shown list before the request goes out. Picking a school in state 0 or 1 stores its
 * URLs and identity in the current user and in preferences, then leaves by a route chosen from the
 * calling activity. Any other state opens an application screen instead.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.index.LaunchActivity;
import com.pelnevel.android.lyyd.report.module.login.adapter.SchoolItemAdapter;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.login.data.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校界面
 */
public class ChooseSchoolActivity extends BaseFragmentActivity {

    @Bind(R.id.choose_school_head_et_input_school_name)
    EditText mInputSchoolNameET;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    LoginDataSource schoolListLoader;

    List<SchoolInfo> allSchools = new ArrayList<>();
    List<SchoolInfo> displayedSchools = new ArrayList<>();
    private SchoolItemAdapter adapter;

    private final int requestCode = 7674;
    /**
     * Page of the current search: 0 until a search starts, then set to 1, and retry resends it
     * unchanged.
     */
    int currentPage = 0;
    /**
     * Trimmed text of the last search, null before any search; retry treats null as the full-list
     * case.
     */
    String searchKeyword;

    private String lastActivityName;
    private TextView instructionsView;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_school;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // Without a back button, a user who came from LaunchActivity can leave only through the
        // back key, which onKeyDown sends to exitApp.
        if (LaunchActivity.class.getSimpleName().equals(lastActivityName))
            navigationBarHelper.getLeftButton().setVisibility(View.GONE);

        navigationBarHelper.setCenterTitle2(getString(R.string.choose_school));
        navigationBarHelper.setRightTitle(getString(R.string.use_instructions));
        // setListener attaches listeners to instructionsView, so this method has to run before
        // setListener.
        instructionsView = navigationBarHelper.getRightTitle();
    }

    @Override
    public String getPageName() {
        return "choose_school";
    }

    @Override
    public void initViews() {
        lastActivityName = getIntent().getStringExtra("lastActivityName");

        mRefreshLayout.setPullUpToLoadEnable(true);
        mListView.setDividerHeight(0);

        setMultiStateView(((MultiStateView) findViewById(R.id.common_multi_state_view)));
        schoolListLoader = new LoginDataSource(context, handler);
        startLoading();
    }

    @Override
    public void setListener() {
        instructionsView.setOnClickListener(new UseInstructionsClickListener(this));

        mInputSchoolNameET.addTextChangedListener(new SchoolSearchTextWatcher(this));
        mRefreshLayout.setOnPullToRefreshListener(new SchoolListRefreshListener(this));

        //切换环境入口
        if (!"http://www.campus-report.example:80".equals(SchoolUrls.getDefaultBaseUrl()))
            instructionsView.setOnLongClickListener(new ChooseEnvironmentLongClickListener(this));
    }

    Handler handler = new ChooseSchoolHandler(this);

    /**
     * The refresh indicator is shown before the request so that loading stays visible until the
     * handler reports back.
     */
    final void startLoading() {
        mRefreshLayout.setRefreshing(true);
        schoolListLoader.loadSchools();
    }

    final void updateSchoolList() {
        // The adapter is created once and bound to the displayedSchools object itself, so later
        // calls only notify it. The list must therefore be changed in place, because replacing it
        // would leave the adapter showing the old object.
        if (adapter == null) {
            adapter = new SchoolItemAdapter(context, displayedSchools, R.layout.school_item);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onSchoolSelected(AdapterView<?> parent, View view, int position, long id) {
        SchoolInfo schoolInfo = displayedSchools.get(position);
        // States 0 and 1 select the school; any other value opens ApplyForSchoolActivity with the
        // school passed as the "schoolInfo" extra.
        switch (schoolInfo.getSchoolState()) {
            case 0:
            case 1:
                SchoolUrls.setServiceBaseUrl(schoolInfo.getServiceUrl());
                SchoolUrls.setLoginUrl(schoolInfo.getSchoolLoginUrl());
                AppConfig2.currentUser.setSchoolId(schoolInfo.getSchoolId());
                AppConfig2.currentUser.setSchoolName(schoolInfo.getSchoolName());
                UserPreferenceUtils.updateCurUserInfo2(context, AppConfig2.currentUser);
                // From LoginActivity the choice is returned with RESULT_OK. From
                // SchoolLoginActivity a LoginActivity is launched and then finishAllActivities is
                // called. From anywhere else LoginActivity is launched and only this screen
                // closes.
                if (LoginActivity.class.getSimpleName().equals(lastActivityName)) {
                    setResult(RESULT_OK);
                    finish();
                } else if (SchoolLoginActivity.class.getSimpleName().equals(lastActivityName)) {
                    launchActivityFromRight(LoginActivity.class);
                    YBGApplication.getApplication().finishAllActivities();
                } else {
                    launchActivityFromRight(LoginActivity.class);
                    finishActivity(false);
                }


                LoadingDialogUtil.dismiss();
                // The statistics channel is set from the first chosen school only, because the
                // stored flag stops later choices from changing it.
                if (!UserPreferenceUtils.getIsSetStatisticAnalysisChannel2(context)) {
                    StatisticAnalysisUtil.setChannel(schoolInfo.getSchoolId());
                    UserPreferenceUtils.updateIsSetStatisticAnalysisChannel2(context, true);
                }
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.chooseSchoolShool);
                break;
            default:
                Intent intent = new Intent(context, ApplyForSchoolActivity.class);
                intent.putExtra("schoolInfo", schoolInfo);
                jumpToActivityFromRight(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 7674 reloads the full list, and super is called in
        // every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7674:
                    startLoading();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.choose_school_head_tv_search_btn)
    void searchSchoolFromPageOne() {
        searchKeyword = mInputSchoolNameET.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.input_can_not_be_empty));
        } else {
            // For example, typing "  math " searches "math" from page 1. The shown list is emptied
            // and redrawn before the request so stale rows never mix with new ones, and
            // no-more-data is cleared so pulling up can load again.
            currentPage = 1;
            displayedSchools.clear();
            updateSchoolList();
            schoolListLoader.searchSchools(searchKeyword, currentPage);
            mRefreshLayout.setRefreshing(true);
            showContentView();
            mRefreshLayout.setHasNoMoreData(false);
            LoadingDialogUtil.dismiss();
        }
    }

    @OnEditorAction(R.id.choose_school_head_et_input_school_name)
    boolean onSoftKeyboardLoginBtnClicked(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a search and is consumed; returning false lets
        // every other action keep its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchSchoolFromPageOne();
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means only the first back event is handled here, not the
        // repeats from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (LaunchActivity.class.getSimpleName().equals(lastActivityName)) {
                YBGApplication.getApplication().exitApp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void retry() {
        showLoadingView();
        // With no search keyword the full list is reloaded and the input is cleared; otherwise the
        // last search is resent at the current page.
        if (TextUtils.isEmpty(searchKeyword)) {
            schoolListLoader.loadSchools();
            mInputSchoolNameET.setText("");
        } else {
            schoolListLoader.searchSchools(searchKeyword, currentPage);
        }
        LoadingDialogUtil.dismiss();
    }

}
