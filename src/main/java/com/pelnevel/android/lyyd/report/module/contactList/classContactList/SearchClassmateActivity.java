/*
 * Filters the contact list passed in by the history search screen and shows the matching people in
 * an expandable list, one row per person. initViews reads the key, loads the saved history and the
 * contacts, and then runs search; the search box and button also reach search. Each non-empty
 * search refills filteredUsers, which both the adapter and the group click listener index. It also
 * moves the key to the front of a history list that is written back to SharedPreferences.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchClassmateActivity extends BaseFragmentActivity {
    private ImageView searchButton;
    EditText searchEditText;
    private String searchKey;

    @Bind(R.id.common_rl_expandlv)
    ExpandableListView mExpandListView;

    ContactHelper contactHelper;
    /**
     * Refilled in place by each search. The adapter is created over this list, and tapping a row
     * reads it by the same position.
     */
    List<UserInfo> filteredUsers = new ArrayList<>();
    ContactListAdapter adapter;
    private List<UserInfo> allUsers;

    private SharedPreferences.Editor historyEditor;
    private String historyKey;
    private List<String> searchHistory = new ArrayList<>();

    @Override
    public String getPageName() {
        return "class_name_search";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_expandlv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.SEARCH;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        searchEditText = helper.getSearchInput();
        searchEditText.setHint(R.string.please_input_name_or_cellphone);
        searchEditText.setText(searchKey);
        searchButton = helper.getSearchButton();
    }

    @Override
    public void initViews() {
        searchKey = getIntent().getStringExtra("searchKey");
        final SharedPreferences sp = getSharedPreferences("app_info", Context.MODE_PRIVATE);
        historyEditor = sp.edit();
        // Built from the school id and the user id, so each user at each school keeps a separate
        // history.
        historyKey = "classContact" + AppConfig2.currentUser.getSchoolId() + AppConfig2.currentUser.getUserId();
        String searchHistoryString = sp.getString(historyKey, "");
        if (!TextUtils.isEmpty(searchHistoryString)) {
            // Entries are stored joined by "φ", and split drops trailing empty strings, so "aφbφ"
            // yields ["a", "b"].
            for (String s : searchHistoryString.split("φ")) {
                searchHistory.add(s);
            }
        }

        mExpandListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mExpandListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        // The full list that each search filters; search never changes it.
        allUsers = (List<UserInfo>) getIntent().getSerializableExtra("userList");
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.STUDENT);

        // Runs the first search with the key typed on the previous screen, trimmed.
        search(searchKey.trim());
    }

    @Override
    public void setListener() {
        //点击键盘搜索
        searchEditText.setOnEditorActionListener(new SearchClassmateEditorActionListener(this));
        searchButton.setOnClickListener(new SearchClassmateClickListener(this));

        //点击展开相应的班级
        mExpandListView.setOnGroupExpandListener(new SearchClassmateGroupExpandListener(this));
        //打电话给班里的每一个人
        mExpandListView.setOnGroupClickListener(new SearchClassmateGroupClickListener(this));
    }

    /**
     * 快速搜索
     *
     * @param key 关键词
     */
    final void search(String key) {
        // On an empty key the method shows a toast and returns, leaving the results and the
        // history untouched.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.input_can_not_be_empty));
            return;
        }

        // Dismisses any loading dialog still showing; any exception from that is swallowed, so it
        // never stops the search.
        try {
            LoadingDialogUtil.dismiss();
        } catch (Exception ignored) {

        }


        filteredUsers.clear();
        for (UserInfo userInfo : allUsers) {
            // A user matches when the name or cornet contains the key as a substring; otherwise
            // the user matches when any cellphone does. The break keeps a user from being added
            // once per matching phone. For example, key "138" with cornet "6601" and phones
            // "13800001111" and "13811112222" adds that user once.
            if (userInfo.getName().contains(key) || userInfo.getCornet().contains(key)) {
                filteredUsers.add(userInfo);
            } else if (userInfo.getCellphoneList() != null) {
                List<String> phones = userInfo.getCellphoneList();
                for (String phone : phones) {
                    if (phone.contains(key)) {
                        filteredUsers.add(userInfo);
                        break;
                    }
                }
            }
        }


        // With no matches the empty view shows and the adapter is not notified.
        if (filteredUsers.size() == 0) {
            showEmptyView(R.drawable.no_people, getString(R.string.no_people));
        } else {
            showContentView();

            if (adapter == null) {
                adapter = new ContactListAdapter(context, filteredUsers);
                mExpandListView.setAdapter(adapter);//为列表绑定数据源
            } else {
                adapter.notifyDataSetChanged();
            }

            // Collapses every row, so no row opened during an earlier search stays open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                mExpandListView.collapseGroup(i);
            }
        }

        // Moves the key to the front without duplicating it. For example, [a, b, c] searched with
        // b gives [b, a, c]; a new key d then gives [d, b, a, c].
        if (searchHistory.contains(key)) {
            searchHistory.remove(key);
        }
        searchHistory.add(0, key);
        saveSearchHistory(searchHistory);
    }

    /**
     * Stores the list as one string with each entry followed by "φ", so [b, a] becomes "bφaφ"; a
     * null list stores an empty string. commit writes the value before returning.
     */
    private void saveSearchHistory(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            builder.append("");
        } else {
            for (String s : list) {
                builder.append(s + "φ");//以特殊字符“φ”作为间隔符
            }
        }
        historyEditor.putString(historyKey, builder.toString());
        historyEditor.commit();
    }
}
