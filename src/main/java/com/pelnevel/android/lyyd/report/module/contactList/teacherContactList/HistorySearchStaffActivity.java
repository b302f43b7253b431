/*
 * Search entry screen for staff contacts. It shows a history list fragment scoped to teacher
 * contacts. Each search records the keyword in that fragment and opens SearchStaffActivity for a
 * result, whether it is typed, started with the button, or arrives through onText, the
 * TextCallback entry. When that screen finishes, onActivityResult copies its last keyword back
 * into the search box, so a search refined on the results page shows up here.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.HistorySearchListFragment;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.callback.TextCallback;

/**
 * 类描述:历史搜索
 */
public class HistorySearchStaffActivity extends BaseFragmentActivity implements TextCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.bookable_history_search;
    }

    /**
     * Request code for the search-results screen; onActivityResult matches the same literal, so
     * both must change together. FragmentActivity takes only the lower 16 bits of a request code.
     */
    private final int requestCode = 54121;

    private HistorySearchListFragment historyFragment;
    private String searchKeyword;

    EditText searchEdit;
    private ImageView searchButton;

    /**
     * Rejects null or empty keywords with a toast. Otherwise it puts the keyword in the box,
     * records it in the history fragment and sends it as the searchKey extra, which
     * SearchStaffActivity reads in initViews.
     */
    final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showMsgIfTopActivity(this.context, getString(R.string.input_can_not_be_empty));
            return;
        }
        searchEdit.setText(keyword);
        historyFragment.recordSearch(keyword);
        searchKeyword = keyword;
        Intent intent = new Intent(context, SearchStaffActivity.class);
        intent.putExtra("searchKey", searchKeyword);
        this.jumpToActivityForResultFromRight(intent, requestCode);
    }

    @Override
    public void onText(String text) {
        search(text);
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.SEARCH;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        // setListener dereferences both the search box and the button, so they must be taken from
        // the SEARCH-style navigation bar here first.
        searchEdit = navigationBar.getSearchInput();
        searchEdit.setHint(R.string.please_input_name_or_cellphone);
        searchButton = navigationBar.getSearchButton();
    }

    @Override
    public void initViews() {
        // The fragment must be declared in the layout under this id, because setCacheScope and
        // search both dereference it.
        historyFragment = (HistorySearchListFragment) getFragmentManager().findFragmentById(R.id.bookable_history_search_fragment);
        historyFragment.setCacheScope("teacherContact");
    }

    @Override
    public void setListener() {
        searchEdit.setOnEditorActionListener(new HistorySearchEditorListener(this));
        searchButton.setOnClickListener(new HistorySearchClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SearchStaffActivity.finish always returns RESULT_OK with a searchKey extra. A null or
        // empty returned keyword leaves the box and searchKeyword unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 54121:
                    String keyword = data.getStringExtra("searchKey");
                    if (!TextUtils.isEmpty(keyword)) {
                        searchKeyword = keyword;
                        searchEdit.setText(searchKeyword);
                    }
                    break;

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
