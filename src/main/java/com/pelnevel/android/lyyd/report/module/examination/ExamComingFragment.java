/*
 * Shows upcoming exams with pull-to-refresh. initViews creates an ExamListRequester with handler
 * (an ExamComingHandler built around this fragment) and starts loading. The pull listener is also
 * given this fragment, and showNoExam passes the no-exam image and text to showEmptyView3.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Handler;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.examination.adapter.ComingExamListAdapter;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamListRequester;
import com.pelnevel.android.lyyd.report.module.examination.widget.ListViewForSlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期考试
 */
public class ExamComingFragment extends BaseSupportFragment {

    @Bind(R.id.common_refresh_lv)     ListViewForSlideView  mListView;
    @Bind(R.id.common_refresh_layout) PullToRefreshLayout mRefreshLayout;

    ComingExamListAdapter adapter;
    List<ComingExamInfo> comingExams = new ArrayList<>();
    ExamListRequester    dataLoader;
    Handler              handler     = new ExamComingHandler(ExamComingFragment.this);

    @Override
    protected int getLayoutId() {
        return R.layout.examination_comingfragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        dataLoader = new ExamListRequester(activity, handler);
        loadData();
    }

    /**
     * A package-visible entry point for reloads; ExamListActivity calls it when a child screen
     * reports changed data. It requires dataLoader, so it works only after initViews.
     */
    public void loadData() {
        dataLoader.loadComingExams();
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshPage() {
        // Same request as loadData, but with showLoadingView3 instead of the refresh indicator.
        showLoadingView3();
        dataLoader.loadComingExams();
    }

    public void showNoExam() {
        showEmptyView3(Integer.valueOf(R.drawable.no_exam), getString(R.string.no_examinations));
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new ExamComingRefreshListener(ExamComingFragment.this));
    }
}
