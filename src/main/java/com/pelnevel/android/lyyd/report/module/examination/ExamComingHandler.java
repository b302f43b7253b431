/*
 * Turns the results of loading upcoming exams into screen state for ExamComingFragment. Messages
 * carry a code in what: 0 carries a list, 1 reports a load failure and 13 reports a failed delete.
 * The fragment's comingExams list is the shared state that the adapter shows. After every message
 * that gets past the null check, the refresh layout's refreshing and loading indicators are
 * switched off.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.examination.adapter.ComingExamListAdapter;

import java.util.List;

/**
 * 处理数据加载结果的Handler
 */
class ExamComingHandler extends Handler {
    final ExamComingFragment fragment;

    ExamComingHandler(ExamComingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null refresh layout means the fragment's views are gone. The message is then dropped
        // entirely, including the indicator reset at the end.
        if (fragment.mRefreshLayout == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // 处理新数据
                if (msg.obj != null && ((List) msg.obj).size() > 0) {
                    // Each non-empty result replaces the whole list, so upcoming exams are always
                    // shown as one complete set rather than as pages.
                    fragment.comingExams.clear();
                    // 添加到列表中
                    fragment.comingExams.addAll((List) msg.obj);
                    // 更新适配器
                    if (fragment.adapter == null) {
                        // The adapter is built lazily on the first non-empty result and reused
                        // afterwards. Later results go through refreshData instead of a new
                        // adapter.
                        fragment.adapter = new ComingExamListAdapter(fragment.activity,
                                fragment, fragment.comingExams, fragment.dataLoader);
                        fragment.mListView.setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter.refreshData(fragment.comingExams);
                    }

                    fragment.showContentView();
                } else {
                    // 没有返回新数据
                    if (fragment.comingExams.size() <= 0) {
                        // 无数据的情况
                        fragment.showEmptyView3(R.drawable.no_exam, fragment.getString(R.string.no_examinations));
                    } else {
                        ToastUtils.showMsgIfTopActivity(fragment.activity,
                                fragment.getString(R.string.no_more_data));
                    }

                    // This is set in both the empty and the already-filled case, so any empty
                    // result tells the layout there is nothing more to load.
                    fragment.mRefreshLayout.setHasNoMoreData(true);
                }
                break;
            case 1:
                // 有数据的情况，给予Toast提示
                if (fragment.comingExams.size() > 0) {
                    ToastUtils.showMsgIfTopActivity(fragment.activity,
                            fragment.getString(R.string.network_or_service_error));
                } else {
                    // 无数据的情况
                    fragment.showDefaultNetworkError();
                }
                break;
            case 13:
                // 准备考试删除数据失败
                ToastUtils.showMsgIfTopActivity(fragment.activity,
                        fragment.getString(R.string.my_exam_deletefail));
                break;
            default:
                break;
        }

        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
