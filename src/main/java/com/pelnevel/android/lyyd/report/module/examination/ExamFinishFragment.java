/*
 * Shows finished exams page by page, with pull-down refresh and pull-up loading. initViews enables
 * pull-up loading and creates an ExamListRequester with handler (an ExamFinishHandler built around
 * this fragment). It then requests page pageIndex, which starts at 1.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Handler;
import android.widget.ListView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamListRequester;
import com.pelnevel.android.lyyd.report.module.examination.data.FinishExamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成考试
 */
public class ExamFinishFragment extends BaseSupportFragment {

    @Bind(R.id.common_refresh_lv)     ListView              mListView;
    @Bind(R.id.common_refresh_layout) PullToRefreshLayout mRefreshLayout;

    FinishExamListAdapter adapter;
    List<FinishExamInfo> finishExams = new ArrayList<>();
    ExamListRequester    dataLoader;
    /**
     * A package-private page counter sent with each request; refreshPage requests whatever page it
     * currently holds.
     */
    int pageIndex = 1;
    Handler handler = new ExamFinishHandler(ExamFinishFragment.this);
    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // Turns on pull-up loading, which the other exam lists in this document do not enable.
        mRefreshLayout.setPullUpToLoadEnable(true);
        dataLoader = new ExamListRequester(activity, handler);
        dataLoader.loadFinishedExams(pageIndex);
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshPage() {
        showLoadingView3();
        // Unlike initViews, this shows the loading view instead of the refresh indicator; the page
        // number is not reset.
        dataLoader.loadFinishedExams(pageIndex);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnPullToRefreshListener(new ExamFinishRefreshListener(ExamFinishFragment.this));
    }


}
