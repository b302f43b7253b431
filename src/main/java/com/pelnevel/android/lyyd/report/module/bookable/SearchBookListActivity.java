/*
 * Shows book search results for a keyword taken from the intent. The results are paged through a
 * pull-to-refresh list, and the user can resort, filter, search again or scan a code. Each load
 * goes through SearchBookPresenter, built with this activity's handler, whose cases merge pages
 * into the shared books list and seenKeys set and drive the adapter. Sort, filter and new-search
 * actions first reset the list and pageIndex to page 1 and then reload. Past keywords are saved
 * per school and user in shared preferences as one separator-joined string.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.bookable.adapter.SearchBookListAdapter;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.request.BookDataLoader;
import com.pelnevel.android.lyyd.report.module.bookable.request.SearchBookPresenter;
import com.pelnevel.android.lyyd.report.module.bookable.request.SortOrder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图书检索和图书信息检索结果列表
 */
public class SearchBookListActivity extends BaseFragmentActivity {

    @Bind(R.id.bookable_condition_search_bar_tv_hot_btn)
    TextView mHotBtnTV;

    @Bind(R.id.bookable_condition_search_bar_ll_publish_date_btn)
    View mPublishDateBtn;

    @Bind(R.id.bookable_condition_search_bar_tv_publish_date)
    TextView mPublishDateTV;

    @Bind(R.id.bookable_condition_search_bar_iv_publish_date_order_indicator)
    ImageView mPublishDateOrderIV;

    @Bind(R.id.bookable_condition_search_bar_cb_is_only_see_library_has)
    CheckBox mOnlySeeLibraryHasCB;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * Set in initNavigationBar; setListener dereferences these fields, so it must run after that
     * method.
     */
    private EditText searchInput;

    private ImageView searchButton, scanButton;

    /**
     * 用于标记已经显示过的图书，防止重复显示
     */
    Set<String> seenKeys = new HashSet<>();

    /**
     * The adapter is built over this same list instance, so the handler's clear and add calls show
     * after notifyDataSetChanged without rebuilding the adapter.
     */
    List<Book> books = new ArrayList<>();

    SearchBookListAdapter adapter;

    SearchBookPresenter bookSearchLoader;

    private SharedPreferences.Editor prefsEditor;

    private List<String> searchHistory = new ArrayList<String>();

    private String historyKey;

    /**
     * 当前图书筛选条件
     */
    SortOrder bookSortOptions = new SortOrder();

    /**
     * One-based. Raised by load-more, reset to 1 by resetResults, and lowered by the handler when
     * a later page fails.
     */
    int pageIndex = 1;

    /**
     * Created with the field initializers, before initViews builds the presenter that is given
     * this handler.
     */
    Handler handler = new SearchBookListHandler(this);

    String keyword;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        keyword = intent.getStringExtra("searchKey");
        SharedPreferences sharedPreferences = getSharedPreferences("app_info", Context.MODE_PRIVATE);
        prefsEditor = sharedPreferences.edit();
        // Keys the history by school id followed by user id, so each user on each school keeps a
        // separate list.
        historyKey = "bookable" + AppConfig2.currentUser.getSchoolId() + AppConfig2.currentUser.getUserId();
        String history = sharedPreferences.getString(historyKey, "");
        if (!TextUtils.isEmpty(history)) {
            // The doubled backslash leaves the escape for the regex engine, which matches the same
            // φ character that saveSearchHistory appends; for example, "aφbφ" yields ["a","b"]
            // because split drops the trailing empty piece.
            String[] hlist = history.split("\\u03c6");
            int len = hlist.length;
            for (int i = 0; i < len; i++) {
                String key = hlist[i];
                searchHistory.add(key);
            }
        }
        setMultiStateView((MultiStateView) findViewById(R.id.bookable_condition_search_multi_state_view));
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mRefreshLayout.setPullUpToLoadEnable(true);
        bookSearchLoader = new SearchBookPresenter(context, handler);
        // Starts the first page with the intent's keyword and the default sort options.
        loadBooks();
    }

    @Override
    public void retry() {
        // Repeats the load for the current pageIndex, keyword and options without clearing
        // anything.
        loadBooks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookable_search_result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 38350:
                    String result = data.getStringExtra("reuslt");
                    // matches() requires the whole scanned text to be digits, so a result
                    // containing any other character gets the toast instead of a lookup.
                    Pattern p = Pattern.compile("[0-9]*");
                    Matcher m = p.matcher(result);
                    if (m.matches()) {
                        // This loader gets the activity's handler, whose book-lookup cases dismiss
                        // the dialog shown below and then either open the detail screen or show a
                        // toast.
                        BookDataLoader dataLoader = new BookDataLoader(context, handler);
                        dataLoader.loadBookDetail(result, null);
                        LoadingDialogUtil.showLoadingDialog(context, false);
                    }
                    else {
                        ToastUtils.showMsg(context, getString(R.string.please_scan_book_qr));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener() {
        searchInput.setOnEditorActionListener(new SearchBookListEditorActionListener(this));
        searchButton.setOnClickListener(new SearchBookListClickListener(this));
        scanButton.setOnClickListener(new SearchBookListScanClickListener(this));
        mRefreshLayout.setOnPullToRefreshListener(new SearchBookListRefreshListener(this));
    }

    private void loadBooks() {
        // Sends the current sort options, keyword and pageIndex together, so callers set all three
        // first; the refresh indicator stays on until the handler turns it off.
        bookSearchLoader.searchBooks(bookSortOptions, keyword, pageIndex);
        mRefreshLayout.setRefreshing(true);
        showContentView();
    }

    final void doSearch() {
        // 获取当前的搜索关键词
        String currentSearchKey = searchInput.getText().toString().trim();
        // The statistics calls at the end run for all three branches, including rejected input.
        if (TextUtils.isEmpty(currentSearchKey)) {
            ToastUtils.showMsg(context, getString(R.string.input_can_not_be_empty));
        }
        else if (currentSearchKey.equals(keyword)) {
            // Searching the same keyword again is refused rather than reloaded.
            ToastUtils.showMsg(context, getString(R.string.change_book_name));
        }
        else {
            keyword = currentSearchKey;
            // The reset comes before loadBooks, so the request asks for page 1 and the old rows
            // disappear at once.
            resetResults();
            LoadingDialogUtil.showLoadingDialog(context);
            mRefreshLayout.setHasNoMoreData(false);
            loadBooks();
            // Moving an existing keyword to the front keeps the history free of duplicates; for
            // example, ["java","art"] becomes ["art","java"] after searching "art".
            if (searchHistory.contains(keyword)) {
                searchHistory.remove(keyword);
            }
            searchHistory.add(0, keyword);
            saveSearchHistory(searchHistory);
        }
        // 图书检索
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bookServiceSearch);
        // 普通事件开始统计时间
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.bookServiceSearch);
    }

    private void saveSearchHistory(List<String> hlist) {
        StringBuilder sb = new StringBuilder();
        if (hlist != null) {
            for (String str : hlist) {
                // Every entry, the last one included, ends with the separator; initViews relies on
                // split discarding the empty trailing piece.
                sb.append(str + "\u03C6");
            }
        }
        else {
            sb.append("");
        }
        prefsEditor.putString(historyKey, sb.toString());
        // commit writes synchronously, so the history is stored before doSearch returns.
        prefsEditor.commit();
    }

    private void resetResults() {
        // seenKeys is left alone here; the handler clears it together with books when page 1
        // arrives with results.
        books.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        // Turns pull-up paging back on after an earlier empty page switched it off.
        mRefreshLayout.setHasNoMoreData(false);
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        searchInput = navigationBarHelper.getSearchInput();
        // Shows the current keyword for editing; doSearch later compares the edited text with
        // keyword.
        searchInput.setText(keyword);
        searchInput.setHint(R.string.please_input_book_name);
        searchButton = navigationBarHelper.getSearchButton();
        scanButton = navigationBarHelper.getRightButton();
        scanButton.setImageResource(R.drawable.code);
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.SEARCH;
    }

    @Override
    public String getPageName() {
        return "search_result";
    }

    @OnClick(R.id.bookable_condition_search_bar_tv_hot_btn)
    void sortListByHot() {
        // 人气
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.searchResultSelectHot);
        // A repeated tap while the list is already sorted by lend count only counts the event;
        // switching over from publish date resets the list and reloads.
        if (!"hadLendedNum".equals(bookSortOptions.getSortKey())) {
            resetResults();
            // 热度按钮高亮显示
            mHotBtnTV.setTextColor(getResources().getColor(R.color.ybg_blue));
            // 发行日期按钮设置为原样
            mPublishDateTV.setTextColor(getResources().getColor(R.color.ybg_grey));
            // 发行日期排序符号还原
            mPublishDateOrderIV.setImageResource(R.drawable.cb_normal);
            bookSortOptions.setSortKey("hadLendedNum");
            loadBooks();
        }
    }

    @OnClick(R.id.bookable_condition_search_bar_ll_publish_date_btn)
    void sortListByPublishDate() {
        // 发行日期时间
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.searchResultSelectTime);
        // Unlike the hot sort, every tap resets and reloads, even when publish date is already the
        // sort key.
        resetResults();
        // 热度按钮还原设置为原样
        mHotBtnTV.setTextColor(getResources().getColor(R.color.ybg_grey));
        // 发行日期按钮高亮显示
        mPublishDateTV.setTextColor(getResources().getColor(R.color.ybg_blue));
        // The key is set before the arrow is chosen, so isReversed() below reads the options as
        // they stand for this request.
        bookSortOptions.setSortKey("pubdate");

        // 根据排序方向设置箭头
        if (bookSortOptions.isReversed()) {
            mPublishDateOrderIV.setImageResource(R.drawable.cb_top);
        }
        else {
            mPublishDateOrderIV.setImageResource(R.drawable.cb_bottom);
        }
        loadBooks();
    }

    @OnCheckedChanged(R.id.bookable_condition_search_bar_cb_is_only_see_library_has)
    void filterOutNotInLibrary(CompoundButton compoundButton, boolean checked) {
        // 仅查看图书馆有
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.searchResultSelectInTheLibrary);
        resetResults();
        // The reset runs before the option changes, so the reload starts from page 1 with the new
        // filter.
        bookSortOptions.setEnabled(checked);
        loadBooks();
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView_item_进入图书详情页
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.searchResultBookDetail);
        Intent intent = new Intent(context, BookDetailActivity.class);
        // position indexes books directly, the same list the adapter shows, and the chosen Book
        // travels to the detail screen as an intent extra.
        intent.putExtra("book", books.get(position));
        jumpToActivityFromRight(intent);
    }
}
