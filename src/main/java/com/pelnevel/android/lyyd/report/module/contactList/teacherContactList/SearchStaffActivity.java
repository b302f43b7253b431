/*
 * Staff search results screen. It takes the keyword from its intent and asks
 * DepartmentContactLoader to search users; SearchStaffHandler fills staffList and the expandable
 * list when the answer arrives. Each later search also moves its keyword to the front of a history
 * kept in SharedPreferences, separate for each school and user. Tapping a row offers that person's
 * phone numbers, and finishing hands the last keyword back to the caller as RESULT_OK.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter.StaffListAdapter;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept.DepartmentContactLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:教职工搜索结果
 */
public class SearchStaffActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_expandlv_rl;
    }

    @Bind(R.id.common_rl_expandlv)
    ExpandableListView mExpandListView;

    /**
     * SearchStaffHandler refills this same list object, and the group click listener indexes it by
     * group position.
     */
    List<UserInfo> staffList = new ArrayList<>();
    /**
     * Created by SearchStaffHandler on the first non-empty result; it stays null until then.
     */
    StaffListAdapter staffAdapter;
    private String searchKey;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Built in initViews from the current user's school id and user id, so each user at each
     * school has a separate history.
     */
    private String historyKey;
    private List<String> historyList = new ArrayList<>();
    private DepartmentContactLoader contactLoader;

    ContactHelper contactHelper;

    EditText searchEdit;
    private ImageView searchButton;

    /**
     * A Handler made in a field initializer binds to the looper of the thread that constructs the
     * activity, so loader results are handled on that thread.
     */
    Handler handler = new SearchStaffHandler(this);

    /**
     * Writes φ after each entry; for example, [b, a, c] is stored as bφaφcφ, and String.split in
     * initViews drops the trailing empty piece. A keyword that itself contains φ comes back as
     * several entries. commit writes synchronously.
     */
    private void saveHistory(List<String> historyList) {
        StringBuilder sb = new StringBuilder();
        if (historyList != null) {
            for (String history : historyList) {
                sb.append(history + "φ");
            }
        } else {
            sb.append("");
        }
        prefsEditor.putString(historyKey, sb.toString());
        prefsEditor.commit();
    }

    /**
     * Empty keywords only show a toast. Otherwise it starts the loader search and the loading
     * state, then moves the keyword to the front of the history. For example, with history [a, b,
     * c], searching b removes b and inserts it at index 0, giving [b, a, c]. SearchStaffHandler
     * dismisses the loading dialog.
     */
    final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showMsgIfTopActivity(this.context, getString(R.string.input_can_not_be_empty));
            return;
        }
        LoadingDialogUtil.showLoadingDialog(context);
        contactLoader.searchUsers(keyword);
        showLoadingView();
        searchKey = keyword;
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        saveHistory(historyList);
    }

    /**
     * Overriding finish makes every exit, including back, return RESULT_OK with the last searched
     * keyword, which HistorySearchStaffActivity puts back into its search box.
     */
    @Override
    public void finish() {
        final Intent intent = new Intent();
        intent.putExtra("searchKey", searchKey);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.SEARCH;
    }

    @Override
    public String getPageName() {
        return "teacher_name_search";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        searchEdit = navigationBar.getSearchInput();
        searchEdit.setHint(R.string.please_input_name_or_cellphone);
        searchEdit.setText(searchKey);
        searchButton = navigationBar.getSearchButton();
    }

    @Override
    public void initViews() {
        // The first searchUsers call below uses this keyword directly, without the empty check and
        // the history update that search performs.
        searchKey = this.getIntent().getStringExtra("searchKey");

        SharedPreferences prefs = getSharedPreferences("app_info", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        historyKey = "teacherContact" + AppConfig2.currentUser.getSchoolId() + AppConfig2.currentUser.getUserId();

        // An empty stored value means no history; otherwise the entries are split back on φ in
        // stored order, most recent first.
        String history = prefs.getString(historyKey, "");
        if (!TextUtils.isEmpty(history)) {
            String[] allHistories = history.split("φ");
            for (String h : allHistories) {
                historyList.add(h);
            }
        }

        ViewGroup.LayoutParams lp = mExpandListView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mExpandListView.setBackgroundColor(this.getResources().getColor(R.color.ybg_white));
        mExpandListView.setDividerHeight(0);
        contactLoader = new DepartmentContactLoader(context, handler);
        contactLoader.searchUsers(searchKey);
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
        showLoadingView();

    }

    @Override
    public void setListener() {
        searchEdit.setOnEditorActionListener(new SearchStaffEditorListener(this));
        searchButton.setOnClickListener(new SearchStaffClickListener(this));
        mExpandListView
                .setOnGroupExpandListener(new SearchStaffGroupExpandListener(this));

        mExpandListView.setOnGroupClickListener(new SearchStaffGroupClickListener(this));
    }

    /**
     * Retries through search, so a retry also shows the loading dialog and moves the keyword to
     * the front of the history again.
     */
    @Override
    public void retry() {
        showLoadingView();
        search(searchKey);
    }

}
