/*
 * Lets the user search for books by name or by scanning a code. initNavigationBar takes the search
 * input, search button and scan button from the navigation bar, and initViews gives the history
 * fragment in the layout the "bookable" cache scope. Typed keywords and history picks (through
 * onText) both go to doSearch, which records the keyword and opens SearchBookListActivity. A scan
 * result with request code 38350 is looked up as an ISBN when it is all digits.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.common.HistorySearchListFragment;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.callback.TextCallback;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图书搜索
 *
 */
public class HistorySearchBookActivity extends BaseFragmentActivity implements TextCallback {

    /**
     * Taken from the navigation bar in initNavigationBar. doSearch and setListener both use it, so
     * that method must run first.
     */
    EditText searchInput;
    private ImageView searchButton;
    private ImageView scanButton;

    /**
     * 历史查询
     */
    private HistorySearchListFragment historyFragment;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * Gets the result of the ISBN lookup started from a scan.
     */
    private Handler handler = new HistorySearchHandler(this);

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
        searchInput = helper.getSearchInput();
        searchInput.setHint(R.string.please_input_book_name);
        searchButton = helper.getSearchButton();
        scanButton = helper.getRightButton();
        scanButton.setImageResource(R.drawable.code);
    }

    @Override
    public void initViews() {
        // The history fragment is declared in this activity's layout. The "bookable" scope keeps
        // this search history apart from other scopes.
        historyFragment = (HistorySearchListFragment) getFragmentManager().findFragmentById(R.id.bookable_history_search_fragment);
        historyFragment.setCacheScope("bookable");
    }

    @Override
    public String getPageName() {
        return "book_name_search";
    }

    @Override
    public void onText(String text) {
        // A history pick goes through doSearch, the same path as a typed keyword.
        doSearch(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 38350:
                    // The scanned text is read from the extra named "reuslt".
                    String scanResult = data.getStringExtra("reuslt");
                    // 校验扫描结果
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher matcher = pattern.matcher(scanResult);
                    if (matcher.matches()) {
                        // 扫描结果为书目ISBN
                        new BookDataLoader(context, handler).loadBookDetail(scanResult, null);
                        LoadingDialogUtil.showLoadingDialog(context, false);
                    } else {
                        ToastUtils.showMsg(context, getString(R.string.please_scan_book_qr));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 执行搜索
     *
     * @param keyword 查询关键字
     */
    final void doSearch(String keyword) {
        // An empty keyword only shows a toast and opens nothing, but the statistics below are
        // still recorded.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.input_can_not_be_empty));
        } else {
            // Copying the keyword into the input makes a history pick appear as if it had been
            // typed.
            searchInput.setText(keyword);
            historyFragment.recordSearch(keyword);
            this.keyword = keyword;
            Intent intent = new Intent(context, SearchBookListActivity.class);
            intent.putExtra("searchKey", keyword);
            jumpToActivityFromRight(intent);
        }
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bookServiceSearch);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.bookServiceSearch);
    }

    // *********** 监听 **********//
    @Override
    public void setListener() {
        // All three listeners need the views taken in initNavigationBar.
        searchInput.setOnEditorActionListener(new HistorySearchEditorActionListener(this));
        searchButton.setOnClickListener(new HistorySearchClickListener(this));
        scanButton.setOnClickListener(new HistorySearchScanClickListener(this));
    }
}
