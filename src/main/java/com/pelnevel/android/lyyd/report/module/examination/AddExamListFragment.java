/*
 * Lists the courses of one exam type for editing, with a footer row for adding a new one.
 * newInstance stores the type in the arguments, and initViews reads it back and builds the adapter
 * over courseInfos. initViews then adds the footer, creates the ExamEditListRequester with handler
 * (an AddExamListHandler built around this fragment) and starts the first load.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.examination.adapter.AddExamListAdapter;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamEditListRequester;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamCourseInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamListType;

import java.util.ArrayList;
import java.util.List;

public class AddExamListFragment extends BaseSupportFragment {

    @Bind(R.id.common_refresh_lv)     ListView               mListView;
    @Bind(R.id.common_refresh_layout) PullToRefreshLayout    mRefreshLayout;
    AddExamListAdapter  adapter;
    List<AddExamCourseInfo> courseInfos = new ArrayList<>();
    private View footerView;
    Handler handler = new AddExamListHandler(AddExamListFragment.this);
    ExamEditListRequester dataLoader;

    AddExamListType examType;

    /**
     * The type travels in the argument Bundle under addExamType, which the framework keeps across
     * fragment re-creation, so it must be Serializable.
     */
    public static AddExamListFragment newInstance(AddExamListType addExamType) {
        AddExamListFragment fragment = new AddExamListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addExamType", addExamType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs dataLoader and examType from initViews; AddExamListActivity calls it after a child
     * screen reports changed data. It shows the pull-to-refresh indicator right after starting the
     * request.
     */
    public void loadData() {
        dataLoader.loadEditList(examType.getAddExamTypeType());
        mRefreshLayout.setRefreshing(true);
    }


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
        examType = (AddExamListType) getArguments().getSerializable("addExamType");
        adapter = new AddExamListAdapter(activity, courseInfos, R.layout.examinationaddexam_list_item);
        footerView = LayoutInflater.from(activity).inflate(R.layout.examinationaddexam_list_itemfooter, null);
        // On older Android versions ListView needs footers added before setAdapter, so this order
        // matters.
        mListView.addFooterView(footerView);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new EditExamItemClickListener(AddExamListFragment.this));
        dataLoader = new ExamEditListRequester(activity, handler);
        loadData();
    }

    @Override
    public void refreshPage() {
        // Unlike loadData, this calls showLoadingView3 rather than showing the pull-to-refresh
        // indicator.
        showLoadingView3();
        dataLoader.loadEditList(examType.getAddExamTypeType());
    }

    @Override
    public void setListener() {
        // Uses footerView from initViews, so initViews must run before this.
        footerView.setOnClickListener(new AddExamClickListener(AddExamListFragment.this));
        mRefreshLayout.setOnPullToRefreshListener(new ExamListRefreshListener(AddExamListFragment.this));
    }

}
