/*
 * Search screen that sits between the class contact list and SearchClassmateActivity, showing past
 * searches through a HistorySearchListFragment. On a non-empty key it records the key in the
 * fragment and opens SearchClassmateActivity with the key and the contact list it was given.
 * Searches come from the keyboard action, the search button and text passed back through
 * TextCallback, and all of them go through search.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.HistorySearchListFragment;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.callback.TextCallback;

/**
 * 搜索历史页面，搜索后跳转到 SearchClassmateActivity
 */
public class HistorySearchStaffActivity extends BaseFragmentActivity implements TextCallback {
    private ImageView searchButton;
    EditText searchEditText;

    private HistorySearchListFragment searchFragment;
    private String searchKey;

    @Override
    protected int getLayoutId() {
        return R.layout.bookable_history_search;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.SEARCH;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        searchEditText = helper.getSearchInput();
        searchEditText.setHint(R.string.please_input_name_or_cellphone);
        searchButton = helper.getSearchButton();
    }

    @Override
    public void initViews() {
        searchFragment = (HistorySearchListFragment) getFragmentManager().findFragmentById(R.id.bookable_history_search_fragment);
        // Scopes the fragment's stored history to class contacts.
        searchFragment.setCacheScope("classContact");
    }

    @Override
    public void setListener() {
        //点击键盘搜索
        searchEditText.setOnEditorActionListener(new HistorySearchEditorActionListener(this));
        searchButton.setOnClickListener(new HistorySearchClickListener(this));
    }

    /**
     * An empty or null key only shows a toast. Otherwise the key is written into the search box,
     * so a key arriving through onText appears there too. The key is then recorded in the history
     * and passed on.
     */
    final void search(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.input_can_not_be_empty));
        } else {
            searchEditText.setText(searchKey);
            searchFragment.recordSearch(searchKey);
            this.searchKey = searchKey;

            Intent it = new Intent(context, SearchClassmateActivity.class);
            // Passes on the "userList" extra received from ClassContactListActivity unchanged, so
            // the results screen filters the same contacts.
            it.putExtra("userList", getIntent().getSerializableExtra("userList"));
            it.putExtra("searchKey", searchKey);
            jumpToActivityFromRight(it);
        }
    }


    @Override
    public void onText(String content) {
        // Takes the same path as typed input, including the empty check, but the text is not
        // trimmed here.
        search(content);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
