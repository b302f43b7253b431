/*
 * Applies paged results for finished exams to ExamFinishFragment. Code 2 carries one page of exams
 * and code 3 reports a failed load. The fragment's pageIndex, set by ExamFinishRefreshListener
 * before each request, decides whether a page starts a new list or is appended. A failure moves
 * pageIndex back, so the same page is asked for again. Each message that gets past the null check
 * ends by stopping the refresh and loading indicators.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.examination.adapter.FinishExamListAdapter;

import java.util.List;

/**
 * 处理数据加载结果的Handler
 */
class ExamFinishHandler extends Handler {
    final ExamFinishFragment fragment;

    ExamFinishHandler(ExamFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.mRefreshLayout == null) {
            return;
        }
        switch (msg.what) {
            case 2:

                // 处理新数据
                if (msg.obj != null && ((List) msg.obj).size() > 0) {
                    // Page 1 comes from a pull-down refresh, so the old list is dropped and later
                    // pages are appended. For example, 10 exams on page 1 plus 10 on page 2 give
                    // 20 rows.
                    if (fragment.pageIndex == 1) {
                        fragment.finishExams.clear();
                    }

                        // 正序添加到列表中
                        fragment.finishExams.addAll(((List) msg.obj));
                    // 更新适配器
                    if (fragment.adapter == null) {
                        fragment.adapter = new FinishExamListAdapter(fragment.activity, fragment.finishExams,
                                R.layout.examination_list_item);
                        fragment.mListView.setAdapter(fragment.adapter);
                    } else {
                        // The adapter was built around finishExams itself, so changing that list
                        // in place and notifying the adapter is enough.
                        fragment.adapter.notifyDataSetChanged();
                    }

                    fragment.showContentView();
                } else {
                    // 没有返回新数据
                    if (fragment.finishExams.size() <= 0) {
                        // 无数据的情况
                        fragment.showEmptyView3(R.drawable.no_exam, fragment.getString(R.string.no_examinations));
                    } else {
                        ToastUtils.showMsgIfTopActivity(fragment.activity,
                                fragment.getString(R.string.no_more_data));
                    }

                    // Any empty page ends paging, whether the list is still empty or already holds
                    // earlier pages.
                    fragment.mRefreshLayout.setHasNoMoreData(true);
                }
                break;
            case 3:
                // 加载失败时回退页码
                if (fragment.pageIndex > 1) {
                    // This undoes the increment made by onLoadMore. For example, a failed request
                    // for page 3 leaves pageIndex at 2, so the next load-more asks for page 3
                    // again. Page 1 is never lowered.
                    fragment.pageIndex--;
                }
                // 有数据的情况，给予Toast提示
                if (fragment.finishExams.size() > 0) {
                    ToastUtils.showMsgIfTopActivity(fragment.activity,
                            fragment.getString(R.string.network_or_service_error));
                } else {
                    // 无数据的情况
                    fragment.showDefaultNetworkError();
                }
                break;
            default:
                break;
        }

        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
