/*
 * Top-level staff contact screen. It loads the root department tree through
 * DepartmentContactLoader, with replies going to TwoLevelDeptHandler, and shows it in an
 * expandable list with transparent child dividers. The navigation bar gets a search icon button.
 * Child-row clicks and search-button clicks go to listener classes constructed with this activity.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.DeptTreeAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept.DepartmentContactLoader;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:部门树形结构列表
 */
public class TwoLevelDeptListActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_expandlv_rl;
    }

    @Bind(R.id.common_rl_expandlv)
    ExpandableListView mExpandListView;
    /**
     * Package-visible like departmentList and contactHelper; this class never assigns the adapter
     * or fills departmentList itself.
     */
    DeptTreeAdapter deptTreeAdapter;

    AppInfo appInfo;

    private ImageView searchButton;

    List<Department> departmentList = new ArrayList<>();

    private DepartmentContactLoader contactLoader;

    ContactHelper contactHelper;

    Handler handler = new TwoLevelDeptHandler(this);

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "staff_contact";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        navigationBar.setCenterTitle2(appInfo == null ? getString(R.string.teacher_contact_list) : appInfo.getAppName());
        navigationBar.setRightButtonImage(R.drawable.search_blue);
        // setListener attaches a click listener to this button, so it must be set before
        // setListener runs.
        searchButton = navigationBar.getRightButton();
    }

    @Override
    public void initViews() {
        appInfo = (AppInfo) this.getIntent().getSerializableExtra("appInfo");

        ViewGroup.LayoutParams lp = mExpandListView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only child dividers are made transparent; group dividers keep their default.
        mExpandListView.setChildDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        showLoadingView();
        contactLoader = new DepartmentContactLoader(context, handler);
        contactLoader.loadRoot();
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
    }

    @Override
    public void setListener() {
        searchButton.setOnClickListener(new TwoLevelDeptSearchClickListener(this));
        mExpandListView.setOnChildClickListener(new TwoLevelDeptChildClickListener(this));
    }

    @Override
    public void retry() {
        // Retry reloads the whole root tree.
        showLoadingView();
        contactLoader.loadRoot();
    }
}
