/*
 * An exam list screen with two tabs, upcoming and finished, each a fragment in its own
 * FrameLayout. The radio buttons call switchTab, which makes one container visible, sets the other
 * gone, and shows the matching fragment or attaches it for the first time. The navigation bar's
 * right button, given a plus image, gets ExamListAddClickListener. When a screen returns RESULT_OK
 * with request 10001 or 10002 and dataischange true, the upcoming list reloads.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

public class ExamListActivity extends BaseFragmentActivity {

    @Bind(R.id.fl_exam_comming) FrameLayout  fl_exam_comming;
    @Bind(R.id.fl_exam_finish)  FrameLayout  fl_exam_finish;
    @Bind(R.id.rb_exam_comming) RadioButton rb_exam_comming;
    private ExamComingFragment comingFragment;
    private ExamFinishFragment  finishFragment;
    private ImageView           addButton;
    AppInfo appInfo;
    /**
     * Set in initViews from appInfo's name, or from the my_examination string if no appInfo extra
     * was passed; initNavigationBar reads it, so the title depends on initViews having run first.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.examination_examlist_activity;
    }

    @OnClick(R.id.rb_exam_comming)
    void clickCommingCheck(){
        switchTab(0);
    }

    @OnClick(R.id.rb_exam_finish)
    void clickfinishCheck(){
        switchTab(1);
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navBarHelper) {
        // Kept so setListener can attach the add listener; setListener therefore needs this method
        // to have run.
        addButton = navBarHelper.getRightButton();
        navBarHelper.setRightButtonImage(Integer.valueOf(R.drawable.nav_plus_btn));
        navBarHelper.setCenterTitle2(title);
    }

    @Override
    public String getPageName() {
       return "exam";
    }

    @Override
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        title = (appInfo == null) ? getString(R.string.my_examination) : appInfo.getAppName();
        comingFragment = new ExamComingFragment();
        finishFragment = new ExamFinishFragment();
        // Checks the first radio button without going through its click, then shows the first tab
        // directly.
        rb_exam_comming.setChecked(true);
        switchTab(0);
    }

    @Override
    public void setListener() {
        addButton.setOnClickListener(new ExamListAddClickListener(ExamListActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                case 10002:
                    if (data.getBooleanExtra("dataischange", false))
                        if (comingFragment != null && !comingFragment.getActivity().isFinishing()){
                            comingFragment.loadData();
                        }
                    break;
            }

        }
    }

    private void setTabVisibility(int commingVisibility, int finishVisibility) {
        fl_exam_comming.setVisibility(commingVisibility);
        fl_exam_finish.setVisibility(finishVisibility);
    }

    /**
     * Index 0 is upcoming and 1 is finished; other values do nothing. A tab whose container is
     * already shown is skipped, so repeated taps do not commit again. Switching away only sets the
     * container GONE and leaves the fragment added, so returning uses show() instead of replace().
     * Example: the first tap on finished hides fl_exam_comming, shows fl_exam_finish and replaces
     * finishFragment, not yet added, into it.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:
                if (!fl_exam_comming.isShown()) {
                    setTabVisibility(View.VISIBLE, View.GONE);
                    if (comingFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().show(comingFragment).commit();
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fl_exam_comming, comingFragment)
                                .commit();
                    }
                }
                break;
            case 1:
                if (!fl_exam_finish.isShown()) {
                    setTabVisibility(View.GONE, View.VISIBLE);
                    if (finishFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().show(finishFragment).commit();
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fl_exam_finish, finishFragment)
                                .commit();
                    }
                }
                break;
        }
    }
}
