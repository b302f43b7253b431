/*
 * Screen for one department. It reads the AppInfo and Department passed in the intent, shows the
 * department name, and asks DepartmentContactLoader for that department's children by department
 * id, with replies going to SingleLevelDeptHandler. Its package-visible fields let the group
 * listeners read the adapter, the helper and appInfo. Opening a sub-department starts another
 * instance of this screen.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.DeptListAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept.DepartmentContactLoader;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

/**
 * 类描述:部门二级列表
 */
public class SingleLevelDeptListActivity extends BaseFragmentActivity {

    /**
     * Both come from intent extras in initViews and are passed on unchanged when a sub-department
     * is opened.
     */
    AppInfo appInfo;
    Department department;

    @Override
    protected int getLayoutId() {
        return R.layout.class_contact_list;
    }

    @Bind(R.id.class_contact_list_tv_department)
    TextView mDeptNameTV;

    @Bind(R.id.class_contact_list_tv_people_num)
    TextView mPeopleNumTV;

    @Bind(R.id.class_contact_list_tv_people_num_expandlv)
    ExpandableListView mExpandListView;

    private DepartmentContactLoader deptLoader;
    /**
     * This class never assigns the adapter; both group listeners read it to resolve a tapped
     * group.
     */
    DeptListAdapter deptAdapter;
   ContactHelper contactHelper;

    Handler handler = new SingleLevelDeptHandler(this);

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "sub_sector_list";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        // Falls back to the staff-contact title when no AppInfo was passed.
        navigationBar.setCenterTitle2(appInfo == null ? getString(R.string.teacher_contact_list) : appInfo.getAppName());
    }

    @Override
    public void initViews() {
        appInfo = (AppInfo) this.getIntent().getSerializableExtra("appInfo");
        department = (Department) this.getIntent().getSerializableExtra("department");
        // The label tolerates a missing department, but loadSubDepartment below dereferences it,
        // so the intent must carry one.
        mDeptNameTV.setText(department == null ? "" : department.getDeptName());
        // The people count label is hidden on this screen.
        mPeopleNumTV.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = mExpandListView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mExpandListView.setDividerHeight(0);

        showLoadingView();
        deptLoader = new DepartmentContactLoader(this.context, handler);
        deptLoader.loadSubDepartment(department.getDeptId());
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
    }

    @Override
    public void setListener() {
        mExpandListView.setOnGroupExpandListener(new SingleLevelDeptGroupExpandListener(this));
        mExpandListView.setOnGroupClickListener(new SingleLevelDeptGroupClickListener(this));
    }

    @Override
    public void retry() {
        // Retry repeats the same sub-department load for the department from the intent.
        showLoadingView();
        deptLoader.loadSubDepartment(department.getDeptId());
    }
}
