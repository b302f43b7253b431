/*
 * Shows the current user's department and the class contacts in an expandable list, one row per
 * person. initViews starts a load through ClassContactLoader, and the results arrive through
 * ClassContactHandler, which fills userList and the adapter; retry repeats the load. The
 * package-visible fields userList, adapter, contactHelper and mExpandListView are shared with the
 * listener classes set in setListener. Those listeners handle group expansion, calling a person by
 * tapping their row, and opening search with the loaded list.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter.ContactListAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.data.ClassContactLoader;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录-班级通讯录
 */
public class ClassContactListActivity extends BaseFragmentActivity {
    /**
     * Kept so retry can request again with the same loader and handler.
     */
    private ClassContactLoader loader;

    ContactHelper contactHelper;

    @Bind(R.id.class_contact_list_tv_department)
    TextView mDeptNameTV;
    @Bind(R.id.class_contact_list_tv_people_num)
    TextView mPeopleNumTV;
    @Bind(R.id.class_contact_list_tv_people_num_expandlv)
    ExpandableListView mExpandListView;

    private AppInfo appInfo;
    /**
     * Created once, then only cleared and refilled. The adapter and the search click listener both
     * read this same object.
     */
    List<UserInfo> userList = new ArrayList<>();
    ContactListAdapter adapter;
    private ImageView searchButton;

    /**
     * Built with the activity when the activity is constructed, before initViews hands it to the
     * loader.
     */
    Handler handler = new ClassContactHandler(this);

    @Override
    public String getPageName() {
        return "class_contact";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_contact_list;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        // Falls back to the built-in class contact title when no appInfo came with the intent.
        helper.setCenterTitle2(appInfo == null ? getString(R.string.class_contact_list) : appInfo.getAppName());//设置标题
        helper.setRightButtonImage(R.drawable.search_blue);//设置搜索按钮
        searchButton = helper.getRightButton();
    }

    @Override
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");

        mDeptNameTV.setText(AppConfig2.currentUser.getDepartment());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list fills its parent.
        mExpandListView.getLayoutParams().height = -1;


        // The loading view stays up until the handler switches to the content, empty or error
        // view.
        showLoadingView();
        loader = new ClassContactLoader(context, handler);
        loader.requestContacts();
        // Built after requestContacts() is started; a group click needs it, which is only possible once the
        // adapter exists.
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.STUDENT);
    }

    @Override
    public void retry() {
        showLoadingView();
        loader.requestContacts();
    }

    @Override
    public void setListener() {
        //搜索按钮
        searchButton.setOnClickListener(new ClassContactSearchClickListener(this));
        // 设置：只展开一个数组
        mExpandListView.setOnGroupExpandListener(new ClassContactGroupExpandListener(this));
        //打电话给班里的每一个人
        mExpandListView.setOnGroupClickListener(new ClassContactGroupClickListener(this));
    }
}
