/*
 * Shows and keeps a per-user list of recent search keywords, newest first. setCacheScope builds
 * the preferences key. onStart then reads the stored list through loadHistory, which also creates
 * the editor that saveHistory and clearAllSearchHistory write with. initViews binds the shared
 * historyList to the adapter. Calls must follow that order, with setCacheScope before onStart and
 * initViews before any recordSearch.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.adapter.SearchHistoryListAdapter;
import com.pelnevel.android.lyyd.report.module.common.callback.TextCallback;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>功能：搜索历史界面<p>
 */
public class HistorySearchListFragment extends BaseFragment {

    @Override
    public void setListener() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Bind(R.id.search_history_list_lv)
    ListView mListView;

    @Bind(R.id.search_history_list_ll_whole_container)
    View mWholeContainer;

    SearchHistoryListAdapter adapter;

    List<String> historyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.search_history_list;
    }

    private String cacheKey;

    public void setCacheScope(String scopeWhere) {

        // The key joins the scope with the current user's school id and user id: scope "contact"
        // for school 12 and user 7 gives "contact127". AppConfig2.currentUser must be set before
        // this is called.
        this.cacheKey = scopeWhere + AppConfig2.currentUser.getSchoolId() + AppConfig2.currentUser.getUserId();

    }

    public void recordSearch(String searchKey) {

        // An existing keyword is moved rather than added twice: with ["b","a"], recordSearch("a")
        // yields ["a","b"].
        if (historyList.contains(searchKey)) {
            historyList.remove(searchKey);
        }

        historyList.add(0, searchKey);

        adapter.notifyDataSetChanged();

        saveHistory();

    }

    final void updateContainerVisibility() {
        if (historyList.size() > 0) {
            mWholeContainer.setVisibility(View.VISIBLE);
        } else {
            mWholeContainer.setVisibility(View.GONE);
        }
    }

    private SharedPreferences.Editor prefsEditor;

    private void loadHistory() {

        if (activity != null && !TextUtils.isEmpty(cacheKey)) {

            SharedPreferences prefs = activity.getSharedPreferences(
                    "app_info", Context.MODE_PRIVATE);

            prefsEditor = prefs.edit();

            //读取历史记录
            String history = prefs.getString(cacheKey, null);

            // A missing or empty stored entry leaves the in-memory list as it is.
            if (!TextUtils.isEmpty(history)) {
                historyList.clear();
                // Each entry is stored followed by a "φ" separator; String.split drops the
                // trailing empty piece, so "aφbφ" becomes ["a","b"].
                historyList.addAll(Arrays.asList(history.split("φ")));
            }

        }

    }

    final void saveHistory() {

        // Nothing is written until setCacheScope has supplied a key, and an empty list is stored
        // as an empty string.
        if (!TextUtils.isEmpty(cacheKey)) {

            StringBuilder buffer = new StringBuilder();

            if (historyList != null) {
                for (String code : historyList) {
                    buffer.append(code + "φ");
                }
            } else {
                buffer.append("");
            }

            prefsEditor.putString(cacheKey, buffer.toString());
            prefsEditor.commit();

        }

    }

    @Override
    public void initViews() {

        adapter = new SearchHistoryListAdapter(activity, historyList,
                R.layout.search_history_item, new HistoryRemovedListener(this));

        mListView.setAdapter(adapter);

    }

    @OnItemClick(R.id.search_history_list_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

        StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.staffContactSearchHistory);

        try {

            // The position comes straight from the list view. The host activity must implement
            // TextCallback; otherwise the cast throws, the exception is logged, and recordSearch
            // is skipped, so the keyword does not move to the top.
            String keyword = historyList.get(position);

            ((TextCallback) getActivity()).onText(keyword);

            recordSearch(keyword); //用户搜索已经产生

        } catch (ClassCastException e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
        }
    }

    @OnClick(R.id.search_history_list_tv_clear_histroy_btn)
    void clearAllSearchHistory() {

        // The stored entry is removed only when a key exists, but the in-memory list and the view
        // are always emptied.
        if (!TextUtils.isEmpty(cacheKey)) {
            prefsEditor.remove(cacheKey);
            prefsEditor.commit();
        }

        historyList.clear();
        updateContainerVisibility();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onStart() {
        //刷新历史记录
        loadHistory();
        // loadHistory runs first so that the visibility and the list reflect the stored entries;
        // adapter stays null until initViews creates it.
        updateContainerVisibility();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onStart();
    }

}
