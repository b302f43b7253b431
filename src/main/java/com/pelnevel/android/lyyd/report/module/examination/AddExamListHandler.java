/*
 * Applies the outcome of a background load to AddExamListFragment on this Handler's thread. Code 4
 * replaces the fragment's course list and refreshes the adapter, and code 5 shows the network
 * error view. Every message then stops the refresh layout's spinners.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 用于数据的获取和展示 处理消息
 */
class AddExamListHandler extends Handler {
    final AddExamListFragment fragment;

    AddExamListHandler(AddExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // 处理新数据
                if (msg.obj != null) {
                    // The list is replaced rather than appended, so each delivered list is the
                    // full data set. A null payload keeps the old rows but still shows the content
                    // view.
                    fragment.courseInfos.clear();
                    fragment.courseInfos.addAll(((List) msg.obj));
                    fragment.adapter.notifyDataSetChanged();
                }

                fragment.showContentView();
                break;
            case 5:
                fragment.showDefaultNetworkError();
                break;
            default:
                break;
        }

        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mRefreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
